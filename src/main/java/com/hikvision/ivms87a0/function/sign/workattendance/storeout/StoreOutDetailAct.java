/*
 * Shows the details of one sign-in record. It requests the record named by the "signinId" extra
 * through FooterBiz, and the answer comes back to onSuccess or onError, the CallBack methods,
 * which both move their work onto the UI thread. onSuccess fills the text rows, loads the sign-in
 * picture and marks the sign-in position on the Baidu map. The MapView's lifecycle is forwarded
 * from the activity's onResume, onPause and onDestroy. The picture url saved by onSuccess is what
 * onViewClicked opens full size.
 */
package com.hikvision.ivms87a0.function.sign.workattendance.storeout;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.sign.footer.bean.PersonDetailReqObj;
import com.hikvision.ivms87a0.function.sign.footer.bean.PersonDetailResObj;
import com.hikvision.ivms87a0.function.sign.footer.biz.FooterBiz;
import com.hikvision.ivms87a0.function.tasks.view.activity.BigPicAct;
import com.hikvision.ivms87a0.util.DateUtil;

public class StoreOutDetailAct extends BaseAct implements BaseBiz.CallBack {


    @BindView(R.id.alarm_title)
    TextView alarmTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.personName)
    TextView personName;
    @BindView(R.id.storeName)
    TextView storeName;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.L_1)
    LinearLayout L_1;
    @BindView(R.id.L_2)
    LinearLayout L_2;
    @BindView(R.id.time)
    TextView time;

    @BindView(R.id.cahosong)
    TextView cahosong;
    @BindView(R.id.kaoqingwenzi)
    TextView kaoqingwenzi;
    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;

    /**
     * Taken from bmapView in onCreate; onSuccess and addMoveCamera use it to add the marker and
     * move the camera.
     */
    BaiduMap mBaiduMap;
    FooterBiz footerBiz;
    /**
     * Set only when a record has a non-empty picture url; otherwise it stays null and imageView is
     * hidden.
     */
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_out_detail_act);
        ButterKnife.bind(this);
        setCustomToolbar(toolbar);

        mBaiduMap = bmapView.getMap();
        // Hides the map view's child at index 1 only when it is an ImageView or ZoomControls; a
        // child of any other type is left as it is.
        View child = bmapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        bmapView.showScaleControl(false);
        bmapView.showZoomControls(false);

        footerBiz = new FooterBiz(this);
        // The id is copied into the request unchecked, so a missing extra sends a null signinId.
        String sighId = getIntent().getStringExtra("signinId");
        PersonDetailReqObj personDetailReqObj = new PersonDetailReqObj();
        personDetailReqObj.setSigninId(sighId);
        // The fetch is asynchronous; the detail rows stay unfilled until onSuccess runs.
        footerBiz.fetchDetailById(personDetailReqObj);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Map resume runs after super, while map pause and destroy run before super, so the
        // MapView stops before the activity does.
        if (bmapView != null) {
            bmapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (bmapView != null) {
            bmapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (footerBiz != null) {
            footerBiz.destory();
        }
        if (bmapView != null) {
            bmapView.onDestroy();
        }
        super.onDestroy();
    }


    @Override
    public void onSuccess(final Object o) {
        // All view updates are wrapped in runOnUiThread so they run on the main thread, whatever
        // thread delivers the callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A result of any other type is ignored, as is a response whose data is null.
                if (o instanceof PersonDetailResObj) {
                    PersonDetailResObj personDetailResObj = (PersonDetailResObj) o;
                    if (personDetailResObj != null && personDetailResObj.getData() != null) {
                        personName.setText(personDetailResObj.getData().getName());
                        // The building row and the address row, each with its divider line, are
                        // hidden when their text is empty and shown otherwise.
                        if( TextUtils.isEmpty(personDetailResObj.getData().getBuildingName())){
                            L_1.setVisibility(View.GONE);
                            line1.setVisibility(View.GONE);
                        } else{
                            L_1.setVisibility(View.VISIBLE);
                            line1.setVisibility(View.VISIBLE);
                            storeName.setText(personDetailResObj.getData().getBuildingName());
                        }
                        if( TextUtils.isEmpty(personDetailResObj.getData().getAddressDetail())){
                            L_2.setVisibility(View.GONE);
                            line2.setVisibility(View.GONE);
                        } else{
                            L_2.setVisibility(View.VISIBLE);
                            line2.setVisibility(View.VISIBLE);
                            address.setText(personDetailResObj.getData().getAddressDetail());
                        }
                        time.setText(DateUtil.getTimeFromLongXieGangSecond(personDetailResObj.getData().getSigninTime()));
                        // Names are joined with commas and the trailing comma is cut off: for
                        // ["Li","Wang"] the loop builds "Li,Wang," and substring leaves "Li,Wang".
                        // A null list shows sign_zan_no, while an empty list leaves the text
                        // empty.
                        if (personDetailResObj.getData().getCcUserList() != null) {
                            String names = "";
                            for (String name : personDetailResObj.getData().getCcUserList()) {
                                names += name + ",";
                            }
                            if (names.length() > 0) {
                                names = names.substring(0, names.length() - 1);
                            }
                            cahosong.setText(names);
                        } else {
                            cahosong.setText(R.string.sign_zan_no);
                        }

                        // An empty remark falls back to the same sign_zan_no string.
                        if (TextUtils.isEmpty(personDetailResObj.getData().getSigninRemark())) {
                            kaoqingwenzi.setText(R.string.sign_zan_no);
                        } else {
                            kaoqingwenzi.setText(personDetailResObj.getData().getSigninRemark());
                        }
                        // Glide center-crops the picture into imageView, and url keeps the address
                        // for the full-size view.
                        if (!TextUtils.isEmpty(personDetailResObj.getData().getSigninUrl())) {
                            imageView.setVisibility(View.VISIBLE);
                            url = personDetailResObj.getData().getSigninUrl();
                            Glide.with(StoreOutDetailAct.this).load(personDetailResObj.getData().getSigninUrl())
                                    .centerCrop().into(imageView);
                        } else {
                            imageView.setVisibility(View.GONE);
                        }

                        // Places a red marker with zIndex 9 at signinLat and signinLng, then moves
                        // the camera to that point; each successful result adds one more overlay.
                        LatLng latLng = new LatLng(personDetailResObj.getData().getSigninLat(), personDetailResObj.getData().getSigninLng());
                        OverlayOptions ooA = new MarkerOptions().position(latLng).zIndex(9)
                                .icon(BitmapDescriptorFactory
                                        .fromResource(R.drawable.map_market_icon_red_png)).draggable(true);
                        mBaiduMap.addOverlay(ooA);
                        addMoveCamera(personDetailResObj.getData().getSigninLat(), personDetailResObj.getData().getSigninLng());
                    }
                }
            }
        });
    }

    /**
     * Centres the map on the given point at zoom level 16, animating the change over 1000 ms.
     */
    public void addMoveCamera(double latitude, double longitude) {
        LatLng cenpt = new LatLng(latitude, longitude);
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(cenpt)
                .zoom(16)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.animateMapStatus(mMapStatusUpdate, 1000);
    }

    /**
     * Only the message is shown, as a short toast; the error code is ignored.
     */
    @Override
    public void onError(String code, final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toastShort(msg);
            }
        });
    }

    @OnClick(R.id.imageView)
    public void onViewClicked() {
        // Opens BigPicAct with url under the "BIG_PIC" key; url is null when the record had no
        // picture.
        Intent intent = new Intent(this, BigPicAct.class);
        intent.putExtra("BIG_PIC", url);
        startActivity(intent);
    }
}
