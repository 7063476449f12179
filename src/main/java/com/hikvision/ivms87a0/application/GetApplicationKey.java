package com.hikvision.ivms87a0.application;

import android.app.Application;

/**
 * 控制Application暴露在外的钥匙
 *
 */
public class GetApplicationKey {
    
    /**
     * 获取Application
     */
    public static Application getApplication() {
        return RoboApp.getInstance();
    }
    /***
     * 获取友盟token
     * */
    public  static  String  getyomengToken(){
        // This reads the field directly, so it returns whatever RoboApp holds at call time.
        return  RoboApp.getInstance().umengDeviceToken;

    }
}
