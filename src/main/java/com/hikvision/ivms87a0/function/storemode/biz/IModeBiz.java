/*
 * Declares the four store-mode operations: reading and switching the store's mode, and reading and
 * sending per-ability settings. Each takes a session and store id and reports through its own
 * listener. That listener's onFail receives an error code, a message, and the raw reply text, or
 * the exception text for transport failures in the implementations shown.
 */
package com.hikvision.ivms87a0.function.storemode.biz;

import com.hikvision.ivms87a0.function.storemode.bean.AbilityInfo;
import com.hikvision.ivms87a0.function.storemode.bean.ObjMode;
import com.hikvision.ivms87a0.function.storemode.bean.ObjModeConfig;

public interface IModeBiz {
  void getMode(String sessionId, String storeId, IOnGetModeLsn iOnGetModeLsn);

  void changeMode(String sessionId, String storeId, int curMode,
      IOnChangeModeLsn iOnChangeModeLsn);

  void getModeDetail(String sessionId, String storeId, IOnGetModeDetailLsn iOnGetModeDetailLsn);

  void changeModeDetail(String sessionId, String storeId, AbilityInfo[] abilityCodeMap,
      IOnChangeModeDetailLsn iOnChangeModeDetailLsn);

  interface IOnGetModeLsn {
    void onSuccess(ObjMode objMode);

    void onFail(String errorCode, String msg, String responseString);
  }

  interface IOnChangeModeLsn {
    void onSuccess();

    void onFail(String errorCode, String msg, String responseString);
  }

  interface IOnGetModeDetailLsn {
    void onSuccess(ObjModeConfig[] outDoorArray, ObjModeConfig[] inDoorArray);

    void onFail(String errorCode, String msg, String responseString);
  }

  interface IOnChangeModeDetailLsn {
    void onSuccess();

    void onFail(String errorCode, String msg, String responseString);
  }
}
