/*
 * Shows the details of one attendance sign-in record. onCreate binds the views, creates a
 * FooterBiz with this activity as its callback, and requests the record named by the "signinId"
 * intent extra. Results may arrive off the main thread, so onSuccess and onError post their work
 * to the UI thread. On success the text fields are filled, with the sign_zan_no string used where
 * a value is empty, and the photo is loaded with Glide while its URL is kept. Tapping the image
 * opens BigPicAct with that URL, and onDestroy releases the FooterBiz.
 */
package com.hikvision.ivms87a0.function.sign.workattendance.storein;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.sign.footer.bean.PersonDetailReqObj;
import com.hikvision.ivms87a0.function.sign.footer.bean.PersonDetailResObj;
import com.hikvision.ivms87a0.function.sign.footer.biz.FooterBiz;
import com.hikvision.ivms87a0.function.tasks.view.activity.BigPicAct;
import com.hikvision.ivms87a0.util.DateUtil;

/**
 * 考勤签到详情页面
 *
 */
public class StoreInDetailAct extends BaseAct implements BaseBiz.CallBack{

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.alarm_title)
    TextView alarmTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.personName)
    TextView personName;
    @BindView(R.id.storeName)
    TextView storeName;
    @BindView(R.id.resouseName)
    TextView resouseName;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.cahosong)
    TextView cahosong;
    @BindView(R.id.kaoqingwenzi)
    TextView kaoqingwenzi;
    FooterBiz footerBiz;

    /**
     * Set only when the response carries a non-empty signinUrl; until then it is null, and a click
     * passes null as BIG_PIC.
     */
    String url;//大图用

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_in_detail_act);
        ButterKnife.bind(this);//解析注解
        setCustomToolbar(toolbar);
        footerBiz =  new FooterBiz(this);

        // A missing extra leaves sighId null, and that null is sent in the request as is.
        String sighId = getIntent().getStringExtra("signinId");
        PersonDetailReqObj reqObj =new PersonDetailReqObj();
        reqObj.setSigninId(sighId);
        footerBiz.fetchDetailById(reqObj);//拉取数据去
    }

    @Override
    protected void onDestroy() {
        // footerBiz is null only if onCreate stopped before creating it.
        if(footerBiz !=null){
            footerBiz.destory();
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(final Object o) {
        // Views may only be touched on the main thread, and the callback thread is not known here.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Responses of any other type are ignored without updating the screen.
                if(o instanceof  PersonDetailResObj){
                    PersonDetailResObj resObj = (PersonDetailResObj) o;
                    if(resObj !=null&&resObj.getData()!=null){
                        //人员名称
                        personName.setText(resObj.getData().getName());
                        //签到门店名称
                        storeName.setText(resObj.getData().getStoreName());
                        //资源名称
                        if(TextUtils.isEmpty(resObj.getData().getResourceName())){
                            // An empty or null resource name shows the placeholder string instead.
                            resouseName.setText(R.string.sign_zan_no);

                        }else {
                            resouseName.setText(resObj.getData().getResourceName());
                        }

                        //签到时间
                        time.setText(DateUtil.getTimeFromLongXieGangSecond(resObj.getData().getSigninTime()));

                        //抄送
                        if(resObj.getData().getCcUserList()!=null){
                            // Joins the names with commas and drops the trailing one, for example
                            // ["A","B"] gives "A,B," and then "A,B". An empty list leaves name as
                            // "", so the field shows blank rather than the placeholder.
                            String name="";
                            for (String names:resObj.getData().getCcUserList()){
                                name+=names+",";
                            }
                            if(name.length()>0){
                                name=name.substring(0,name.length()-1);
                            }
                            cahosong.setText(name);
                        }else {
                            cahosong.setText(R.string.sign_zan_no);
                        }

                        //考勤文字
                        if(TextUtils.isEmpty(resObj.getData().getSigninRemark())){
                            kaoqingwenzi.setText(R.string.sign_zan_no);
                        }else {
                            kaoqingwenzi.setText(resObj.getData().getSigninRemark());
                        }

                        // With no URL the image view keeps its layout content and url stays null.
                        if(!TextUtils.isEmpty(resObj.getData().getSigninUrl())){
                            url=resObj.getData().getSigninUrl();
                            // centerCrop scales the photo to fill the view, cropping the overflow.
                            Glide.with(StoreInDetailAct.this)
                                    .load(resObj.getData().getSigninUrl())
                                    .centerCrop()
                                    .into(imageView);
                        }



                    }
                }
            }
        });

    }
    @Override
    public void onError(String code, final String msg) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
               // Shows either the server's validation message or the fixed request-failure text
               // from the biz layer.
               toastShort(msg);
            }
        });

    }
    @OnClick(R.id.imageView)
    public void onViewClicked() {
        Intent intent = new Intent(this, BigPicAct.class);
        // BigPicAct reads the picture address under the "BIG_PIC" key.
        intent.putExtra("BIG_PIC", url);
        startActivity(intent);
    }
}
