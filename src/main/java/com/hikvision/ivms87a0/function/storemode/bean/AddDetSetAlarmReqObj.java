/*
 * Request body to add or change (operation 1) or delete (operation 0) a store's arming schedule;
 * its fields are public and set directly.
 */
package com.hikvision.ivms87a0.function.storemode.bean;

import com.hikvision.ivms87a0.http.bean.BaseHttpBean;

/**
 * 添加/修改（operation 1）或删除（operation 0）门店布撤防计划请求
 */
public class AddDetSetAlarmReqObj extends BaseHttpBean {
    public String sessionId;
    public String storeId;
    public String defenceId;
    /**
     * 1 adds or changes the schedule and 0 deletes it.
     */
    public int operation;
    public int defenceMode;
    public String repeatDate;
    public String defenceTime;
}
