/*
 * Runs a location sign-in form: a map marks the device position or a place the user picked, and
 * the user can attach one camera photo, write a remark, choose copied contacts and submit a record
 * of sign-in type 2. When the map has loaded, startGps requests one fix; the location listener
 * posts a MyRunnable that stores lat and lng, reverse-geocodes the address and moves the map.
 * onTbClicked validates the form and asks sighInBiz for the server time, and onSuccess then builds
 * and sends the sign-in request with that time. lat, lng, addressDrtail, buildingName,
 * mCurFlieName and selectedUserId are shared state that these callbacks and onActivityResult fill
 * in and the submit step reads. Biz results are posted to handler before they touch views, and
 * each result type is handled in its own branch.
 */
package com.hikvision.ivms87a0.function.sign.workattendance.storeout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.Glide;
import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.base.BaseFragment;
import com.hikvision.ivms87a0.config.FolderConstant;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.sign.contacts.bean.ContactsReqObj;
import com.hikvision.ivms87a0.function.sign.contacts.bean.ContactsResObj;
import com.hikvision.ivms87a0.function.sign.contacts.biz.FetchCCUserInfoBiz;
import com.hikvision.ivms87a0.function.sign.contacts.view.ContactsActivity;
import com.hikvision.ivms87a0.function.sign.workattendance.bean.SighInReqObj;
import com.hikvision.ivms87a0.function.sign.workattendance.bean.SighInResObj;
import com.hikvision.ivms87a0.function.sign.workattendance.bean.TimeSyncReqObj;
import com.hikvision.ivms87a0.function.sign.workattendance.bean.TimeSyncResObj;
import com.hikvision.ivms87a0.function.sign.workattendance.biz.SighInBiz;
import com.hikvision.ivms87a0.function.tasks.view.activity.BigPicAct;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.DateUtil;
import com.hikvision.ivms87a0.util.FileUtil;
import com.hikvision.ivms87a0.util.ImageUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class StoreOutFrg extends BaseFragment implements BaseBiz.CallBack{


    @BindView(R.id.bmapView)
    TextureMapView bmapView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    Unbinder unbinder;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.chaosong_name)
    TextView chaosongName;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.t2222)
    ImageView t2222;
    @BindView(R.id.R3)
    RelativeLayout R3;
    @BindView(R.id.linear)
    View linear;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.offline_tvCount)
    TextView offlineTvCount;
    @BindView(R.id.addImage)
    ImageView addImage;
    @BindView(R.id.tb)
    TextView tb;
    @BindView(R.id.deleteImage)
    ImageView deleteImage;
    @BindView(R.id.parentView)
    LinearLayout parentView;


    /**
     * Taken from bmapView in init; MyRunnable skips a fix while this is still null.
     */
    BaiduMap mBaiduMap;
    /**
     * Shown when a submission starts and dismissed on any biz success or error.
     */
    WaitDialog mWaitDialog = null;
    FetchCCUserInfoBiz fetchCCUserInfoBiz;
    /**
     * The contact list from the latest ContactsResObj, used to turn ids returned by the contacts
     * screen back into names; null until the first fetch succeeds.
     */
    List<ContactsResObj.DataBean> dataBeanList;
    SighInBiz sighInBiz;
    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    /**
     * buildingName comes only from a picked place, while addressDrtail comes from a picked place
     * or from reverse geocoding; both are sent with the request.
     */
    String addressDrtail, buildingName;

    /**
     * Replaced on every fix, but earlier instances still queued on handler run as well.
     */
    MyRunnable myRunnable;
    /**
     * Measures the gap between the root view height and the scroll view height; when the gap
     * exceeds 100 pixels, the scroll view is scrolled to its bottom 300 ms later.
     */
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int keyheight = scrollView.getRootView().getHeight() - scrollView.getHeight();
            if (keyheight > 100) {
                log("<100");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 300);
            } else {
                log(">100");

            }
        }
    };
    /**
     * 0/0 means no position yet, and onTbClicked refuses to submit while both are zero.
     */
    double lat = 0, lng = 0;
    /**
     * All location fixes and biz callbacks pass through this handler, and onDestroyView drops
     * everything still pending on it.
     */
    Handler handler = new Handler();

    private BDLocationListener myMapLicationListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(final BDLocation location) {
            // The fix is not handled here but 300 ms later on the handler, where MyRunnable may
            // touch the map and views.
            myRunnable = new MyRunnable(location);
           handler.postDelayed(myRunnable, 300);
        }
    };

    /**
     * Ids of the contacts to copy, sent as ccUserIds; filled from flagged contacts in a fetch
     * result or from the contacts screen.
     */
    List<String> selectedUserId = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.storeout_frg;
    }

    @Override
    public void onPause() {
        // TextureMapView needs the fragment's lifecycle forwarded to it; onDestroyView does the
        // same for destroy.
        bmapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        bmapView.onResume();
        super.onResume();
    }


    @OnClick(R.id.tb)
    public void onTbClicked() {
        ClickAgent.onEvent(mContext, "check_out_submit");
        // With no fix and no picked place, lat and lng are both still 0, so only a toast appears
        // and no request is made.
        if (lat == 0 && lng == 0) {
            Toaster.showShort(mContext, getString(R.string.sign_no_gps));
        }
        else if(edit.getText().toString().length() >0 && StringUtil.containsEmoji(edit.getText().toString())){
            Toaster.showShort(mContext, getString(R.string.emoji_is_not_supported));
        }
        else {
            // Submitting is two requests: the time sync comes first, and its TimeSyncResObj in
            // onSuccess triggers the actual sign-in with the server time.
            mWaitDialog.show();
            sighInBiz.timeSync(new TimeSyncReqObj());
        }
    }

    @Override
    public void init(View view) {
        unbinder = ButterKnife.bind(this, view);

        mWaitDialog = new WaitDialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);

        // Child 0 is the surface that gets the touch handler below; child 1 is hidden separately.
        View mapChild = bmapView.getChildAt(0);

        fetchCCUserInfoBiz = new FetchCCUserInfoBiz(this);
        sighInBiz = new SighInBiz(this);

        //隐藏比例尺和缩放控件
        View child = bmapView.getChildAt(1);
        // The child at index 1 is hidden only when it is an ImageView or ZoomControls, so any
        // other view there stays visible.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        //设置比例尺
        bmapView.showScaleControl(false);
        //设置缩放大小
        bmapView.showZoomControls(false);

        // While a finger is down, the scroll view is barred from intercepting, so a drag pans the
        // map instead of scrolling the page; ACTION_UP lifts the bar. Returning false still lets
        // the map handle the event.
        mapChild.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP)
                    scrollView.requestDisallowInterceptTouchEvent(false);
                else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });


        mBaiduMap = bmapView.getMap();
        // A fix is requested only after the map has loaded, so the marker and camera move in
        // MyRunnable act on a ready map.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                startGps();
            }
        });

        mLocationClient = new LocationClient(getActivity().getApplicationContext()); //声明LocationClient类
        // The listener is registered once here; startGps may stop and restart the client but never
        // registers it again.
        mLocationClient.registerLocationListener(myMapLicationListener);      //注册监听函数
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int len = s.length();
                offlineTvCount.setText("" + len);
                // The toast fires only when the length equals exactly 50, so it appears again each
                // time the text reaches that length.
                if (len == 50) {
                    Toaster.showShort(mContext, getString(R.string.wenzi_count));

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        fetchCCUserInfoBiz = new FetchCCUserInfoBiz(this);
        // The first contact fetch preselects flagged contacts through onSuccess.
        fetchCCUserInfoBiz.fetchCCUserInfo(new ContactsReqObj());
    }

    @Subscriber(tag = "commitQiandao")
    public void commitQiandao(Object o) {
        if (fetchCCUserInfoBiz != null) {
            fetchCCUserInfoBiz = new FetchCCUserInfoBiz(this);
            fetchCCUserInfoBiz.fetchCCUserInfo(new ContactsReqObj());
        }
    }


    @Override
    public void onDestroyView() {
        // The map is destroyed first and pending handler tasks are removed, so no queued
        // MyRunnable or callback runs afterwards. The location client is stopped, and the fields
        // are nulled by unbind last.
        if (bmapView != null) {
            bmapView.onDestroy();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (fetchCCUserInfoBiz != null) {
            fetchCCUserInfoBiz.destory();
        }
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(myMapLicationListener);
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.image2, R.id.t2222, R.id.addImage, R.id.tb, R.id.deleteImage})
    public void onViewClicked(View view) {
        // tb is also bound to this method but has no case here, so a click on it does nothing
        // beyond onTbClicked.
        switch (view.getId()) {
            case R.id.image2:       //搜索位置
                ClickAgent.onEvent(mContext, "check_out_adjust_location");
                Intent intent3 = new Intent(mContext, SearchPOiAct.class);
                startActivityForResult(intent3, REQ_POI);
                break;
            case R.id.t2222:
                ClickAgent.onEvent(mContext, "check_out_copyperson");
                Intent intent = new Intent(mContext, ContactsActivity.class);
                // The current selection is passed so the contacts screen can show it; the extra is
                // left out when nothing is selected.
                if (selectedUserId.size() > 0) {
                    intent.putExtra("selected", (Serializable) selectedUserId);
                }
                // Code 101 is never tested by name: onActivityResult handles it in its final
                // branch, which treats any other request code that returns data as a contacts
                // result.
                startActivityForResult(intent, 101);
                break;
            case R.id.addImage:
                ClickAgent.onEvent(mContext, "check_out_image");
                // A non-null mCurFlieName means a photo is attached, so a tap opens the full-size
                // view instead of the camera.
                if (mCurFlieName == null) {
                    openSysCamera();
                } else {
                    Intent intent2 = new Intent(mContext, BigPicAct.class);
                    intent2.putExtra("BIG_PIC", FolderConstant.getOfflineOriPath() + "/" + mCurFlieName);
                    startActivity(intent2);
                }
                break;
            case R.id.deleteImage:
                deleteImage.setVisibility(View.GONE);
                // Only the reference is dropped; the captured file remains in the offline folder.
                mCurFlieName = null;
                addImage.setImageResource(R.drawable.btn_addchaosongren);
                break;
        }
    }

    public LocationClient mLocationClient = null;

    private void startGps() {
        address.setText(R.string.sign_get_add_ing);
        // The client is stopped first, so the option set below takes effect when it starts again.
        if (mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        int span = 0;
        option.setTimeOut(10000);
        option.setScanSpan(span);//0 即仅定位一次
        option.setIsNeedAddress(true);//设置需要地址信息
        option.setOpenGps(true);//设置使用gps
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Request codes for startActivityForResult, kept apart from the 101 used for the contacts
     * screen.
     */
    static final int REQ_IMAGE_CAPTURE = 1110;
    static final int REQ_POI = 10010;

    /**
     * 拍照
     * 需要判断sd卡是否存在
     * 图片放到 FolderConstant.getOfflineOriPath() 目录里面 mCurFlieName = 当前时间.JPEG
     */
    private String mCurFlieName = null;
    /**
     * The output Uri handed to the camera; onActivityResult accepts a capture only when it is set.
     */
    private Uri mCurUri = null;
    /**
     * A new file name <current millis>.JPEG is created for each capture. If external storage is
     * not mounted, file stays null, the camera is never started and mCurFlieName is left
     * unchanged.
     */
    private void openSysCamera() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String sdcardState = Environment.getExternalStorageState();
        String sdcardPathDir = FolderConstant.getOfflineOriPath();
        File file = null;
        if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
            // 有sd卡，目录不存在则创建
            File fileDir = new File(sdcardPathDir);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            // The name is set before the camera returns; onActivityResult clears it again on a
            // failed or missing capture, so no photo is treated as attached.
            mCurFlieName = System.currentTimeMillis() + ".JPEG";
            String imgDir = sdcardPathDir + "/" + mCurFlieName;
            file = new File(imgDir);
        }

        if (file != null) {
            mCurUri = Uri.fromFile(file);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCurUri);
            startActivityForResult(openCameraIntent, REQ_IMAGE_CAPTURE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Three cases: the camera capture, a place picked on SearchPOiAct, and any other code with
        // data, which is treated as a contacts result.
        if (requestCode == REQ_IMAGE_CAPTURE) {
            if (resultCode == Activity.RESULT_OK) {
                if (mCurUri != null && !TextUtils.isEmpty(mCurFlieName)) {
                    // Even with RESULT_OK, the photo is shown only if the file exists; otherwise
                    // the name is cleared.
                    if (FileUtil.checkExists(FolderConstant.getOfflineOriPath() + "/" + mCurFlieName)) {
                        Glide.with(mContext).load(FolderConstant.getOfflineOriPath() + "/" + mCurFlieName).centerCrop().into(addImage);
                        deleteImage.setVisibility(View.VISIBLE);
                    } else {
                        mCurFlieName = null;
                    }
                } else {
                    mCurFlieName = null;
                }
            } else {
                mCurFlieName = null;
            }
        } else if (requestCode == REQ_POI) {
            if (data != null) {
                PoiInfo poiInfo = data.getParcelableExtra("poiInfo");
               // A picked place overrides the GPS fix: lat, lng and both address fields are
               // replaced. The label prefers the building name, then the address, then an
               // unknown-address text.
               if(poiInfo != null && poiInfo.location != null){
                   lat = poiInfo.location.latitude;
                   lng = poiInfo.location.longitude;
                   addressDrtail = poiInfo.address;
                   buildingName = poiInfo.name;
                   if (!TextUtils.isEmpty(buildingName)) {
                       address.setText(buildingName);
                   } else if (!TextUtils.isEmpty(addressDrtail)) {
                       address.setText(addressDrtail);
                   } else {
                       address.setText(getString(R.string.sign_unknow_add));
                   }
                   // The map is redrawn with a single marker at the picked point, and the camera
                   // zooms to level 13.
                   mHandler.post(new Runnable() {
                       @Override
                       public void run() {
                           mBaiduMap.clear();
                           LatLng latLng = new LatLng(lat, lng);
                           OverlayOptions ooA = new MarkerOptions().position(latLng).zIndex(9).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_market_icon_blue_png)).draggable(true);
                           mBaiduMap.addOverlay(ooA);
                           addMoveCamera(latLng, 13);
                       }
                   });
                }
            }

        } else {
            if (data != null) {
                // A missing "selected" extra clears the selection and resets the icon. Otherwise
                // names are built up as, for example, "X,Y," and the trailing comma is cut to give
                // "X,Y".
                selectedUserId.clear();
                if (data.getSerializableExtra("selected") == null) {
                    chaosongName.setText("");
                    t2222.setImageResource(R.drawable.btn_tianjia);
                } else {
                    selectedUserId.addAll((List<String>) data.getSerializableExtra("selected"));
                    String name = "";
                    for (String userid : selectedUserId) {
                        // If contacts have never loaded, an empty list is used instead, so no
                        // names match and the add icon is shown.
                        for (ContactsResObj.DataBean dataBean : dataBeanList != null ? dataBeanList : new ArrayList<ContactsResObj.DataBean>()) {
                            if (dataBean.getUserId() != null && dataBean.getUserId().equals(userid)) {
                                name = name + dataBean.getName() + ",";
                            }
                        }
                    }
                    if (name.length() > 0) {
                        name = name.substring(0, name.length() - 1);
                        t2222.setImageResource(R.drawable.btn_shuru);
                    } else {
                        t2222.setImageResource(R.drawable.btn_tianjia);
                    }
                    chaosongName.setText(name);

                }
            }
        }
    }



    @Override
    public void onSuccess(final Object o) {
        // Each branch checks that a bound view is non-null, so a response that arrives after
        // unbind does nothing.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (o instanceof ContactsResObj) {
                    if (chaosongName != null) {
                        if (mWaitDialog != null) {
                            mWaitDialog.dismiss();
                        }
                        // A contact result replaces the whole selection with the entries whose
                        // flag is set, so a manual choice is lost on each refetch.
                        selectedUserId.clear();
                        chaosongName.setText("");
                        ContactsResObj contactsResObj = (ContactsResObj) o;
                        if (contactsResObj != null && contactsResObj.getData() != null) {
                            String name = "";
                            dataBeanList = contactsResObj.getData();
                            for (ContactsResObj.DataBean dataBean : contactsResObj.getData()) {
                                if (dataBean.getFlag()) {
                                    selectedUserId.add(dataBean.getUserId());
                                    name += dataBean.getName() + ",";
                                }
                            }
                            if (name.length() > 0) {
                                name = name.substring(0, name.length() - 1);
                                t2222.setImageResource(R.drawable.btn_shuru);
                            } else {
                                t2222.setImageResource(R.drawable.btn_tianjia);
                            }
                            chaosongName.setText(name);
                        } else {
                            t2222.setImageResource(R.drawable.btn_tianjia);
                            chaosongName.setText("");
                        }
                    }
                } else if (o instanceof SighInResObj) {
                    if (edit != null) {
                        if (mWaitDialog != null) {
                            mWaitDialog.dismiss();
                        }
                        // After a successful sign-in, the remark and the photo are reset. The two
                        // posted events include "commitQiandao", which makes commitQiandao refetch
                        // contacts.
                        edit.setText("");
                        deleteImage.setVisibility(View.GONE);
                        mCurFlieName = null;
                        addImage.setImageResource(R.drawable.btn_addchaosongren);
                        Toaster.showShort(mContext, getString(R.string.sign_success));
                        EventBus.getDefault().post(new Object(), "ToFooter");
                        EventBus.getDefault().post(new Object(), "commitQiandao");
                    }

                } else if (o instanceof TimeSyncResObj) {
                    if (edit != null) {
                        // A photo exists only while mCurFlieName is set. It is compressed,
                        // watermarked and written to a copy in the cache folder, which the upload
                        // sends, so the still itself stays unmarked for a later retry.
                        if (mCurFlieName != null) {
                            // The watermark address uses the same order of preference as the
                            // address label.
                            String finaladd = "";
                            if (!TextUtils.isEmpty(buildingName)) {
                                finaladd = buildingName;
                            } else if (!TextUtils.isEmpty(addressDrtail)) {
                                finaladd = addressDrtail;
                            } else {
                                finaladd = getString(R.string.sign_unknow_add);
                            }
                            Bitmap bitmap = ImageUtil.compImage(FolderConstant.getOfflineOriPath() + "/" + mCurFlieName, 500);
                            bitmap = ImageUtil.drawShadow(bitmap);
                            // Names longer than 15 characters are cut to their first 15 characters
                            // plus "...", and the address line below is cut the same way.
                            bitmap = ImageUtil.drawTextToLeftBottom(mContext, bitmap, Spf_LoginInfo.getUserName(mContext).length() > 15 ? Spf_LoginInfo.getUserName(mContext).substring(0, 15) + "..." : Spf_LoginInfo.getUserName(mContext), 5, Color.WHITE, 3, 15);
                            bitmap = ImageUtil.drawTextToLeftBottom(mContext, bitmap, finaladd.length() > 15 ? finaladd.substring(0, 15) + "..." : finaladd, 5, Color.WHITE, 3, 9);
                            // The timestamp drawn on the photo is the server time from the sync
                            // response, not the device clock.
                            bitmap = ImageUtil.drawTextToLeftBottom(mContext, bitmap, DateUtil.getTimeFromLong(((TimeSyncResObj) o).getData()), 5, Color.WHITE, 3, 3);

                            ImageUtil.savePicFromBmp(new File(mContext.getCacheDir(), mCurFlieName).getPath(), bitmap);
                        }
                        // The request is built whether or not a photo is attached.
                        SighInReqObj sighInReqObj = new SighInReqObj();

                        sighInReqObj.setAddressDetail(addressDrtail);
                        sighInReqObj.setBuildingName(buildingName);
                        sighInReqObj.setSigninRemark(edit.getText().toString());
                        sighInReqObj.setSigninLat(lat);
                        // The server time is sent as its decimal string form.
                        sighInReqObj.setSigninTime(((TimeSyncResObj) o).getData() + "");
                        sighInReqObj.setSigninLng(lng);
                        sighInReqObj.setCcUserIds(selectedUserId);
                        sighInReqObj.setSigninType(2);
                        if (mCurFlieName != null) {
                            HashMap<String, File> stringFileHashMap = new HashMap<>();
                            stringFileHashMap.put("picpath", new File(mContext.getCacheDir(), mCurFlieName));
                            sighInReqObj.stringFileHashMap = stringFileHashMap;
                        }
                        sighInBiz.sighIn(sighInReqObj);

                    }
                }
            }
        });
    }

    /**
     * A zoom of 0 only recenters the map and keeps the current zoom; any other value also sets the
     * zoom. Either change is animated over 1000 ms.
     */
    public void addMoveCamera(LatLng cenpt, double zoom) {
        MapStatus mMapStatus;
        //定义MapStatus
        if (zoom == 0) {
            mMapStatus = new MapStatus.Builder()
                    .target(cenpt)
                    .build();
        } else {
            mMapStatus = new MapStatus.Builder()
                    .target(cenpt)
                    .zoom((float) zoom)
                    .build();
        }
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mBaiduMap.animateMapStatus(mMapStatusUpdate, 1000);
    }

    @Override
    public void onError(String code, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mWaitDialog != null) {
                    mWaitDialog.dismiss();
                }
                Toaster.showShort(mContext, msg);
            }
        });
    }


    /**
     * Carries one location fix from the listener to the handler.
     */
    class MyRunnable implements Runnable {

        BDLocation location;

        public MyRunnable(BDLocation location) {
            this.location = location;

        }

        @Override
        public void run() {
            //mapView 销毁后不在处理新接收的位置
            if (mBaiduMap == null || address == null){
                return;
            }
            // Old markers and the info window are cleared before the fix is checked, so a rejected
            // fix also leaves the map empty.
            mBaiduMap.clear();
            mBaiduMap.hideInfoWindow();
            // A fix counts only when latitude and longitude are both above zero; otherwise lat and
            // lng keep their earlier values and an error is shown.
            if (location != null && location.getLatitude() > 0 && location.getLongitude() > 0 && location.getLatitude() != 4.9E-324 && location.getLatitude() != 4.9E-324) {
                P.I("签到 百度地图定位, lat="+location.getLatitude()+",lon"+location.getLongitude());
                lat = location.getLatitude();
                lng = location.getLongitude();
                final LatLng mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                // A new GeoCoder is made for each fix and destroyed in its own callback. Only a
                // result without error updates addressDrtail and the label, and buildingName is
                // left unchanged.
                final GeoCoder geoCoder = GeoCoder.newInstance();
                geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {

                            if (address != null) {
                                addressDrtail = result.getAddress();
                                address.setText(result.getAddress());
                            }
                        }
                        geoCoder.destroy();
                    }
                });
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mLatLng));
                OverlayOptions ooA = new MarkerOptions().position(mLatLng).zIndex(9).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_market_icon_blue_png)).draggable(true);
                mBaiduMap.addOverlay(ooA);
                addMoveCamera(mLatLng, 13);

            } else {
                Toaster.showShort(mContext, getString(R.string.sign_get_add_error));
                address.setText(R.string.sign_get_add_error);
                P.I("百度定位, 未定位成功");
            }
            // The client is stopped after handling each fix, so a new position is only requested
            // when startGps runs again.
            if (mLocationClient != null && mLocationClient.isStarted()) {
                mLocationClient.stop();
            }
        }
    }
}
