/*
 * Loads the store list from the server, either paged by session or unpaged with the saved
 * location, and turns each row into a Store with its distance from the saved location. The result
 * replaces the whole Store table. In the HTTP callbacks a "200" code starts a new thread that runs
 * getStoreList, rewrites the database, collects image names that have no local file and hands both
 * lists to the listener. Other codes, unparsable bodies and network errors go to onFail or
 * onError. Local queries and image downloads are each handed to one helper object held in a field
 * and replaced on every call.
 */
package com.hikvision.ivms87a0.function.store.storelist.biz;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hikvision.ivms87a0.application.GetApplicationKey;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.config.FolderConstant;
import com.hikvision.ivms87a0.db.litepal.table.MyDBUtil;
import com.hikvision.ivms87a0.db.litepal.table.Store;
import com.hikvision.ivms87a0.function.store.Spf_MyLocation;
import com.hikvision.ivms87a0.function.store.storelist.bean.StoreListNoPageReqParams;
import com.hikvision.ivms87a0.function.store.storelist.bean.StoreListReqParams;
import com.hikvision.ivms87a0.function.store.storelist.bean.StoreListResRows;
import com.hikvision.ivms87a0.function.store.storelist.bean.StoreListResponse;
import com.hikvision.ivms87a0.http.MyHttpRequestHelper;
import com.hikvision.ivms87a0.http.MyHttpURL;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.FloatUtil;
import com.hikvision.ivms87a0.util.StringSubUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 *文件名: StoreBiz
 *功    能:处理门店列表的实现类
 *
 */
