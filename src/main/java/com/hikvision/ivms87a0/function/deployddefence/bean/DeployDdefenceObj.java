/*
 * Row model for the adapter: the presenter fills name, mode and id, and the adapter toggles
 * isCheck.
 */
package com.hikvision.ivms87a0.function.deployddefence.bean;

public class DeployDdefenceObj {

    /**
     * 店铺名称
     */
     public String storeName;

    /**
     * 模式
     */
    public int curMode;


    /**
     * 是否被选中
     */
    public boolean isCheck = false;

    /**
     * 店铺id
     */
    public String storeId;

    public DeployDdefenceObj() {
    }
}
