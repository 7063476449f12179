package com.hikvision.ivms87a0.function.store.storeinfo.bean;

/**
 * 收藏事件
 *
 */
public class CollectEvent {
	/**
	 * 商店ID
	 */
	public String storeId;
	/**
	 * 收藏状态
	 */
	public boolean isFav;
}
