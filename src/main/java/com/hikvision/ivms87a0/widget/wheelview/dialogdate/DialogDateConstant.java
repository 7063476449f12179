/*
 * Shared constants: DATE_TYPE, which DatePickerDialog switches on to choose its visible wheels, a
 * network callback outcome enum, a region level enum, a millisecond exit delay and two request
 * codes.
 */
package com.hikvision.ivms87a0.widget.wheelview.dialogdate;

/**
 * 日期控件的常量
 */
public class DialogDateConstant {
    /**
     * 日期展示位置类型
     */
    public enum DATE_TYPE {
        DAY,
        WEEK,
        MONTH,
        YEAR,
    }


    /**
     * 网络请求后的回调状态
     */
    public  enum  NetCallbackState {
        NET_FAILURE,
        NET_SUCCESS,
        DATA_PARSE_ERROR
    }

    /**
     * 退出提示时间 2秒
     */
    public static final long EXIT_TIME = 2000l;

    /**
     * 区域类型 国家和省份市
     */
    public static enum REGION{
        NATION,PROVINCE,CITY,STORE
    }


    public static final int REQUEST_CODE_AREA = 1;
    public static final int REQUEST_CODE_STORE = 2;
}
