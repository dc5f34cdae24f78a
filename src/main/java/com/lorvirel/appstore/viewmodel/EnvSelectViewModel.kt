/*
 * Builds a list of environment name/value pairs from paired string-array resources picked by a
 * type code, and publishes it together with a page title. Each entry pairs the name and the value
 * found at the same index.
 */
package com.lorvirel.appstore.viewmodel

import androidx.annotation.ArrayRes
import androidx.lifecycle.MutableLiveData
import com.lorvirel.appstore.R
import com.lorvirel.appstore.base.BaseViewModel
import com.lorvirel.appstore.json.model.EnvDevModel
import com.lorvirel.appstore.utils.ext.getStringArray
import com.lorvirel.common.ext.liveValue

class EnvSelectViewModel : BaseViewModel() {

    /**
     * 内容列表
     */
    val listLiveData: MutableLiveData<MutableList<EnvDevModel>> = MutableLiveData()

    /**
     * 页卡标题
     */
    val titleLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * 拼装测试url
     *
     * nameId与valueId对应
     */
    private fun buildEnvList(@ArrayRes nameId: Int, @ArrayRes valueId: Int): MutableList<EnvDevModel> {
        val nameList: Array<String> = getStringArray(nameId)
        val valueList: Array<String> = getStringArray(valueId)
        val envList = ArrayList<EnvDevModel>(nameList.size)
        // The name array drives the loop. The value array needs at least as many entries or
        // indexing throws, and extra values are dropped: 3 names and 4 values give 3 models.
        for (index in nameList.indices) {
            val envModel = EnvDevModel(nameList[index], valueList[index])
            envList.add(envModel)
        }
        return envList
    }


    /**
     * 加载环境列表
     * @param type 环境类型
     * @param titleStr 标题内容
     */
    fun loadEnvList(type: Int, titleStr: String) {
        // Types 0 and 2 select their own arrays; every other value, including 1 or a negative
        // number, falls back to the default pair.
        val envList: MutableList<EnvDevModel> = when (type) {
            0 -> {
                buildEnvList(R.array.env_list_all_name_dev, R.array.env_list_all_value_dev)
            }
            2 -> {
                buildEnvList(R.array.env_list_all_name_alpha, R.array.env_list_all_value_alpha)
            }
            else -> {
                buildEnvList(R.array.env_list_all_name, R.array.env_list_all_value)
            }
        }
        listLiveData.liveValue = envList
        titleLiveData.liveValue = titleStr
    }


}
