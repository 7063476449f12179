/*
 * Entry point for three ability operations: fetching a resource's abilities, fetching its alarm
 * abilities, and sending changed abilities. Each call first stops the task still held for the same
 * kind of request, then starts a new one. The three kinds are held in separate fields and run
 * independently.
 */
package com.hikvision.ivms87a0.function.devicemng.ability.biz;

import com.hikvision.ivms87a0.function.devicemng.ability.bean.ObjAbility;

import java.util.List;

/**
 * 设备能力的biz层操作
 * 
 */
public class AbilityBiz implements IAbilityBiz {

	private AsyncGetAbility asyncGetAbilityList = null;

	@Override
	public void getList(String sessionId, String resourceId,
			final IGetAbilityLsn lsn) {
		// For AsyncGetAbility, stop only clears the listener. The old thread and its HTTP request
		// keep running, but an earlier reply that arrives late cannot reach the caller after a
		// newer request has started.
		if (asyncGetAbilityList != null) {
			asyncGetAbilityList.stop();
			asyncGetAbilityList = null;
		}
		asyncGetAbilityList = new AsyncGetAbility();
		asyncGetAbilityList.start(sessionId, resourceId, lsn);
	}

	private AsyncGetAlarmAbility asyncGetAlarmAbility;

	@Override
	public void getAlarmList(final String sessionId, String resourceId, String categoryNo, String storeId,
			final IGetAlarmAbilityLsn iGetAlarmAbilityLsn) {
		if (asyncGetAlarmAbility != null) {
			asyncGetAlarmAbility.stop();
			asyncGetAlarmAbility = null;
		}
		asyncGetAlarmAbility = new AsyncGetAlarmAbility();
		asyncGetAlarmAbility.start(sessionId, resourceId, categoryNo, storeId, iGetAlarmAbilityLsn);
	}

	private AsyncUpdateAbilitys asyncUpdate = null;

	@Override
	public void updateAbility(String sessionId,
			List<ObjAbility> reqBodyAbilityList, final IUpdateAbilitys lsn) {
		if (asyncUpdate != null) {
			asyncUpdate.stop();
			asyncUpdate = null;
		}
		asyncUpdate = new AsyncUpdateAbilitys();
		asyncUpdate.start(sessionId, reqBodyAbilityList, lsn);
	}
}
