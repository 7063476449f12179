/*
 * Base for one entry of the store-info function list: each subclass gives a name, a drawable icon
 * id and a click action that opens a screen.
 */
package com.hikvision.ivms87a0.function.store.storeinfo.menu;

import android.content.Context;

/**
 * 
 * 门店信息界面，功能列表项抽象类
 * 
 * 
 */

public abstract class AbstractStoreInfoMenu {

	/**
	 * 是否有新的消息，默认为否。
	 */
	protected boolean hasNewMessage = false;

	/**
	 * 功能列表项名称
	 * 
	 * @return
	 */
	public abstract String getMenuName();

	/**
	 * 功能列表项图标ID，对应drawable里的资源ID
	 * 
	 * @return
	 */
	public abstract int getMenuIconId();

	/**
	 * 
	 * 响应功能列表项点击事件，如点击后打开新的Activity
	 * 
	 * @param context
	 */
	public abstract void performMenuClick(Context context);

	/**
	 * 该菜单项是否有新消息，比如有新的离线巡检任务
	 * 
	 * @return
	 */
	public boolean hasNewMessage() {
		// The flag stays false until setNewMessage is called, and nothing in this class clears it
		// again.
		return hasNewMessage;
	}

	/**
	 * 用于设置该菜单项是否有新消息，比如有新的离线巡检任务
	 * 
	 * @param hasNewMessage
	 */
	public void setNewMessage(boolean hasNewMessage) {
		this.hasNewMessage = hasNewMessage;
	}

}
