/*
 * Connects an IStoreModeAlarmView to StoreModeAlarmImpBiz for listing, adding or modifying,
 * deleting and switching on store alarm plans. Each method passes its request to the biz layer,
 * and when the listener fires it calls the matching view method directly. There is no Handler, so
 * the view runs on whatever thread the biz callback uses. The other operations echo back the plan,
 * defence id or status they were given, and destory() clears the view so later results are
 * ignored.
 */
package com.hikvision.ivms87a0.function.storemode.presenter;

import com.hikvision.ivms87a0.function.storemode.bean.StoreAlarmPlanObj;
import com.hikvision.ivms87a0.function.storemode.biz.IStoreModeAlarmBiz;
import com.hikvision.ivms87a0.function.storemode.biz.StoreModeAlarmImpBiz;
import com.hikvision.ivms87a0.function.storemode.view.IStoreModeAlarmView;

import java.util.List;

public class StoreModeAlarmPre {

    private IStoreModeAlarmView iStoreModeAlarmView;
    private IStoreModeAlarmBiz iStoreModeAlarmBiz;


    public StoreModeAlarmPre(IStoreModeAlarmView iStoreModeAlarmView) {
        this.iStoreModeAlarmView = iStoreModeAlarmView;
        iStoreModeAlarmBiz=new StoreModeAlarmImpBiz();
    }


    public void getPlanList(String sessionId,String storeId) {
        iStoreModeAlarmBiz.getStoreAlarmsPlan(sessionId,storeId, new StoreModeAlarmImpBiz.IOnGetStoreAlarmsPlanLsn() {
            // status is taken from the response data; -1 means the biz layer found no data or
            // rows.
            @Override
            public void onFinish(final List<StoreAlarmPlanObj> objs,final int status) {
                if(iStoreModeAlarmView!=null) {
                    iStoreModeAlarmView.getPlanList(objs,status);
                }

            }

            // The error code and message are discarded. The view gets the same (null, -1) pair the
            // biz layer uses for a response without rows, so both cases reach it in one shape.
            @Override
            public void onError(String errorCode, String msg) {
                if(iStoreModeAlarmView!=null) {
                    iStoreModeAlarmView.getPlanList(null, -1);
                }
            }
        });
    }

    public void addSetPlan(String sessionId, final StoreAlarmPlanObj alarmPlanObj) {
        iStoreModeAlarmBiz.addResetStoreAlarmsPlan(sessionId, alarmPlanObj, new StoreModeAlarmImpBiz.IOnDealStoreAlarmsPlanLsn() {
            // The success flag is ignored: true is passed, with a null message and the same
            // alarmPlanObj the caller supplied.
            @Override
            public void onFinish(final boolean success) {
               if(iStoreModeAlarmView!=null){
                   iStoreModeAlarmView.addSetPlan(true,null,alarmPlanObj);
               }
            }

            // On failure only the message is forwarded; the error code is dropped.
            @Override
            public void onError(String errorCode, String msg) {
                if(iStoreModeAlarmView!=null){
                    iStoreModeAlarmView.addSetPlan(false,msg,alarmPlanObj);
                }
            }
        });
    }

    public void delPlan(String sessionId, final String storeId,final String defenceId) {
        iStoreModeAlarmBiz.deleteStoreAlarmsPlan(sessionId, storeId,defenceId, new StoreModeAlarmImpBiz.IOnDealStoreAlarmsPlanLsn() {
            // The defenceId captured from the call tells the view which plan was removed; storeId
            // is not passed on.
            @Override
            public void onFinish(final boolean success) {
                if(iStoreModeAlarmView!=null){
                    iStoreModeAlarmView.deletPlan(true,null,defenceId);
                }
            }

            // As with the other operations, the error code is dropped and only msg reaches the
            // view alongside the defenceId.
            @Override
            public void onError(String errorCode, String msg) {
                if(iStoreModeAlarmView!=null){
                    if (iStoreModeAlarmView!=null){
                        iStoreModeAlarmView.deletPlan(false,msg,defenceId);
                    }
                }
            }
        });
    }

    public void setPlanOn(String sessionId, final String storeId,final int status) {
        iStoreModeAlarmBiz.setStoreAlarmsPlanOn(sessionId, storeId,status, new StoreModeAlarmImpBiz.IOnDealStoreAlarmsPlanLsn() {
            // The requested status, not a value from the server, is echoed to the view on both
            // success and failure.
            @Override
            public void onFinish(final boolean success) {
                if(iStoreModeAlarmView!=null){
                    iStoreModeAlarmView.setPlanOn(true,status,null);
                }
            }

            @Override
            public void onError(String errorCode, String msg) {
                if(iStoreModeAlarmView!=null){
                    if (iStoreModeAlarmView!=null){
                        iStoreModeAlarmView.setPlanOn(false,status,msg);
                    }
                }
            }
        });
    }

    /**
     * Only clears the view. Pending requests still complete, and their callbacks then skip the
     * view.
     */
    public void destory(){
        iStoreModeAlarmView=null;
    }
}
