/*
 * Switches the app's resource locale between US English and simplified Chinese and stores the
 * choice as an int in private SharedPreferences. A stored 0 reads as Chinese, any other value
 * reads as English, and -1 means nothing is saved. The full switches also call exitToLogin and
 * start HomeAct or LoginAct, while the Only variants only change the locale. initAppLanguage
 * either seeds the saved value or reapplies it.
 */
package com.hikvision.ivms87a0.application;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.hikvision.ivms87a0.function.home.HomeAct;
import com.hikvision.ivms87a0.function.login.view.LoginAct;

import java.util.Locale;

/** 更改应用语言工具类 */
public class ChangAppLanguage {
    
    /** 全局改变语言 type为0跳转到首页,否则跳转到登录页 */
    public static void changeEnglish(int type) {
        // The locale changes first, so the activity started below inflates its strings under the
        // new configuration.
        change(Locale.US);
        RoboApp.getInstance().exitToLogin();
        Intent intent = null;
        if (type == 0) {
            intent = new Intent(RoboApp.getInstance(), HomeAct.class);
        } else {
            intent = new Intent(RoboApp.getInstance(), LoginAct.class);
        }
        // NEW_TASK is required because the intent is started from the Application context, which
        // has no activity task. CLEAR_TOP removes activities above an existing instance of the
        // target.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        RoboApp.getInstance().startActivity(intent);
    }
    
    /** 只改变Application语言 */
    public static void changeEnglishOnly() {
        change(Locale.US);
    }
    
    /** 全局改变语言 type为0跳转到首页,否则跳转到登录页 */
    public static void changeChina(int type) {
        change(Locale.SIMPLIFIED_CHINESE);
        RoboApp.getInstance().exitToLogin();
        Intent intent = null;
        if (type == 0) {
            intent = new Intent(RoboApp.getInstance(), HomeAct.class);
        } else {
            intent = new Intent(RoboApp.getInstance(), LoginAct.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        RoboApp.getInstance().startActivity(intent);
    }
    
    /** 只改变Application语言 */
    public static void changeChinaOnly() {
        change(Locale.SIMPLIFIED_CHINESE);
    }
    
    /** 改变当前语言 */
    private static void change(Locale locale) {
        Resources resources = RoboApp.getInstance().getResources();// 获得res资源对象
        DisplayMetrics dm = resources.getDisplayMetrics();// 获得屏幕参数：主要是分辨率，像素等。
        Configuration config = resources.getConfiguration();// 获得设置对象
        // Mutates the shared Configuration, then updateConfiguration pushes it into the app
        // Resources. Screens already shown keep their old text until they are recreated.
        config.locale = locale;
        resources.updateConfiguration(config, dm);
    }
    
    /** 保存语言到本地 */
    public static void setLocalLanguage(int localLanguage) {
        SharedPreferences.Editor edt =
                RoboApp.getInstance().getSharedPreferences("Local_Language", RoboApp.getInstance().MODE_PRIVATE).edit();
        edt.putInt("Language_type", localLanguage);
        edt.commit();
    }
    
    /** 获取本地保存的语言  如果未保存语言返回-1 */
    public static int getLocalLanguage() {
        return RoboApp.getInstance().getSharedPreferences("Local_Language", RoboApp.getInstance().MODE_PRIVATE).getInt(
                        "Language_type", -1);
    }
    
    /** 根据保存的语言初始化语言 */
    public static void initAppLanguage() {
        // On first run this only records a value and does not call change. A system language of en
        // stores 1; any other, such as fr, stores 0, which the next start applies as Chinese.
        if (getLocalLanguage() == -1) {// 本地第一次运行,未保存语言
            Configuration config = RoboApp.getInstance().getResources().getConfiguration();
            // When the configuration or locale is null, nothing is stored, so the next call sees
            // -1 again.
            if (config != null && config.locale != null && config.locale.getLanguage() != null) {
                if (config.locale.getLanguage().equals("en")) {
                    setLocalLanguage(1);
                } else {
                    setLocalLanguage(0);
                }
            }
        } else {
            // Any value other than 0, not just 1, falls through to English.
            if (getLocalLanguage() == 0) {
                changeChinaOnly();
            } else {
                changeEnglishOnly();
            }
        }
    }
}
