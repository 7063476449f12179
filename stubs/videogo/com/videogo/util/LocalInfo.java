// Stand-in for the camera-cloud open SDK's com.videogo.util.LocalInfo: settings the SDK keeps for the app
// (sound on/off, screen size).
package com.videogo.util;

import android.app.Application;

public class LocalInfo {
    private static LocalInfo sInstance;

    private boolean mSoundOpen = true;
    private int mScreenWidth;
    private int mScreenHeight;
    private int mNavigationBarHeight;

    private LocalInfo() {
    }

    public static void init(Application application) {
        if (sInstance == null) {
            sInstance = new LocalInfo();
        }
    }

    /** The instance, or null before init. */
    public static LocalInfo getInstance() {
        return sInstance;
    }

    public boolean isSoundOpen() {
        return mSoundOpen;
    }

    public void setSoundOpen(boolean soundOpen) {
        mSoundOpen = soundOpen;
    }

    public void setScreenWidthHeight(int width, int height) {
        mScreenWidth = width;
        mScreenHeight = height;
    }

    public int getScreenHeight() {
        return mScreenHeight;
    }

    public void setNavigationBarHeight(int height) {
        mNavigationBarHeight = height;
    }
}
