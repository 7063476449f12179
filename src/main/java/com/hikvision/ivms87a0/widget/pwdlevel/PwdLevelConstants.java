/*
 * Integer codes and display strings for the four password levels. The strings are read from the
 * application's resources when the class initialises, so GetApplicationKey.getApplication() must
 * already return the application the first time this class is used.
 */
package com.hikvision.ivms87a0.widget.pwdlevel;

import android.content.res.Resources;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.GetApplicationKey;

public class PwdLevelConstants {
    public static final int LEVEL_DANGEROUS = -1;
    public static final int LEVEL_LOW = 0;
    public static final int LEVEL_MID = 1;
    public static final int LEVEL_HIGH = 2;

    public static final Resources res = GetApplicationKey.getApplication().getResources();
    public static final String LEVEL_DANGEROUS_STR = res.getString(R.string.pswd_level_dangerous);
    public static final String LEVEL_LOW_STR = res.getString(R.string.pswd_level_low);
    public static final String LEVEL_MID_STR = res.getString(R.string.pswd_level_mid);
    public static final String LEVEL_HIGH_STR = res.getString(R.string.pswd_level_high);
}
