/*
 * Holds the play targets that visible items register and, when grid focus moves or the first rows
 * arrive, activates the target whose owner view lies in the focused row, deactivating the one
 * before. The active target is also handed to PageListPlayManager. Set the grid's adapter before
 * calling registerAdapter. onResume and onPause take no owner, so the lifecycle does not call them
 * and the screen must.
 */
package com.lorvirel.appstore.widget.video.list

import android.view.View
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表自动播放检测：焦点所在行的播放目标播放，离开的行停止
 */
class PageListPlayDetector(owner: LifecycleOwner, private val gridView: BaseGridView) : DefaultLifecycleObserver {

    private val targets = mutableListOf<IPlayTarget>()

    private var playingTarget: IPlayTarget? = null

    private val selectedListener = object : OnChildViewHolderSelectedListener() {
        override fun onChildViewHolderSelected(parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
            autoPlay()
        }
    }

    // 首批数据到来时播放焦点所在行
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // Posted so the new rows are laid out before the focused view is looked up; skipped
            // once something plays.
            if (playingTarget == null) gridView.post { autoPlay() }
        }
    }

    init {
        owner.lifecycle.addObserver(this)
    }

    fun registerAdapter() {
        gridView.addOnChildViewHolderSelectedListener(selectedListener)
        // Does nothing while the grid has no adapter.
        gridView.adapter?.registerAdapterDataObserver(dataObserver)
    }

    fun addTarget(target: IPlayTarget) {
        if (!targets.contains(target)) targets.add(target)
    }

    /**
     * A target leaving the screen stops first when it is the one playing.
     */
    fun removeTarget(target: IPlayTarget) {
        if (playingTarget === target) {
            target.inActive()
            PageListPlayManager.instance.removeTarget(target)
            playingTarget = null
        }
        targets.remove(target)
    }

    fun onResume() {
        if (playingTarget != null) PageListPlayManager.instance.resume() else autoPlay()
    }

    fun onPause() {
        // Keeps playingTarget, so onResume resumes through the manager rather than choosing again.
        playingTarget?.inActive()
    }

    private fun autoPlay() {
        val selected = gridView.layoutManager?.findViewByPosition(gridView.selectedPosition) ?: return
        val target = targets.firstOrNull { isInside(it.getOwner(), selected) } ?: return
        // Focus returning to the playing row does nothing, while a current target that has stopped
        // is activated again.
        if (target === playingTarget && target.isPlaying()) return
        playingTarget?.takeIf { it !== target }?.inActive()
        playingTarget = target
        PageListPlayManager.instance.addTarget(target)
        target.onActive()
    }

    private fun isInside(view: View, row: View): Boolean {
        var current: Any? = view
        // Walks up the parents until it meets the row or a parent that is not a View; an owner
        // inside a card inside the row gives true.
        while (current is View) {
            if (current === row) return true
            current = current.parent
        }
        return false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        gridView.removeOnChildViewHolderSelectedListener(selectedListener)
        gridView.adapter?.unregisterAdapterDataObserver(dataObserver)
        targets.clear()
        playingTarget = null
    }
}
