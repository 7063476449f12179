/*
 * Bridges the ability screen and AbilityBiz: it asks the biz layer to load or update a device's
 * abilities, then hands each result back to IAbilityView on the thread that built the presenter.
 * Each biz callback is reposted through one Handler. Every posted task checks mView first, so once
 * destroy has cleared it, late results are dropped instead of touching a closed screen.
 */
package com.hikvision.ivms87a0.function.devicemng.ability.pre;

import android.os.Handler;

import com.hikvision.ivms87a0.function.devicemng.ability.bean.ObjAbility;
import com.hikvision.ivms87a0.function.devicemng.ability.biz.AbilityBiz;
import com.hikvision.ivms87a0.function.devicemng.ability.biz.IAbilityBiz;
import com.hikvision.ivms87a0.function.devicemng.ability.biz.IGetAbilityLsn;
import com.hikvision.ivms87a0.function.devicemng.ability.biz.IUpdateAbilitys;
import com.hikvision.ivms87a0.function.devicemng.ability.view.IAbilityView;

import java.util.List;

/**
 * 能力集Pre
 *
 */

public class AbilityPre implements IAbilityPre {

    private IAbilityView mView = null;
    private IAbilityBiz mBiz = null;
    /**
     * Handler() with no Looper binds to the constructing thread's Looper, so the presenter must be
     * built on a thread that has one, such as the UI thread. All view calls run there.
     */
    private Handler handler = null;

    public AbilityPre(IAbilityView view) {
        mView = view;
        mBiz = new AbilityBiz();
        handler = new Handler();
    }

    @Override
    public void destroy() {
        // Only the view is cleared; requests already sent still finish, but their posted tasks see
        // null and do nothing.
        mView = null;
    }

    @Override
    public void getAbilityList(String sessionId, String resId) {
        mBiz.getList(sessionId, resId, new IGetAbilityLsn() {
            @Override
            public void onSuccess(final List<ObjAbility> list) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            mView.reset(list);
                            // onRefreshComplete runs on both success and failure so the
                            // pull-to-refresh spinner stops either way.
                            mView.onRefreshComplete();
                        }
                    }
                });
            }

            @Override
            public void onFail(final String code, final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            mView.getListFail(code, msg);
                            mView.onRefreshComplete();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void updateAbility(String sessionId, List<ObjAbility> list) {
        mBiz.updateAbility(sessionId, list, new IUpdateAbilitys() {
            @Override
            public void onSuccess() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            mView.updateSuccess();
                        }
                    }
                });
            }

            @Override
            public void onFail(final String code, final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            mView.updateFail(code, msg);
                        }
                    }
                });
            }
        });
    }
}
