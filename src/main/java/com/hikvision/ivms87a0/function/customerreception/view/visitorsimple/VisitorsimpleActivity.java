/*
 * Shows a simple detail page for one VIP visitor. onCreate binds the views and reads the VIP row
 * key and the customer type from the Intent. It then asks the presenter for the detail and sets up
 * the toolbar and the image clicks. On success, getVipDetailSuccess copies the response into
 * fields and changeView fills the avatars, names, visit counts and similarity ring; on failure a
 * toast is shown. For type 4 the reception button opens IdentityActivity, and a
 * RETURN_ACTIVITY_FINISH event closes the page.
 */
package com.hikvision.ivms87a0.function.customerreception.view.visitorsimple;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.customerreception.bean.VipDetailReq;
import com.hikvision.ivms87a0.function.customerreception.bean.VipDetailRes;
import com.hikvision.ivms87a0.function.customerreception.view.IdentityActivity;
import com.hikvision.ivms87a0.function.sign.footer.GlideCircleTransform;
import com.hikvision.ivms87a0.function.tasks.view.activity.BigPicAct;
import com.hikvision.ivms87a0.util.DateUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.customarc.CustomArcView;
import com.hikvision.ivms87a0.mvp.MVPBaseActivity;

import java.text.DecimalFormat;

import org.simple.eventbus.Subscriber;

/**
 * 贵宾详情
 */

