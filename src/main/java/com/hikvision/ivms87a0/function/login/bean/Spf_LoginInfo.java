/*
 * Keeps the login credentials, the first-install flag, the last user's ID, name and tenant,
 * several boolean feature flags, and an area name and distance in one private SharedPreferences
 * file, all through static getters and setters. Every setter opens an editor, writes one key and
 * calls commit(), which writes synchronously; its boolean result is ignored. clear() removes every
 * key at once. StartPageAct reads the first-login flag, username and password from here to choose
 * between the guide screen, auto-login and LoginAct, and it blanks the password when auto-login is
 * rejected. There is no instance state, so each call rereads the file through the given Context.
 */
package com.hikvision.ivms87a0.function.login.bean;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 记录登录userName和pwd<br>
 * 还有配置设置项 <br>
 * 以便自动登录<br>
 */
public class Spf_LoginInfo {
    // 登录用户名
    private static final String KEY_LOGIN_NAME = "KEY_LOGIN_USN";

    // 密码
    private static final String KEY_LOGIN_PWD = "KEY_LOGIN_PWD";

    // 是否是首次登录
    private static final String KEY_FIRST_LOGIN = "first_login";

    // 电话号码
    private static final String KEY_PHONE = "KEY_PHONE";


    // 设置文件名
    private static final String FILE_NAME = "FILE_LOGIN_INFO";

    // 上次保存的用户Id
    private static final String KEY_LOGIN_USER_ID = "KEY_LOGIN_USER_ID";

    // 上次保存的用户名称(巡查员名字)
    private static final String KEY_LOGIN_USER_NAME = "KEY_LOGIN_USER_NAME";

    // 租户ID
    private static final String KEY_TENANT_ID = "KEY_TENANT_ID";

    // 巡查员
    private static final String KEY_LOGIN_IDENTITY_PATROLLER = "KEY_LOGIN_IDENTITY_PATROLLER";
    // 设备管理
    private static final String KEY_DEVICE_MANAGE = "KEY_DEVICE_MANAGE";
    // 布防设置(接警)
    private static final String KEY_DEFENCE_SET = "KEY_DEFENCE_SET";
    // 隐患接待
    private static final String HIDEN_RECEPTION = "HIDEN_RECEPTION";
    // 实有人口服刑
    private static final String HIDEN_PASSENGER = "HIDEN_PASSENGER";

    // 区域名称
    private static final String KEY_areaName = "areaName";
    //距离
    private static final String KEY_distance = "distance";


    /**
     * The key strings are the names already stored on devices, so renaming any of them makes every
     * getter return its default for existing users. Writing a null tenant ID removes the key, as
     * putString with null does.
     */
    public final static void setTenantId(Context context, String tenantId) {
        SharedPreferences.Editor edt = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                .edit();
        edt.putString(KEY_TENANT_ID, tenantId);
        edt.commit();
    }

    /**
     * Returns null when no tenant ID has been saved, or after clear().
     */
    public final static String getTenantId(Context context) {
        SharedPreferences spf = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return spf.getString(KEY_TENANT_ID, null);
    }

    /**
     * The feature flags below share one pattern: one boolean per key, stored with commit() and
     * read back with false as the default.
     */
    public final static void setIdentityPatroller(Context context, boolean tag) {
        SharedPreferences.Editor edt = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                .edit();
        edt.putBoolean(KEY_LOGIN_IDENTITY_PATROLLER, tag);
        edt.commit();
    }

    /**
     * Returns false both for a stored false and for a key never written, so callers cannot tell
     * the two apart.
     */
    public final static boolean isIdentityPatroller(Context context) {
        SharedPreferences spf = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return spf.getBoolean(KEY_LOGIN_IDENTITY_PATROLLER, false);
    }

    public final static void setDeveiceManage(Context context, boolean tag) {
        SharedPreferences.Editor edt = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                .edit();
        edt.putBoolean(KEY_DEVICE_MANAGE, tag);
        edt.commit();
    }

    public final static boolean isDeveiceManage(Context context) {
        SharedPreferences spf = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return spf.getBoolean(KEY_DEVICE_MANAGE, false);
    }

    public final static void setDefenceSet(Context context, boolean tag) {
        SharedPreferences.Editor edt = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                .edit();
        edt.putBoolean(KEY_DEFENCE_SET, tag);
        edt.commit();
    }

    public final static boolean isDefenceSet(Context context) {
        SharedPreferences spf = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return spf.getBoolean(KEY_DEFENCE_SET, false);
    }

    /**
     * The stored key for this flag is the string "HIDEN_RECEPTION", which has no KEY_ prefix.
     */
    public final static void setHidenReceptionSet(Context context, boolean tag) {
        SharedPreferences.Editor edt = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                .edit();
        edt.putBoolean(HIDEN_RECEPTION, tag);
        edt.commit();
    }

    public final static boolean isHidenReceptionSet(Context context) {
        SharedPreferences spf = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return spf.getBoolean(HIDEN_RECEPTION, false);
    }

    /**
     * Stored under the string "HIDEN_PASSENGER"; isHidenPassengerSet reads it back with a default
     * of false.
     */
    public final static void setHidenPassengerSet(Context context, boolean tag) {
        SharedPreferences.Editor edt = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                .edit();
        edt.putBoolean(HIDEN_PASSENGER, tag);
        edt.commit();
    }

    public final static boolean isHidenPassengerSet(Context context) {
        SharedPreferences spf = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return spf.getBoolean(HIDEN_PASSENGER, false);
    }

