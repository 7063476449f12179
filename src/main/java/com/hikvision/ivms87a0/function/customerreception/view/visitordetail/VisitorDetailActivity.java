/*
 * Shows one visitor's VIP detail and lets the user edit labels or open the full edit screen.
 * onCreate binds views, sets up avatar clicks and reads the VIP_ROW extra; each onResume then asks
 * the presenter for details by that row. getVipDetailSuccess caches the response fields and calls
 * changeView, which fills the widgets and rebuilds the label adapter. Submitting a label from the
 * adapter posts an edit through EditInfoBiz and reloads the details on success. The reception
 * button instead hands the cached data and row to VipinfoActivity.
 */
package com.hikvision.ivms87a0.function.customerreception.view.visitordetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.customerreception.adapter.VipLabelDetailAdapter;
import com.hikvision.ivms87a0.function.customerreception.bean.EditInfoReq;
import com.hikvision.ivms87a0.function.customerreception.bean.VipDetailReq;
import com.hikvision.ivms87a0.function.customerreception.bean.VipDetailRes;
import com.hikvision.ivms87a0.function.customerreception.biz.EditInfoBiz;
import com.hikvision.ivms87a0.function.customerreception.view.vipinfo.VipinfoActivity;
import com.hikvision.ivms87a0.function.sign.footer.GlideCircleTransform;
import com.hikvision.ivms87a0.function.tasks.view.activity.BigPicAct;
import com.hikvision.ivms87a0.util.DateUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.customarc.CustomArcView;
import com.hikvision.ivms87a0.mvp.MVPBaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class VisitorDetailActivity extends MVPBaseActivity<VisitorDetailContract.View, VisitorDetailPresenter> implements VisitorDetailContract.View {

    @BindView(R.id.customer_avatar)
    ImageView customerAvatar;
    @BindView(R.id.cus_name)
    TextView cusName;
    @BindView(R.id.cus_ID)
    TextView cusID;
    @BindView(R.id.cus_phone)
    TextView cusPhone;
    @BindView(R.id.arrive_count)
    TextView arriveCount;
    @BindView(R.id.tab_list)
    RecyclerView tabList;
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.similarity)
    RelativeLayout similarity;
    @BindView(R.id.similarity_avatar)
    ImageView similarity_avatar;
    @BindView(R.id.standard_avatar)
    ImageView standard_avatar;
    @BindView(R.id.reception)
    TextView reception;

    /**
     * Labels parsed from the cached data's comma-separated label field; cleared and refilled on
     * each changeView and passed to the adapter as its data.
     */
    private List<String> vip_label_list = new ArrayList<>();
    @BindView(R.id.percent)
    TextView percent;
    @BindView(R.id.toolbar_center)
    TextView toolbarCenter;
    @BindView(R.id.cus_sex)
    ImageView cus_sex;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.toStoreDetail)
    LinearLayout toStoreDetail;
    @BindView(R.id.customArcView1)
    CustomArcView customArcView1;
    @BindView(R.id.visitor_times)
    TextView visitor_times;
    @BindView(R.id.visitor_time_count)
    TextView visitor_time_count;
    /**
     * Copies of the last loaded detail fields; row is the VIP key from the launching intent and is
     * sent with every detail and edit request.
     */
    private String storeNameText, recource_name, similarityText, vip_label, label, vipId, vipName, bgUrl, standard_url, avatar_url, row;
    private int arriveCount_times, arriveCount_day;
    private String phoneNum;
    private int sex;
    /**
     * Replaced by a new adapter on each changeView and null until the first successful load, which
     * onViewClicked checks before use.
     */
    VipLabelDetailAdapter vipLabelDetailAdapter;
    /**
     * Last successful response body, null until details load; it is converted into the edit
     * request and passed on to VipinfoActivity.
     */
    private VipDetailRes.DataBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visitor_detail_act);
        // Fields must be bound before initView, which dereferences mToolbar, customerAvatar and
        // similarity_avatar.
        ButterKnife.bind(this);
        initView();
        // Reading row in onCreate sets it before the first onResume request uses it.
        initData();
    }

    private void initData() {
        row = getIntent().getStringExtra("VIP_ROW");
    }
    @Override
    protected void onResume() {
        super.onResume();
        showWait();
        VipDetailReq vipDetailReq = new VipDetailReq();
        vipDetailReq.setRow(row);
        mPresenter.getVipDetail(vipDetailReq);
    }
    private void initView() {
        setCustomToolbar(mToolbar, R.drawable.white_back_st);
        // Both avatars open the full-size picture using bgUrl, not the face url; before details
        // load bgUrl is null and that null is passed as the BIG_PIC extra.
        customerAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VisitorDetailActivity.this, BigPicAct.class);
                intent.putExtra("BIG_PIC", bgUrl);
                startActivity(intent);
            }
        });
        similarity_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VisitorDetailActivity.this, BigPicAct.class);
                intent.putExtra("BIG_PIC", bgUrl);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.reception)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reception:
                // A tap before the first successful load does nothing.
                if (vipLabelDetailAdapter == null || data == null) return;
                List<String> old_label = vipLabelDetailAdapter.getDatas();
                // Removes the last entry of the list getDatas returns before joining, so the list
                // needs at least one entry; for example [A, B, C] becomes [A, B] and is joined
                // below as "A,B".
                old_label.remove(old_label.size() - 1);
                String[] stringList = old_label.toArray(new String[old_label.size()]);
                StringBuilder labels = new StringBuilder();
                // Joins with commas and no trailing separator: the last element is appended alone
                // and the loop breaks, and an empty array gives an empty string.
                for (int i = 0; i < stringList.length; i++) {
                    if (i == stringList.length - 1) {
                        labels.append(stringList[i]);
                        break;
                    }
                    labels.append(stringList[i] + ",");
                }
                data.setLabel(labels.toString());
                //这里需要传递的参数
                Intent intent = new Intent(this, VipinfoActivity.class);
                // putExtra only accepts data here because its type is Serializable or Parcelable.
                intent.putExtra("VIP_OBJ", data);
                intent.putExtra("VIP_ROW", row);
                startActivity(intent);
                break;
        }
    }
    @Override
    public void getVipDetailSuccess(VipDetailRes vipDetailRes) {
        hideWait();
        // A null response or body leaves the screen and cached fields as they were; only the wait
        // indicator is hidden.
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
            //有抓拍时间，离开时间
            if (!(vipDetailRes.getData().getFaceTime() == null || vipDetailRes.getData().getLeaveTime() == null)) {
                toStoreDetail.setVisibility(View.VISIBLE);
                // A zero remain time leaves visitor_time_count's previous text in place.
                if(vipDetailRes.getData().getRemainTime()!=0){
                    visitor_time_count.setText(DateUtil.shijianStr(vipDetailRes.getData().getRemainTime()));
                }
                // The two times are joined by a tilde, so "10:00" and "10:30" show as
                // "10:00~10:30".
                visitor_times.setText(vipDetailRes.getData().getFaceTime() + "~" + vipDetailRes.getData().getLeaveTime());

            } else {
                toStoreDetail.setVisibility(View.GONE);
            }
            // Runs on every successful load, so the widgets and the label adapter are rebuilt
            // after each refresh.
            changeView();
        }
    }

    /**
     * 给view进行赋值
     */
    private void changeView() {
        //cusAvatar
        Glide.with(mContext).load(avatar_url).transform(new GlideCircleTransform(this)).into(customerAvatar);
        // Sex 0 picks the woman icon and 1 the man icon; any other value keeps whatever icon the
        // view already shows.
        if (sex == 0) {
            cus_sex.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_48_woman_c));
        } else if (sex == 1) {
            cus_sex.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_48_man_c));
        }
        //cusName
        cusName.setText(vipName);
        //cus_no
        cusID.setText(vipId);
        //cus_phone
        cusPhone.setText(phoneNum);
        // Names of 14 or more characters are cut to their first 13 plus "...": a 20-character name
        // shows 13 characters and the ellipsis, a 13-character name shows whole, and a null or
        // empty name shows as empty.
        String storeName_str;
        if (StringUtil.isStrNotEmpty(storeNameText)) {
            if (storeNameText.length() < 14) {
                storeName_str = storeNameText;
            } else {
                storeName_str = storeNameText.substring(0, 13) + "...";
            }
        } else {
            storeName_str = "";
        }
        //resource name
        String resourceName_str;
        // Same 13-character cut as the store name.
        if (StringUtil.isStrNotEmpty(recource_name)) {
            if (recource_name.length() < 14) {
                resourceName_str = recource_name;
            } else {
                resourceName_str = recource_name.substring(0, 13) + "...";
            }
        } else {
            resourceName_str = "";
        }
        storeName.setText(storeName_str + "|" + resourceName_str);
        //arriveCount_day
        String arrive = getString(R.string.arrive_total, "<font color='#FF5512'>" + arriveCount_times + "</font>", "<font color='#FF5512'>" + arriveCount_day + "</font>");
        arriveCount.setText(Html.fromHtml(arrive));
        //similarity avatar
        Glide.with(mContext).load(avatar_url).centerCrop().into(similarity_avatar);
        //standard
        Glide.with(mContext).load(standard_url).centerCrop().into(standard_avatar);
        //percent
        try {
            // similarityText is read as a fraction: "0.87" formats through "00%" as "87%" and
            // gives a sweep of (int)(360 * 0.87) = 313 degrees, while 0.05 shows "05%".
            double per = Double.valueOf(similarityText);
            DecimalFormat df = new DecimalFormat("00%");
            percent.setText(df.format(per));
            customArcView1.setBorderWidth(35);
            customArcView1.setSsweepAngle((int) (360*per));
        } catch (Exception e) {
            percent.setText("");
            customArcView1.setBorderWidth(35);
            customArcView1.setSsweepAngle(0);
        }
        vip_label = data.getLabel();
        vip_label_list.clear();
        if (!TextUtils.isEmpty(vip_label)) {
            String[] labels = vip_label.split(",");
            for (String label : labels) {
                vip_label_list.add(label);
            }
        }

        // A new adapter is built each time, and its listener reads data and row as they stand when
        // a label is submitted.
        vipLabelDetailAdapter = new VipLabelDetailAdapter(this);
        vipLabelDetailAdapter.setSubmitLabelLsn(new VipLabelDetailAdapter.SubmitLabelLsn() {
            @Override
            public void submitLabel(List<String> oldLabel, String label) {
                Gson gs = new Gson();
                EditInfoReq editInfoReq = null;
                // The Gson round trip copies each field of data whose JSON name matches one in
                // EditInfoReq; a parse failure leaves editInfoReq null and nothing is sent.
                String objectStr = gs.toJson(data);
                try {
                    editInfoReq = gs.fromJson(objectStr, EditInfoReq.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (editInfoReq != null) {
                    // The last entry is replaced by the submitted label before joining, so [A, B,
                    // C] with label D becomes "A,B,D"; the list needs at least one entry.
                    oldLabel.remove(oldLabel.size() - 1);
                    oldLabel.add(label);
                    String[] stringList = oldLabel.toArray(new String[oldLabel.size()]);
                    StringBuilder labels = new StringBuilder();
                    for (int i = 0; i < stringList.length; i++) {
                        if (i == stringList.length - 1) {
                            labels.append(stringList[i]);
                            break;
                        }
                        labels.append(stringList[i] + ",");
                    }
                    editInfoReq.setLabel(labels.toString());
                    editInfoReq.setRow(row);
                    EditInfoBiz editInfoBiz = new EditInfoBiz(new BaseBiz.CallBack() {
                        @Override
                        public void onSuccess(Object result) {
                            // On success the details are requested again, which rebuilds the label
                            // list and hides the wait indicator through the presenter callbacks.
                            Toaster.showShort(VisitorDetailActivity.this, getString(R.string.info_upload_success));
                            VipDetailReq vipDetailReq = new VipDetailReq();
                            vipDetailReq.setRow(row);
                            mPresenter.getVipDetail(vipDetailReq);
                        }

                        @Override
                        public void onError(String code, String msg) {
                            Toaster.showShort(VisitorDetailActivity.this, msg);
                            // Only the error path hides the wait indicator here; on success the
                            // reload's callback does it.
                            hideWait();
                        }
                    });
                    editInfoBiz.editInfo(editInfoReq);
                    showWait();
                }
            }
        });
        vipLabelDetailAdapter.setDatas(vip_label_list);
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        tabList.setLayoutManager(manager);
        tabList.setAdapter(vipLabelDetailAdapter);
    }

    @Override
    public void getVipDetailFail(String msg) {
        // A failure only hides the wait indicator; msg is not shown and the earlier content stays
        // on screen.
        hideWait();
    }
}
