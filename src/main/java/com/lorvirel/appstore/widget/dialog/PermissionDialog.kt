/*
 * Loads an app's permission descriptions and renders them into one scrolling span view. initData
 * starts a main-thread coroutine that fetches the data for appPackage on a background dispatcher.
 * It then calls renderPermissions twice, sensitive list first and general list second, so both
 * sections are appended to the same view in that order. The job is kept so dismiss and
 * onDestroyView can cancel the fetch.
 */
package com.lorvirel.appstore.widget.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.lorvirel.appstore.R
import com.lorvirel.appstore.databinding.ScrollSpanBinding2
import com.lorvirel.appstore.json.model.PermissionDescriptionModel
import com.lorvirel.appstore.repository.AppPermissionRepository
import com.lorvirel.appstore.utils.DisplayUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PermissionDialog : BaseBindingDialogFragment() {

    private lateinit var binding: ScrollSpanBinding2

    /**
     * Must be assigned before initData runs, because the coroutine reads it; reading it while
     * unassigned throws.
     */
    lateinit var appPackage: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutId = R.layout.dialog_permission
    }

    override fun getThemeResId(): Int {
        return R.style.mDialogAnimation
    }

    private var job: Job? = null

    override fun dismiss() {
        super.dismiss()
        job?.cancel()
        job = null
    }

    override fun onDestroyView() {
        job?.cancel()
        job = null
        super.onDestroyView()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun renderPermissions(list: List<PermissionDescriptionModel>?, isSensitive: Boolean = true) {
        // A null or empty list adds nothing to the view, not even the section icon or header.
        if (list.isNullOrEmpty()) return

        val iconRes = if (isSensitive) R.drawable.icon_sensitive_permission else R.drawable.icon_general_permission
        val title = if (isSensitive) getString(R.string.text_sensitive_permission) else getString(R.string.normalPermission)
        val iconName = if (isSensitive) "img1" else "img2"

        binding.spanView
            .spanedable(iconName)
            .image(iconRes, 3, DisplayUtil.getDimensionPx(R.dimen.px64).toInt())
            .commit()

        binding.spanView
            .spanedable("\r$title")
            .color(resources.getColor(com.lorvirel.widget.R.color.color_3188ff))
            .absoluteSize(24, true)
            .commit()

        // Entries are numbered from 1, so a list [A, B] produces the lines "1、A" and "2、B". Each
        // title is followed by its description in a smaller text size (17 against 20).
        list.forEachIndexed { i, model ->
            binding.spanView
                .spanedable("\n\t\t\r${i + 1}、${model.title}")
                .color(resources.getColor(com.lorvirel.widget.R.color.white))
                .absoluteSize(20, true)
                .commit()

            binding.spanView
                .spanedable("\n\r\t\t\t\t\r\r${model.desc}")
                .color(resources.getColor(dradelor.sdk.support.ui.R.color.white_50))
                .absoluteSize(17, true)
                .commit()
        }

        // Trailing line breaks separate this section from the one appended after it.
        binding.spanView
            .spanedable("\n\r\n\r")
            .commit()
    }

    override fun initData() {
        binding = getDataBinding() as ScrollSpanBinding2
        binding.dialog = this

        job = CoroutineScope(Dispatchers.Main).launch {

            val responseBody = withContext(Dispatchers.Default) {
                AppPermissionRepository().getData(appPackage).data
            } ?: return@launch

            renderPermissions(responseBody.sensitivePermissionList)
            renderPermissions(responseBody.permissionList, false)


            binding.progressBar.visibility = View.GONE
        }
    }
}
