package com.hikvision.ivms87a0.function.videopatrol.realplay.menu;

import android.content.Context;

/**
 * 显示在监控视频画面下方菜单的抽象类
 * <p>继承该抽象类便可快速开发新功能</p>
 */
public abstract class AbstractVideoMenu {

    /**
     * 获取一级菜单名字
     *
     * @return 菜单名字
     */
    public abstract String getMenuName();

    /**
     * 一级菜单被点击后执行的动作
     *
     * @param context 应用上下文对象
     */
    public abstract void performMenuClick(Context context);

    /**
     * 菜单图标资源ID
     * @return 图标资源ID
     */
    public abstract int getMenuIconId();

}
