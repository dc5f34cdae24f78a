package com.lorvirel.appstore.json.model

/**
 * EMPTY means loading finished with no data, which is distinct from FAILED.
 */
enum class DataState {
	/**
	 * 加载中
	 */
	LOADING,
	
	/**
	 * 加载成功
	 */
	SUCCESS,
	
	/**
	 * 加载失败
	 */
	FAILED,
	
	/**
	 * 空数据
	 */
	EMPTY
	
}
