/*
 * Player-creation callback: success, an error with code, type and message, and the video qualities
 * with the current level.
 */
package com.valtadex.ezplayerlib.callback;

import com.videogo.openapi.EZConstants;
import com.videogo.openapi.bean.EZVideoQualityInfo;

import java.util.ArrayList;

public interface OnCreatePlayerListen {

    void onSuccess();

    void onError(int code, int errorType,String msg);

    void onGetVideoQuality(ArrayList<EZVideoQualityInfo> videoQualityInfos, EZConstants.EZVideoLevel videoLevel);
}
