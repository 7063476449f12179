/*
 * Forwards view requests for camera resources and collected cameras to an RTVideoBiz and hands
 * each success or failure back to the view. Every biz callback is wrapped in a Runnable posted to
 * a Handler made in the constructor, so view methods run on the thread that built the presenter,
 * and that thread needs a Looper. The view reference is the shared state: onDestory clears it, and
 * each posted Runnable checks it first, so results that arrive after teardown are dropped.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.presenter;

import android.os.Handler;

import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.ObjResource;
import com.hikvision.ivms87a0.function.videopatrol.realplay.biz.IOnCollectCameraLsn;
import com.hikvision.ivms87a0.function.videopatrol.realplay.biz.IOnGetCollectCameraLsn;
import com.hikvision.ivms87a0.function.videopatrol.realplay.biz.IOnGetResLsn;
import com.hikvision.ivms87a0.function.videopatrol.realplay.biz.IRTVideoBiz;
import com.hikvision.ivms87a0.function.videopatrol.realplay.biz.RTVideoBiz;
import com.hikvision.ivms87a0.function.videopatrol.realplay.view.IRTVideoView;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;

import java.util.List;

public class RTVideoPre implements IRTVideoPre {

    /**
     * Created once in the constructor and used by all three request methods.
     */
    private IRTVideoBiz rtVideoBiz = null;
    private IRTVideoView rtVideoView = null;
    private Handler handler = null;

    public RTVideoPre(IRTVideoView iView) {
        rtVideoBiz = new RTVideoBiz();
        this.rtVideoView = iView;
        // The no-argument Handler binds to the current thread's Looper, so building the presenter
        // on the main thread is what puts view updates there.
        handler = new Handler();
    }

    @Override
    public void loadResVideo(int page, int pageSize, String storeID, String sessionID) {
        // Paging values go straight to the biz; the presenter keeps no page state, so the caller
        // tracks which page it asked for.
        rtVideoBiz.get(page, pageSize, storeID, sessionID, new IOnGetResLsn() {
            @Override
            public void onSuccess(final List<ObjResource> lists) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (rtVideoView != null) {
                            rtVideoView.resetRes(lists);
                        }
                    }
                });
            }

            @Override
            public void onFail(String code, final String msg, String deatil) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (rtVideoView != null) {
                            rtVideoView.resetResError(msg);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onDestory() {
        // Requests already in flight are not cancelled; their callbacks still post, find the view
        // null and do nothing.
        rtVideoView = null;
    }


    /**
     * 添加或移除收藏
     *
     * @param sessionId     会话ID
     * @param storeId       商家ID
     * @param objResource   收藏操作的摄像头
     * @param isCollectted  收藏状态
     */
    public void collectCamera(String sessionId, String storeId, ObjResource objResource, String isCollectted) {
        // The view receives the ObjResource supplied by the biz success callback, not the argument
        // passed in here.
        rtVideoBiz.collectCamera(sessionId, storeId, objResource, isCollectted, new IOnCollectCameraLsn() {
            @Override
            public void onSuccess(final ObjResource objResource) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (rtVideoView != null) {
                            rtVideoView.onCollectCameraSuccess(objResource);
                        }
                    }
                });
            }

            @Override
            public void onFail(final BaseFailObj baseFailObj) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (rtVideoView != null) {
                            rtVideoView.onCollectCameraFail(baseFailObj);
                        }
                    }
                });

            }
        });
    }


    /**
     * 获取收藏摄像头列表
     * @param sessionId     会话ID
     * @param storeId       商家ID
     * @param pageNo        当前页码
     * @param pageSize      每页包含条数
     */
    public void getCollectedCameras(String sessionId, String storeId, int pageNo, int pageSize){
        // Same shape as loadResVideo, but failures pass the whole BaseFailObj to the view rather
        // than only a message.
        rtVideoBiz.getCollectCamera(sessionId, storeId, pageNo, pageSize, new IOnGetCollectCameraLsn() {
            @Override
            public void onSuccess(final List<ObjResource> objResources) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(rtVideoView != null){
                            rtVideoView.onGetColletedCameras(objResources);
                        }
                    }
                });
            }

            @Override
            public void onFail(final BaseFailObj baseFailObj) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(rtVideoView != null){
                            rtVideoView.getCollectCamerasFail(baseFailObj);
                        }
                    }
                });
            }
        });
    }
}
