/*
 * Loads the alarm abilities of one device resource for a store. It delivers the ability list, the
 * related resource rows and an overall ability status to IAlarmAbilityView. The biz callback is
 * moved onto the inherited handler before the view is touched, and destroy clears the view so
 * later results are ignored.
 */
package com.hikvision.ivms87a0.function.devicemng.ability.pre;

import com.hikvision.ivms87a0.base.BaseAbstractPresenter;
import com.hikvision.ivms87a0.function.devicemng.ability.bean.ObjAbility;
import com.hikvision.ivms87a0.function.devicemng.ability.bean.ResourceRow;
import com.hikvision.ivms87a0.function.devicemng.ability.biz.AbilityBiz;
import com.hikvision.ivms87a0.function.devicemng.ability.biz.IAbilityBiz;
import com.hikvision.ivms87a0.function.devicemng.ability.biz.IGetAlarmAbilityLsn;
import com.hikvision.ivms87a0.function.devicemng.ability.view.IAlarmAbilityView;

import java.util.List;

/**
 * 报警能力集Pre
 */
public class AlarmAbilityPre extends BaseAbstractPresenter {

	private IAlarmAbilityView view;
	private IAbilityBiz       biz;

	public AlarmAbilityPre(IAlarmAbilityView view) {
		this.view = view;
		this.biz = new AbilityBiz();
	}

	/**
	 * 获取报警启用能力集
	 *
	 * @param sessionId    会话ID
	 * @param resId        设备资源ID
	 * @param resourceTypeCode 设备类型Code
	 * @param storeId      门店ID
	 */
	public void getAlarmAbilityList(String sessionId, String resId,
									String resourceTypeCode, String storeId) {
		biz.getAlarmList(sessionId, resId, resourceTypeCode, storeId,
				new IGetAlarmAbilityLsn() {
					@Override
					public void onSuccess(final List<ObjAbility> list,
										  final List<ResourceRow> resourceRows, final int abilityStatus) {
						// handler comes from BaseAbstractPresenter; posting keeps the view call on
						// that handler's thread whatever thread the biz layer answers on.
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (view != null) {
									view.onGetAlarmAbilities(list, resourceRows,
											abilityStatus);
								}
							}
						});
					}

					@Override
					public void onFail(final String code, final String msg) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (view != null) {
									view.onGetAlarmAbilitiesFail(code, msg);
								}
							}
						});
					}
				});
	}

	@Override
	public void destroy() {
		// Pending requests are not stopped; their posted tasks simply find view null.
		this.view = null;
	}
}
