package com.lorvirel.appstore.widget.video.list

import android.view.ViewGroup

/**
 *  播放目标接口
 */
interface IPlayTarget {

    /**
     *  激活
     */
    fun onActive()

    /**
     * 非活跃
     */
    fun inActive()

    /**
     * 是否播放
     * @return Boolean
     */
    fun isPlaying(): Boolean

    /**
     * 返回所属的父控件
     * @return ViewGroup
     */
    fun getOwner(): ViewGroup
}