    /**
     * 获取上次登录的用户名
     *
     * @param context
     * @return
     */
    public final static String getLoginUsn(Context context) {
        // Returns the username saved under the string "KEY_LOGIN_USN", or null if none is saved;
        // the display name that setUserName keeps is stored separately.
        SharedPreferences spf = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return spf.getString(KEY_LOGIN_NAME, null);
    }

    /**
     * 保存登录的用户名
     *
     * @param context
     * @param userName
     */
    public final static void setLoginUsn(Context context, String userName) {
        // Overwrites the previous username. StartPageAct later sends this value back in its
        // auto-login request.
        SharedPreferences.Editor edt = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                .edit();
        edt.putString(KEY_LOGIN_NAME, userName);
        edt.commit();
    }

    /**
     * 设置手机号码
     */
    public final static void setPhoneNumber(Context context, String phone) {
        // Stores the phone number as a plain string with no format check; getPhoneNumber returns
        // null until one is saved.
        SharedPreferences.Editor edt = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                .edit();
        edt.putString(KEY_PHONE, phone);
        edt.commit();
    }

    /**
     * 获取手机号码
     */
    public final static String getPhoneNumber(Context context) {
        SharedPreferences spf = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return spf.getString(KEY_PHONE, null);
    }

    /**
     * 保存是否首次登录的标记
     *
     * @param context
     */
    public final static void setFirstLogin(Context context, String login) {
        // StartPageAct treats only the exact value "1" as a returning install, so marking the
        // install as used needs exactly "1"; any other string keeps sending launches to the guide
        // screen.
        SharedPreferences.Editor edt = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                .edit();
        edt.putString(KEY_FIRST_LOGIN, login);
        edt.commit();
    }

    /**
     * 获取是否首次登录的标记
     *
     * @param context
     * @return
     */
    public final static String getFirstLogin(Context context) {
        // Returns null until setFirstLogin runs, and again after clear().
        SharedPreferences spf = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return spf.getString(KEY_FIRST_LOGIN, null);
    }




    /**
     * 获取上次保存的登录密码
     *
     * @param context
     * @return
     */
    public final static String getLoginPwd(Context context) {
        // StartPageAct sends this value in its login request and sets it to "" whenever auto-login
        // is rejected or fails, while the username stays.
        SharedPreferences spf = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return spf.getString(KEY_LOGIN_PWD, null);
    }

    /**
     * 保存登录密码
     *
     * @param context
     */
    public final static void setLoginPwd(Context context, String pwd) {
        // Writing "" keeps the key with an empty value, while writing null removes the key, so the
        // getter then returns its null default.
        SharedPreferences.Editor edt = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                .edit();
        edt.putString(KEY_LOGIN_PWD, pwd);
        edt.commit();
    }

    /**
     * 保存上次登录成功时的用户Id
     *
     * @param context
     * @param userId
     */
    public final static void setUserId(Context context, String userId) {
        // Overwrites the previous user ID; nothing here ties it to the saved username, so callers
        // have to keep the two in step.
        SharedPreferences.Editor edt = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                .edit();
        edt.putString(KEY_LOGIN_USER_ID, userId);
        edt.commit();
    }

    /**
     * 获取上次登录成功时的用户Id
     *
     * @param context
     * @return
     */
    public final static String getUserId(Context context) {
        // Returns null when no user ID has been saved.
        SharedPreferences spf = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return spf.getString(KEY_LOGIN_USER_ID, null);
    }

    /**
     * 保存上次登录成功时的用户名称
     *
     * @param context
     *            上下文对象
     * @param name
     *            用户名称
     */
    public final static void setUserName(Context context, String name) {
        // Writing null removes the key, so getUserName then returns "".
        SharedPreferences.Editor edt = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                .edit();
        edt.putString(KEY_LOGIN_USER_NAME, name);
        edt.commit();
    }

    /**
     * 获取上次登录成功时的用户名称
     *
     * @param context
     *            上下文对象
     * @return 用户名称
     */
    public final static String getUserName(Context context) {
        // getUserName, getAreaName and getDistance default to "" instead of null, and because a
        // null write removes the key, these three getters never return null.
        SharedPreferences spf = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return spf.getString(KEY_LOGIN_USER_NAME, "");
    }

    /**
     * 保存区域名称
     *
     * @param context
     *            上下文对象
     * @param areaName
     *            区域名称
     */
    public final static void setAreaName(Context context, String areaName) {
        // The area name is stored under the lowercase key "areaName".
        SharedPreferences.Editor edt = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        edt.putString(KEY_areaName, areaName);
        edt.commit();
    }

    /**
     * 获取区域名称
     *
     * @param context
     *            上下文对象
     * @return 区域名称
     */
    public final static String getAreaName(Context context) {
        SharedPreferences spf = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return spf.getString(KEY_areaName, "");
    }

    /**
     * 保存距离
     *
     * @param context
     *            上下文对象
     * @param distance
     * 距离
     */
    public final static void setDistance(Context context, String distance) {
        // The distance is kept as a string; nothing here parses it or checks its unit or range.
        SharedPreferences.Editor edt = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        edt.putString(KEY_distance, distance);
        edt.commit();
    }

    /**
     * 获取距离
     *
     * @param context
     *            上下文对象
     * @return 距离
     */
    public final static String getDistance(Context context) {
        // Returns "" when no distance has been saved.
        SharedPreferences spf = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return spf.getString(KEY_distance, "");
    }



    /**
     * Removes every key in FILE_LOGIN_INFO, including the first-login flag, so StartPageAct's next
     * launch reads null there and opens the guide screen; all feature flags fall back to false.
     */
    public final static void clear(Context context) {
        SharedPreferences.Editor edt = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                .edit();
        edt.clear();
        edt.commit();
    }
}