public class StoreBiz implements IStoreBiz{
    /**
     * Current local query; selectStoreList calls stop() on it and replaces it, so this instance
     * keeps only the latest one.
     */
    private AsyncSelectStore asyncSelectStore=null;
    private final static  String TAG="StoreBiz";
    /**
     * Shared by request building and by both response handlers.
     */
    private   Gson gson = new Gson();
    /**
     * Current image download, replaced by downPic in the same way.
     */
    private AsyncGetImage syncGetImg=null;
    @Override
    public void loadStoreList(int page,int  num,final String account,final String loginAccount,final IOnStoreListResultLsn lsn) {
        StoreListReqParams objParams = new StoreListReqParams();
        objParams.setPageNo(page);
        objParams.setPageSize(num);
        objParams.setSessionId(account);

        // The params object is serialized by Gson and parsed again so it can be passed as a
        // JSONObject; if that parse fails, onError is reported and nothing is sent.
        String strParams = gson.toJson(objParams);
        JSONObject param;
        try {
            param = new JSONObject(strParams);
        } catch (JSONException e) {
            e.printStackTrace();
            if (lsn != null) {
                lsn.onError("json数据拼接有误", e.toString());
            }
            return;
        }
        JSONObject requestJson = MyHttpRequestHelper.getRequestJson(objParams.toParams(), param, "10090");
        P.I("StoreBiz STORE_LIST="+MyHttpURL.STORE_LIST);
        P.I("StoreBiz requestJson="+requestJson);
        AsyncHttpExecute.getIns().executeHttpPost(GetApplicationKey.getApplication(),MyHttpURL.STORE_LIST, requestJson.toString(), new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        P.I("AsyncGetStoreList,json=" + responseString);
                        StoreListResponse storeResponse = null;
                        try {
                            Type listType = new TypeToken<StoreListResponse>(){}.getType();
                            // A JsonSyntaxException leaves storeResponse null, which falls through
                            // to onFail("0003") with the raw body.
                            storeResponse = gson.fromJson(responseString, listType);

                        } catch (JsonSyntaxException e1) {
                            e1.printStackTrace();
                        }
                        if(storeResponse!=null&&storeResponse.getCode()!=null){
                            final StoreListResponse storeResponseTemp = storeResponse;
                            // Only the exact string "200" counts as success. The database work
                            // runs on a new thread, so onSuccess is called from that thread rather
                            // than from the HTTP callback.
                            if("200".equals(storeResponse.getCode())){
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ArrayList<Store> resultList = getStoreList(storeResponseTemp,loginAccount);
                                        // The table is cleared whenever it has rows, including
                                        // rows of other accounts and even when the new list is
                                        // empty, so an empty result leaves no stores saved.
                                        if(MyDBUtil.isDataExists(Store.class.getSimpleName())){
                                            DataSupport.deleteAll(Store.class);
                                        }
                                        // A save failure is only printed; the listener still
                                        // receives the full list.
                                        try{
                                            if(resultList != null && resultList.size() > 0) {
                                                DataSupport.saveAll(resultList);
                                            }
                                        }catch(Exception e){
                                            e.printStackTrace();
                                        }
                                        ArrayList<String> noPicList=new ArrayList<>();
                                        // resultList cannot be null here because getStoreList
                                        // always returns a list.
                                        for(Store s :resultList) {
                                            // Stores with no image, or with the literal text
                                            // "null", are skipped. For the others, the name
                                            // cleaned by delspecialsign is looked up under the
                                            // store picture folder, and the original image string
                                            // is listed when no such file exists, ready to be
                                            // passed to downPic.
                                            if (TextUtils.isEmpty(s.getStoreImage()) || "null".equals(s.getStoreImage())) {
                                                continue;
                                            }
                                            String fileName =  StringUtil.delspecialsign(s.getStoreImage());
                                            if(fileName != null){
                                                File file = new File(FolderConstant.getStorePicPath() + fileName);
                                                if(!file.exists()){
                                                    noPicList.add(s.getStoreImage());
                                                }
                                            }
                                        }
                                        if(lsn!=null){
                                            lsn.onSuccess(resultList,noPicList);
                                        }
                                    }
                                }).start();
                            } else {
                                // The failure code is cut from the server code by getLast2P and
                                // falls back to "-1" when that returns null.
                                String code = StringSubUtil.getLast2P(storeResponse.getCode());
                                if (code == null) {
                                    code="-1";
                                }
                                String msg = StringUtil.getTrustString(storeResponse.getMessage());
                                if(lsn!=null){
                                    lsn.onFail(code,msg);
                                }
                            }
                        } else if(lsn!=null){
                            // Reached when the body did not parse or carried no code.
                            lsn.onFail("0003",responseString);
                        }


                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        P.I(TAG+", onFailure arg2="+responseString);
                        if(lsn!=null){
                            // Transport failures reach onError together with the raw response
                            // text.
                            lsn.onError("网络链接失败",responseString);
                        }
                    }
                });

    }


    /**
     * Returns an empty list when data or rows are missing. Otherwise it returns favorites followed
     * by the other stores, with each group sorted by distance and its first entry flagged by
     * setShowType(true).
     */
    private ArrayList<Store> getStoreList(StoreListResponse storeResponse,String account) {
        ArrayList<Store> resultList = new ArrayList<>();

        if(storeResponse.getData()!=null&&storeResponse.getData().getRows()!=null){
            ArrayList<Store> storeList=new ArrayList<>();
            ArrayList<Store> favoStoreList=new ArrayList<>();

            double lat = Spf_MyLocation.getLat(GetApplicationKey.getApplication());
            double lon =Spf_MyLocation.getLon(GetApplicationKey.getApplication());
            LatLng latLng=null;
            // A saved coordinate of exactly 0.0 on either axis counts as no location, so every
            // distance keeps the -1 set below.
            if(0.0!=lat&&0.0!=lon){
                 latLng = new LatLng(lat, lon);
            }

            ArrayList<StoreListResRows> storeListResRowses = storeResponse.getData().getRows();
            for(StoreListResRows s :storeListResRowses){
                // Null rows in the response are skipped.
                if(s!=null){


                    Store store=new Store();
                    store.setUserId(s.getUserId());
                    store.setAddressDetail(s.getAddressDetail());
                    // -1 marks an unknown distance, which SortStore places ahead of any measured
                    // one.
                    store.setDistance(-1f);
                    store.setFavoStore(s.isFavoStore());
                    store.setAddressPcc(s.getAddressPcc());
                    store.setStoreImage(s.getStoreImg());
                    store.setStoreID(s.getStoreId());
                    store.setStoreLat( s.getStoreLat());
                    store.setStoreLng(s.getStoreLng());
                    store.setLoginAccount(account);
                    String storeMeasure = s.getStoreMeasure();
                    store.setStoreMeasure(storeMeasure);
                    store.setStoreName(s.getStoreName());
                    store.setStoreTelphoneNumber(s.getStoreTelphoneNumber());


                    if(latLng!=null){
                        LatLng targetLng = new LatLng( s.getStoreLat(),  s.getStoreLng());
                        // DistanceUtil gives metres, and dividing by 1000 gives kilometres; for
                        // example 1534.7 m becomes 1.5347 before it passes through keepPointNum
                        // with 2.
                        float f = (float) DistanceUtil.getDistance(latLng, targetLng) / 1000;
                        f = FloatUtil.keepPointNum(f,2);
                        store.setDistance(f);

                    }
                    if(store.isFavoStore()) {
                        favoStoreList.add(store);
                    }else{
                        storeList.add(store);
                    }

                }
            }


            // Collections.sort is stable, so when no location is known and every distance is -1,
            // each group keeps the order the server sent.
            if(favoStoreList.size()>0) {
                Collections.sort(favoStoreList, new SortStore());
                // Only the first store of each group is flagged, which is the nearest favorite
                // here and the nearest non-favorite below.
                favoStoreList.get(0).setShowType(true);
            }

            if(storeList.size()>0) {
                Collections.sort(storeList, new SortStore());
                storeList.get(0).setShowType(true);
            }

            // Favorites come before all other stores whatever their distance.
            resultList.addAll(favoStoreList);
            resultList.addAll(storeList);
        }


        return resultList;
    }





    @Override
    public void selectStoreList(int page,int pageNum, String loginAccount, ISelectStoreList lsn) {
        // A null account is reported straight to lsn and no query is started.
        if(loginAccount==null){
            lsn.onFail("数据库查询错误", "null == loginAccount");
            return;
        }
        // stop() is called on any earlier query before a new AsyncSelectStore replaces it in the
        // field.
        if(asyncSelectStore!=null){
            asyncSelectStore.stop();
            asyncSelectStore=null;
        }
        asyncSelectStore=new AsyncSelectStore();
        asyncSelectStore.start(page,pageNum,loginAccount,lsn);
    }

    @Override
    public void downPic(List<String> maps) {
        P.I("downPic ");

        // Follows the same pattern as selectStoreList: the previous download is stopped before a
        // new AsyncGetImage starts on the given image names, such as the noPicList passed to
        // onSuccess.
        if(syncGetImg!=null){
            syncGetImg.stop();
            syncGetImg=null;
        }
        syncGetImg= new AsyncGetImage();
        syncGetImg.start(maps);
    }

    @Override
    public void loadStoreList(final String account, final IOnStoreListResultLsn lsn) {
        StoreListNoPageReqParams objParams = new StoreListNoPageReqParams();
        objParams.setStoreLat(Spf_MyLocation.getLat(
                RoboApp.getInstance().getApplicationContext()));
        objParams.setStoreLng(Spf_MyLocation.getLon(
                RoboApp.getInstance().getApplicationContext()));
        String strParams = gson.toJson(objParams);
        JSONObject param;
        try {
            param = new JSONObject(strParams);
        } catch (JSONException e) {
            e.printStackTrace();
            if (lsn != null) {
                lsn.onError("json数据拼接有误", e.toString());
            }
            return;
        }
        JSONObject requestJson = MyHttpRequestHelper.getRequestJson(objParams.toParams(), param, "10090");
        P.I("StoreBiz STORE_LIST="+MyHttpURL.STORE_LIST);
        P.I("StoreBiz requestJson="+requestJson);
        AsyncHttpExecute.getIns().executeHttpPost(GetApplicationKey.getApplication(),MyHttpURL.STORE_LIST_NO_PAGE, requestJson.toString(), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                P.I("AsyncGetStoreList,json=" + responseString);
                StoreListResponse storeResponse = null;
                try {
                    Type listType = new TypeToken<StoreListResponse>(){}.getType();
                    storeResponse = gson.fromJson(responseString, listType);

                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                }
                if(storeResponse!=null&&storeResponse.getCode()!=null){
                    final StoreListResponse storeResponseTemp = storeResponse;
                    if("200".equals(storeResponse.getCode())){
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ArrayList<Store> resultList = getStoreList(storeResponseTemp, account);
                                // Like the paged load, this replaces every Store row, so whichever
                                // of the two loads finishes last decides what the table holds.
                                if(MyDBUtil.isDataExists(Store.class.getSimpleName())){
                                    DataSupport.deleteAll(Store.class);
                                }
                                try{
                                    if(resultList != null && resultList.size() > 0) {
                                        DataSupport.saveAll(resultList);
                                    }
                                }catch(Exception e){
                                    e.printStackTrace();
                                }
                                ArrayList<String> noPicList=new ArrayList<>();
                                // Collects the non-empty image names whose cleaned file is missing
                                // under the store picture folder, exactly as the paged load does.
                                for(Store s :resultList) {
                                    if (TextUtils.isEmpty(s.getStoreImage()) || "null".equals(s.getStoreImage())) {
                                        continue;
                                    }
                                    String fileName =  StringUtil.delspecialsign(s.getStoreImage());
                                    if(fileName != null){
                                        File file = new File(FolderConstant.getStorePicPath() + fileName);
                                        if(!file.exists()){
                                            noPicList.add(s.getStoreImage());
                                        }
                                    }
                                }
                                if(lsn!=null){
                                    lsn.onSuccess(resultList,noPicList);
                                }
                            }
                        }).start();
                    } else {
                        // Codes other than 200 go through getLast2P, with "-1" used when it
                        // returns null.
                        String code = StringSubUtil.getLast2P(storeResponse.getCode());
                        if (code == null) {
                            code="-1";
                        }
                        String msg = StringUtil.getTrustString(storeResponse.getMessage());
                        if(lsn!=null){
                            lsn.onFail(code,msg);
                        }
                    }
                } else if(lsn!=null){
                    // Reached when the body did not parse or carried no code.
                    lsn.onFail("0003",responseString);
                }


            }
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                P.I(TAG+", onFailure arg2="+responseString);
                if(lsn!=null){
                    // Transport failures report onError with the raw response text.
                    lsn.onError("网络链接失败",responseString);
                }
            }
        });
    }
}
