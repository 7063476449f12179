/*
 * Shows a confirm screen that pairs a detector with a gateway. It reads names, a picture URL,
 * serials, the model and a verify code from intent extras, shows the second picture at once and
 * asks DeviceListPre for the first picture by model. The confirm menu item sends a relevance
 * request through the same presenter. Results come back through the IDeviceListView callbacks, and
 * only the relevance and picture callbacks do anything here. On success a dialog offers two
 * choices, each posting an EventBus tag and closing the screen.
 */
package com.hikvision.ivms87a0.function.devicemng.register.relevance;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.devicemng.list.bean.AddDeviceResObj;
import com.hikvision.ivms87a0.function.devicemng.list.bean.ObjDetector;
import com.hikvision.ivms87a0.function.devicemng.list.bean.ObjDevice;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceResource;
import com.hikvision.ivms87a0.function.devicemng.list.bean.RelationDeviceReqObj;
import com.hikvision.ivms87a0.function.devicemng.list.pre.DeviceListPre;
import com.hikvision.ivms87a0.function.devicemng.list.view.IDeviceListView;
import com.hikvision.ivms87a0.widget.Dialog.UploadProgressDialog;
import com.hikvision.ivms87a0.widget.Dialog.WaitDialog;

import java.util.List;

import org.simple.eventbus.EventBus;

public class WangGuanRTanCeAct extends BaseAct implements IDeviceListView {

    private Toolbar mToolbar = null;
    private ImageView image1, image2;
    private TextView text1, text2;
    /**
     * name1 and name2 label text1 and text2; pic2 is the URL loaded into image2.
     */
    private String name1, pic2, name2;
    /**
     * deviceSerial comes from the "detectorSerial" extra and wangSerial from "DEVICE_SERIAL"; both
     * go into the relevance request.
     */
    private String deviceSerial = null;
    private String deveiceMode = null;
    private String mValidateCode = null;
    private String wangSerial = null;
    /**
     * Created on the first successful relevance and reused after that.
     */
    private UploadProgressDialog uploadDialog = null;
    private WaitDialog mWaitDialog = null;
    /**
     * Created in onCreate with this activity as its view and released in onDestroy.
     */
    private DeviceListPre deviceListPre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wang_guan_r_tan_ce_act);
        mToolbar = (Toolbar) findViewById(R.id.deviceInfo_tb);

        setCustomToolbar(mToolbar);
        mToolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.white_back_st));


        image1 = (ImageView) findViewById(R.id.image1);
        image2 = (ImageView) findViewById(R.id.image2);
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        name1 = getIntent().getStringExtra("name1");
        name2 = getIntent().getStringExtra("name2");
        pic2 = getIntent().getStringExtra("pic2");
        wangSerial = getIntent().getStringExtra("DEVICE_SERIAL");
        deviceSerial = getIntent().getStringExtra("detectorSerial");
        deveiceMode = getIntent().getStringExtra("DEVICE_MODE");
        mValidateCode = getIntent().getStringExtra("VERIFY_CODE");
        // Built once here; touching outside does not dismiss it, so it stays up until a relevance
        // callback closes it.
        mWaitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        mWaitDialog.setCanceledOnTouchOutside(false);

        text1.setText(name1);
        text2.setText(name2);
        // image2 loads straight from the extra URL and has no placeholder, unlike image1.
        Glide.with(mContext).load(pic2).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(image2);
        deviceListPre = new DeviceListPre(this);
        // sessionId is inherited from BaseAct; the picture URL for image1 arrives in
        // getDevicePocSuccess, or the failure arrives in getDevicePocFail.
        deviceListPre.getDevicePoc(sessionId, deveiceMode);
    }


    private void showDialog() {
        // Lazy creation means the success text is set only once, however many times the dialog is
        // shown.
        if (uploadDialog == null) {
            uploadDialog = new UploadProgressDialog(mContext);
            uploadDialog.setCenterTextOnSuccess(getString(R.string.device_guanlian_success));
        }

        uploadDialog.show();
        // Both buttons post only a tag, with an empty Object as payload, so subscribers react to
        // the tag alone; each then closes the dialog before finishing.
        uploadDialog.showSuccess(getString(R.string.device_back_list), getString(R.string.device_go_on), new UploadProgressDialog.OnFinishActionPerformer() {
            @Override
            public void performLeftClick() {
                // Back to the gateway list
                EventBus.getDefault().post(new Object(),"TAG_BACK_TO_WANGGUAN_LIST");
                uploadDialog.dismiss();
                finish();
            }

            @Override
            public void performRightClick() {
                // Go on binding another sensor
                EventBus.getDefault().post(new Object(),"TAG_ADD_MORE");
                uploadDialog.dismiss();
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_comfirm, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        switch (id) {
            case R.id.menu_confirm:
                // The isShowing check avoids calling show twice, but every tap on confirm still
                // sends a new request.
                if (mWaitDialog != null && !mWaitDialog.isShowing()) {
                    mWaitDialog.show();
                }
                RelationDeviceReqObj  relationDeviceReqObj = new RelationDeviceReqObj();
                // operation and relevanceType are both fixed at 1 for every request sent from this
                // screen.
                relationDeviceReqObj.operation = 1;
                relationDeviceReqObj.relevanceType = 1;
                relationDeviceReqObj.devSerial = wangSerial;
                relationDeviceReqObj.detectorSerial = deviceSerial;
                relationDeviceReqObj.detectorModel = deveiceMode;
                relationDeviceReqObj.detectorCode = mValidateCode;

                // The outcome returns through relevanceDeviceSuccess or relevanceDeviceFail.
                deviceListPre.relevanceDevice(sessionId,relationDeviceReqObj);
                break;
            default:
                break;
        }
        // Every item, the confirm one included, is also passed on to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (deviceListPre != null) {
            // The presenter is released before the base teardown; the null check covers an early
            // exit from onCreate.
            deviceListPre.onDestory();
        }
        super.onDestroy();
    }

    /**
     * This screen has no use for the list, delete, update or add callbacks, so they are left
     * empty.
     */
    @Override
    public void reset(List<ObjDevice> datas) {

    }

    @Override
    public void getResource(List<ObjDeviceResource> datas, List<ObjDetector> result2) {

    }

    @Override
    public void ResRefreshComplete() {

    }

    @Override
    public void delSuccess(String deviceID) {

    }

    @Override
    public void delFail(String code, String msg) {

    }

    @Override
    public void updateSuccess(String deviceID, String newDevName) {

    }

    @Override
    public void updateFail(String code, String msg) {

    }

    @Override
    public void relevanceDeviceSuccess(RelationDeviceReqObj relationDeviceReqObj) {
        // Both relevance callbacks close the wait dialog first, so it never stays over the result
        // dialog or the toast.
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }

        showDialog();
    }

    @Override
    public void relevanceDeviceFail(String code, String msg) {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
        // Shows the server's message text as given; nothing else changes, so the user can press
        // confirm again.
        toastShort(msg);
    }

    @Override
    public void addDeviceSuccess(AddDeviceResObj addDeviceResObj) {

    }

    @Override
    public void addDeviceFail(String code, String msg) {

    }

    @Override
    public void getDevicePocSuccess(String picUrl) {
        // The placeholder stays until the image finishes loading.
        Glide.with(mContext).load(picUrl).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).
                placeholder(R.drawable.device_listitem_png).into(image1);
    }

    @Override
    public void getDevicePocFail(String code, String msg) {
        // A failure is only logged, so image1 keeps whatever the layout shows.
        log(msg);
    }
}
