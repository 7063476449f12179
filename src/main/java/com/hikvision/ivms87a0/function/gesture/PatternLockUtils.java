/*
 * Keeps the gesture pattern as a SHA-1 string in a database row keyed by the login user name and a
 * server address string, and holds static flags that decide when the lock screen appears. Every
 * read goes through getGestureData, so setPattern, hasPattern, isPatternCorrect and clearPattern
 * all act on the first row matching the current user and address. showPatternLockScreen launches
 * the lock at most once until resetPattern clears the flags.
 */
package com.hikvision.ivms87a0.function.gesture;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.config.Spf_Config;
import com.hikvision.ivms87a0.db.litepal.table.DbService;
import com.hikvision.ivms87a0.db.litepal.table.GestureData;
import com.hikvision.ivms87a0.function.gesture.widget.PatternView;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.util.PatternUtils;

import java.util.List;

public class PatternLockUtils {
    private static DbService dbService = DbService.getInstance();
    /**
     * Set when the lock should show on the next check. It is cleared when the lock is launched or
     * the pattern flow completes.
     */
    public static boolean isNeedShowPatternLock = false;
    /**
     * Guards against launching a second lock screen while one is already up. Only resetPattern
     * clears it.
     */
    public static boolean isShowedPatternLock = false;
    /**
     * Set when the app goes to the background through Home. It is consumed by checkHomeKeyPress.
     */
    public static boolean isHomeKeyPressed = false;

    private PatternLockUtils(){}

    /**
     * Creates a new row when none exists or its password is empty; otherwise overwrites the hash
     * in the existing row. Failures are printed and swallowed, so the caller cannot tell whether
     * the save succeeded.
     */
    public static void setPattern(List<PatternView.Cell> pattern){
        try {
            GestureData mGestureData=getGestureData();
            String password = mGestureData == null ? null : mGestureData.getPassword();
            if (TextUtils.isEmpty(password)) {
                mGestureData=new GestureData();
                mGestureData.setPassword(PatternUtils.patternToSha1String(pattern));
                // Built the same way as the lookup key in getGestureData; if the two differ, the
                // saved row would never be found again.
                mGestureData.setServerAddr(Spf_Config.getPushPort(RoboApp.getInstance())+":"+Spf_Config.getPushPort(RoboApp.getInstance()));
                mGestureData.setUserName(Spf_LoginInfo.getLoginUsn(RoboApp.getInstance()));
                dbService.saveGestureData(mGestureData);
            }else{
                mGestureData.setPassword(PatternUtils.patternToSha1String(pattern));
                dbService.saveGestureData(mGestureData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean hasPattern(){
        GestureData mGestureData = getGestureData();
        String password = mGestureData == null ? null : mGestureData.getPassword();
        return !TextUtils.isEmpty(password);
    }

    /**
     * When no row exists the stored password is null; TextUtils.equals accepts null, so the method
     * returns a plain comparison result instead of throwing.
     */
    public static boolean isPatternCorrect(List<PatternView.Cell> pattern){
        GestureData mGestureData = getGestureData();
        String password = mGestureData == null ? null : mGestureData.getPassword();
        return TextUtils.equals(PatternUtils.patternToSha1String(pattern), password);
    }

    public static void clearPattern(){
        try {
            GestureData mGestureData = getGestureData();
            String password = mGestureData == null ? null : mGestureData.getPassword();
            // A row whose password is already empty is left in place; setPattern later reuses the
            // lookup and writes a new row.
            if (!TextUtils.isEmpty(password)) {
                dbService.deleteGestureData(mGestureData.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showPatternLockScreen(Handler handler) {
        // Because of short-circuiting, when isNeedShowPatternLock is true checkHomeKeyPress is not
        // called and the Home flag stays set.
        if (hasPattern() && (isNeedShowPatternLock || PatternLockUtils.checkHomeKeyPress())) {
            if (isShowedPatternLock){
                return;
            }
            isNeedShowPatternLock = false;
            isShowedPatternLock = true;
            // Posted to the handler and started from the application context with NEW_TASK, since
            // there may be no foreground activity to start from.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Intent newIntent = new Intent(RoboApp.getInstance(), PatternLockActivity.class);
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    RoboApp.getInstance().startActivity(newIntent);

                }
            });
        }
    }
    public static void resetPattern() {
        isNeedShowPatternLock = false;
        isHomeKeyPressed = false;
        isShowedPatternLock = false;
    }
    /**
     * Reads and clears the Home flag in one step, so one Home press triggers at most one lock.
     */
    private static boolean checkHomeKeyPress() {
        if (isHomeKeyPressed) {
            isHomeKeyPressed = false;
            return true;
        }
        return false;
    }

    /**
     * Returns the first row for the current user name and address, or null when none exists or the
     * query throws.
     */
    private static GestureData getGestureData() {
        String[] params = {Spf_LoginInfo.getLoginUsn(RoboApp.getInstance()),
                Spf_Config.getPushPort(RoboApp.getInstance())+":"+Spf_Config.getPushPort(RoboApp.getInstance())};
        List<GestureData> mGestureDataList = null;
        try {
            mGestureDataList = dbService.queryGestureData("where USER_NAME = ? AND SERVER_ADDR = ?", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        GestureData mGestureData = null;
        if (mGestureDataList != null && mGestureDataList.size() > 0) {
            mGestureData = mGestureDataList.get(0);
        }
        return mGestureData;
    }
}
