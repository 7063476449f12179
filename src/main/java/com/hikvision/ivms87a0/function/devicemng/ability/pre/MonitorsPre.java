/*
 * Saves which resources are linked to an event resource and reports success, or failure as a
 * BaseFailObj, to IMonitorView. Results from MonitorBiz are posted through the inherited handler
 * and dropped once destroy has cleared the view.
 */
package com.hikvision.ivms87a0.function.devicemng.ability.pre;

import com.hikvision.ivms87a0.base.BaseAbstractPresenter;
import com.hikvision.ivms87a0.function.devicemng.ability.biz.IMonitorBiz;
import com.hikvision.ivms87a0.function.devicemng.ability.biz.IOnSaveMonitorLsn;
import com.hikvision.ivms87a0.function.devicemng.ability.biz.MonitorBiz;
import com.hikvision.ivms87a0.function.devicemng.ability.view.IMonitorView;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;

public class MonitorsPre extends BaseAbstractPresenter {

	private IMonitorView      view;
	private IMonitorBiz       biz;

	public MonitorsPre(IMonitorView view) {
		this.view = view;
		this.biz = new MonitorBiz();
	}


	/**
	 * resourceIds is handed straight to the biz layer, which decides how an empty or null array is
	 * treated.
	 */
	public void save(String sessionId, String eventResouceId, String[] resourceIds) {
		biz.save(sessionId, eventResouceId, resourceIds, new IOnSaveMonitorLsn() {
			@Override
			public void onSuccess() {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if(view != null) {
							view.onSaveMonitorsSuccess();
						}
					}
				});
			}

			@Override
			public void onFail(final BaseFailObj baseFailObj) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if(view != null) {
							view.onSaveMonitorsFail(baseFailObj);
						}
					}
				});
			}
		});
	}

	@Override
	public void destroy() {
		// After this, save callbacks still arrive but update nothing.
		this.view = null;
	}
}
