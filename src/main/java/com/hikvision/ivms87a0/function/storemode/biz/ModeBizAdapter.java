/*
 * Gives every IModeBiz method an empty body, so each subclass overrides only the operation it
 * serves. Calling any method a subclass leaves alone does nothing and never calls the listener.
 */
package com.hikvision.ivms87a0.function.storemode.biz;

import com.hikvision.ivms87a0.function.storemode.bean.AbilityInfo;

/**
 * 空实现，子类按需覆盖
 */
public class ModeBizAdapter implements IModeBiz {
  @Override public void getMode(String sessionId, String storeId, IOnGetModeLsn iOnGetModeLsn) {

  }

  @Override
  public void changeMode(String sessionId, String storeId, int curMode,
      IOnChangeModeLsn iOnChangeModeLsn) {

  }

  @Override
  public void getModeDetail(String sessionId, String storeId,
      IOnGetModeDetailLsn iOnGetModeDetailLsn) {

  }

  @Override
  public void changeModeDetail(String sessionId, String storeId, AbilityInfo[] abilityCodeMap,
      IOnChangeModeDetailLsn iOnChangeModeDetailLsn) {

  }
}