public class VisitorsimpleActivity extends MVPBaseActivity<VisitorsimpleContract.View, VisitorsimplePresenter>
        implements VisitorsimpleContract.View {


    @BindView(R.id.toolbar_center)
    TextView toolbarCenter;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.customer_avatar)
    ImageView customerAvatar;
    @BindView(R.id.arrive_count)
    TextView arriveCount;
    @BindView(R.id.arrive_day)
    TextView arriveDay;
    @BindView(R.id.visitor_detail)
    LinearLayout visitorDetail;
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.similarity_avatar)
    ImageView similarityAvatar;
    @BindView(R.id.percent)
    TextView percent;
    @BindView(R.id.percent_ll)
    LinearLayout percentLl;
    @BindView(R.id.standard_avatar)
    ImageView standardAvatar;
    @BindView(R.id.similarity)
    RelativeLayout similarity;
    @BindView(R.id.reception)
    TextView reception;
    @BindView(R.id.customArcView1)
    CustomArcView customArcView1;
    @BindView(R.id.toStoreTimeTitle)
    TextView toStoreTimeTitle;
    @BindView(R.id.visitor_times)
    TextView visitor_times;
    @BindView(R.id.visitor_time_count)
    TextView visitor_time_count;
    @BindView(R.id.toStoreDetail)
    LinearLayout toStoreDetail;
    /**
     * Customer type from the CUSTOMER_IDENTITY extra, or 0 when the extra is absent; only 3 and 4
     * change the title, and only 4 shows the reception button.
     */
    private int userType;
    /**
     * The loaded detail, which stays null until getVipDetailSuccess runs; it is passed on
     * unchanged when reception is clicked.
     */
    private VipDetailRes.DataBean data;
    private String bgUrl;
    private String avatar_url;
    private int arriveCount_times;
    private int arriveCount_day;
    private String label;
    private String phoneNum;
    private String recource_name;
    private int sex;
    private String similarityText;
    private String standard_url;
    private String storeNameText;
    private String vipId;
    private String vipName;
    /**
     * Row key from the VIP_ROW extra, used for the detail request and forwarded to
     * IdentityActivity.
     */
    private String row;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visitorsimple_act);
        ButterKnife.bind(this);
        // initData runs first because initView reads userType, which initData sets.
        initData();
        initView();

    }

    private void initData() {
        Intent intent = getIntent();
        row = intent.getStringExtra("VIP_ROW");
        userType = intent.getIntExtra("CUSTOMER_IDENTITY", 0);
        VipDetailReq vipDetailReq = new VipDetailReq();
        vipDetailReq.setRow(row);
        // The answer comes back through getVipDetailSuccess or getVipDetailFail; until then the
        // views keep their layout values.
        mPresenter.getVipDetail(vipDetailReq);

    }

    private void initView() {
        /** 标题栏 ***/
        setCustomToolbar(mToolbar, R.drawable.white_back_st);

        toolbarCenter.setTextColor(ContextCompat.getColor(this, R.color.white));
        // Hidden by default and shown only for type 4; INVISIBLE keeps its space in the layout.
        reception.setVisibility(View.INVISIBLE);
        if (userType == 3){
            toolbarCenter.setText(getString(R.string.steal_arrive));
        }
        else if (userType == 4){
            toolbarCenter.setText(getString(R.string.return_detail));
            reception.setVisibility(View.VISIBLE);}
        // Both image taps open BigPicAct with bgUrl, which is null if an image is tapped before
        // the detail has loaded.
        customerAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VisitorsimpleActivity.this, BigPicAct.class);
                intent.putExtra("BIG_PIC", bgUrl);
                startActivity(intent);
            }
        });
        similarityAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VisitorsimpleActivity.this, BigPicAct.class);
                intent.putExtra("BIG_PIC", bgUrl);
                startActivity(intent);
            }
        });
    }

    @Override
    public void getVipDetailSuccess(VipDetailRes vipDetailRes) {
        // A null response or null data leaves the screen untouched, with no error shown.
        if (vipDetailRes != null && vipDetailRes.getData() != null) {
            data = vipDetailRes.getData();
            bgUrl = data.getBgUrl();
            avatar_url = data.getFaceUrl();
            arriveCount_times = data.getTimes();
            arriveCount_day = data.getDay();
            label = data.getLabel();
            phoneNum = data.getPhoneNum();
            recource_name = data.getResourceName();
            sex = data.getSex();
            similarityText = data.getSimilarity();
            standard_url = data.getStandardUrl();
            storeNameText = data.getStoreName();
            vipId = data.getVipId();
            vipName = data.getVipName();
            // A remaining time of 0 leaves the count text as it was instead of formatting zero.
            if (vipDetailRes.getData().getRemainTime() !=0){
                visitor_time_count.setText(DateUtil.shijianStr(vipDetailRes.getData().getRemainTime()));
            }
            // The visit period row is shown only when both face time and leave time are present,
            // as "faceTime~leaveTime".
            if (vipDetailRes.getData().getFaceTime()==null||vipDetailRes.getData().getLeaveTime()==null){
                toStoreDetail.setVisibility(View.GONE);
            }else {
                toStoreDetail.setVisibility(View.VISIBLE);
                visitor_times.setText(vipDetailRes.getData().getFaceTime() + "~" + vipDetailRes.getData().getLeaveTime());
            }
            // Runs after all the fields above are set, because changeView reads those fields
            // rather than the response.
            changeView();
        }
    }

    /**
     * Lets another screen close this one by posting an event with this tag.
     */
    @Subscriber(tag = "RETURN_ACTIVITY_FINISH")
    public void returnCustomerFinish(Object o) {
        finish();
    }

    private void changeView() {

        /**客户头像**/
        Glide.with(mContext).load(avatar_url).transform(new GlideCircleTransform(this)).into(customerAvatar);
        /**客户店铺名称**/
        String storeName_str;
        // Names of 14 or more characters are cut to their first 13 plus "...": a 20-character name
        // becomes 16 characters, while a 13-character name stays whole. Empty or missing names
        // become an empty string.
        if (StringUtil.isStrNotEmpty(storeNameText)) {
            if (storeNameText.length() < 14) {
                storeName_str = storeNameText;
            } else {
                //字符串不是一行时 后面多出来的部分用...代替
                storeName_str = storeNameText.substring(0, 13) + "...";
            }
        } else {
            storeName_str = "";
        }

        String resourceName_str;
        if (StringUtil.isStrNotEmpty(recource_name)) {
            if (recource_name.length() < 14) {
                resourceName_str = recource_name;
            } else {
                //字符串不是一行时 后面多出来的部分用...代替
                resourceName_str = recource_name.substring(0, 13) + "...";
            }
        } else {
            resourceName_str = "";
        }

        // The store name and the resource name share one line, separated by "|", even when either
        // one is empty.
        storeName.setText(storeName_str + "|" + resourceName_str);
        //设置到店次数的字体分别显示橙色和灰色
        String arrive_time = getString(R.string.count, "<font color='#FF5512'>" + arriveCount_times + "</font>");
        //设置久未到店天数的字体分别显示橙色和灰色
        String arrive_day = getString(R.string.last_arrive_this, "<font color='#FF5512'>" + arriveCount_day + "</font>");
        // The counts are wrapped in font tags inside the formatted strings, so Html.fromHtml
        // renders only the numbers in that colour.
        arriveDay.setText(Html.fromHtml(arrive_day));
        arriveCount.setText(Html.fromHtml(arrive_time));
        /**比对图像***/
        Glide.with(mContext).load(avatar_url).centerCrop().into(similarityAvatar);
        Glide.with(mContext).load(standard_url).centerCrop().into(standardAvatar);
          /**环形图***/
        double per = StringUtil.isStrNotEmpty(similarityText) ? Double.valueOf(similarityText) : 0;
        // per is the similarity as a fraction, and an empty or missing similarity counts as 0. The
        // "00%" pattern multiplies by 100 and pads to two digits: 0.85 shows "85%" and 0.05 shows
        // "05%". With no similarity the label stays blank.
        DecimalFormat df = new DecimalFormat("00%");
        percent.setText(StringUtil.isStrNotEmpty(similarityText) ? df.format(per) : "");
        // The arc sweeps 360 times the fraction, truncated to an int: 0.85 gives 306 degrees, and
        // 0 gives 0.
        customArcView1.setBorderWidth(35);
        //设置百分比
        customArcView1.setSsweepAngle((int) (360 * per));
    }

    @Override
    public void getVipDetailFail(String msg) {
        // The message from the presenter is ignored, and a fixed text is shown instead.
        Toaster.showShort(this, "获取详细信息失败");
    }


    @OnClick(R.id.reception)
    public void onViewClicked(View view) {
            Intent intent = new Intent(this, IdentityActivity.class);
            // data is null if the click comes before the detail has loaded; IdentityActivity gets
            // type 4 and the same row key.
            intent.putExtra("VIP_OBJ", data);
            intent.putExtra("CUSTOMER_IDENTITY", 4);
            intent.putExtra("VIP_ROW",row);
            startActivity(intent);
    }
}
