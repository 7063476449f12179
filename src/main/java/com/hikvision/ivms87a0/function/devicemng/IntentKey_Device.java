/*
 * String keys that the device module's screens use to put extras into intents and read them back;
 * a sender and its receiver must use the same constant. Each value is only the literal the extra
 * is stored under.
 */
package com.hikvision.ivms87a0.function.devicemng;

/**
 * Holds only constants. Every literal here differs from the others, so several keys can share one
 * intent without overwriting each other; a new key should keep it that way.
 */
public class IntentKey_Device
{
	/**
	 * 设备类型
	 */
	public static final String DEVICE_TYPE = "DEVICE_TYPE";
	/**
	 * 设备序列号
	 */
	public static final String DEVICE_SERIAL = "DEVICE_SERIAL";
	/**
	 * 产品Id
	 */
	public static final String TYPE_ID = "TYPE_ID";
	/**
	 * 设备Id跳转详情页面
	 */
	public static final String DEVICE_ID = "DEVICE_ID";
	/**
	 * 页面标题
	 */
	public static final String TITLE_NAME = "TITLE_NAME";

	/**
	 * wifi名称
	 */
	public static final String WIFI_NAME = "WIFI_NAME";

    /**
     * ---------------------------------wifi配置相关---------------------------------*
     */
    /**
     * wifi配置信息点击再次按钮界面跳转标示
     */
    public static final String ADD_AGAIN = "WIFI_CONNECTION";
    /**
     * 设备序列号
     */
    public static final String SERIAL_NO = "SERIAL_NO";
    /**
     * 验证码
     */
    public static final String VERIFY_CODE = "VERIFY_CODE";
    /**
     * WiFi密码
     */
    public static final String WIFI_PWD = "WIFI_PWD";
    /**
     * 设备名称
     */
    public static final String DEVICE_NAME = "DEVICE_NAME";
    /**
     * 选择设备所属门店
     */
    public static final String STORE_ID = "STORE_ID";
    /**
     * 租户ID
     */
    public static final String PARTNER_ID = "PARTNER_ID";

    /**
     * 显示二维码的设备图片id
     */
    public static final String DEVICE_PIC = "DEVICE_PIC";

    /**
     * 显示二维码的设备model
     */
    public static final String DEVICE_MODE = "DEVICE_MODE";

    /**
     * 显示二维码的会话ID
     */
    public static final String CLIENT_ID = "CLIENT_ID";

    /**
     * 0 或 1
     */
    public static final String enable = "enable";
    /**
     * 无线传感器序列号
     */
    public static final String detectorSerial = "detectorSerial";

    /**
     * 紧急按钮告警通道详情
     */
    public static final String DEVICE_RESSOURCE_ID = "resourceId";
    /**
     * Unlike most keys above, this literal is in camel case, like resourceId. Receivers must read
     * it through this constant rather than an upper-case spelling.
     */
    public static final String DEVICE_RES_TYPE_SYSCODE = "resourceTypeSyscode";
}
