package com.lorvirel.widget.clean;

import java.util.ArrayList;

/**
 * Callbacks that supply and clear items. startScan runs on the UI thread, while clearItem and
 * lastClear run on a background thread. Each value clearItem returns is added to the running
 * total.
 */
public interface ClearDetail<T> {

	/**
	 * 开启扫描动画，并且返回由view
	 * @param detailItemView 清理Item
	 */
	public ArrayList<T> startScan(ClearDetailItemView detailItemView);
	
	/**
	 * 清理项，并且返回清理了项大小
	 * @param second 等待清理
	 */
	public float clearItem(ClearDetailItemView detailItemView,T second);
	
	/**
	 * 清理结束
	 * @param totalSize 所有清理项大小
	 * @param detailItemView 清理Item
	 */
	public void clearFinish(ClearDetailItemView detailItemView,float totalSize);
	
	/**
	 * 清理下一个项
	 * @param detailItemView
	 */
	public void lastClear(ClearDetailItemView detailItemView);
}
