/*
 * Lets the user give a customer record one of three identities and hands the record on to
 * VipinfoActivity. onCreate reads the record, its row and the current identity from Intent extras.
 * When no record arrived and the identity is 5, onResume fetches the record through
 * VisitorDetailBiz using the row. A panel click does nothing while the record is null. Otherwise
 * it sets the user type on the record, starts VipinfoActivity, posts RETURN_ACTIVITY_FINISH when
 * the identity is 4, and finishes.
 */
package com.hikvision.ivms87a0.function.customerreception.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.customerreception.bean.VipDetailReq;
import com.hikvision.ivms87a0.function.customerreception.bean.VipDetailRes;
import com.hikvision.ivms87a0.function.customerreception.biz.VisitorDetailBiz;
import com.hikvision.ivms87a0.function.customerreception.view.vipinfo.VipinfoActivity;

import org.simple.eventbus.EventBus;

/**
 * Title:vip身份选择
 * Description:vip，会员，惯偷选择
 */
public class IdentityActivity extends BaseAct {

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_center)
    TextView toolbarCenter;
    @BindView(R.id.toolbar_right)
    ImageView toolbarRight;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.vip_img_btn)
    RelativeLayout vipImgBtn;
    @BindView(R.id.member_img_btn)
    RelativeLayout memberImgBtn;
    @BindView(R.id.steal_img_btn)
    RelativeLayout stealImgBtn;

    /**
     * 当前客户身份
     */
    private int userType;

    /**
     * Null until it is delivered by the Intent or fetched in onResume; while it is null, every
     * panel click is ignored.
     */
    VipDetailRes.DataBean dataBean;
    /**
     * Row key sent in the detail request and forwarded to VipinfoActivity as VIP_ROW.
     */
    private String row;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity);
        // Binding must follow setContentView so the views exist, and it must precede the toolbar
        // calls below, which use the bound fields.
        ButterKnife.bind(this);
        setCustomToolbar(mToolbar, 0);
        // INVISIBLE hides the icon but keeps its space, so the title stays where the layout puts
        // it.
        toolbarRight.setVisibility(View.INVISIBLE);
        toolbarCenter.setText(getString(R.string.show_vip_label));
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, which matches neither 4 nor 5.
        userType = intent.getIntExtra("CUSTOMER_IDENTITY", 0);
        dataBean = (VipDetailRes.DataBean) intent.getSerializableExtra("VIP_OBJ");
        row = intent.getStringExtra("VIP_ROW");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so after a failed fetch the request is sent again when the
        // screen returns; once dataBean is set, no further request is made.
        if (dataBean == null && userType == 5) {
            showWait();
            VipDetailReq detailReq = new VipDetailReq();
            detailReq.setRow(row);
            VisitorDetailBiz detailBiz = new VisitorDetailBiz(new BaseBiz.CallBack() {
                @Override
                public void onSuccess(Object o) {
                    // Only a VipDetailRes result is used; its data replaces the null record and
                    // the panels become active.
                    if (o instanceof VipDetailRes) {
                        dataBean = ((VipDetailRes) o).getData();
                        hideWait();
                    }
                }

                @Override
                public void onError(String code, String msg) {
                    hideWait();
                    // dataBean stays null, so the panels stay inert until the next resume retries.
                    toastShort("获取详细信息失败");
                }
            });
            detailBiz.getCustomerDetail(detailReq);
        }
    }

    @OnClick({R.id.vip_img_btn, R.id.member_img_btn, R.id.steal_img_btn, R.id.toolbar_left})
    public void onViewClicked(View view) {
        // The three panel cases differ only in the type code they set: 1, 2 or 3.
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;

            case R.id.vip_img_btn:
                if (null != dataBean) {
                    // The type is set on the record before it is put into the Intent, so the
                    // chosen identity travels with it.
                    dataBean.setUserType(1);
                    Intent intent = new Intent(this, VipinfoActivity.class);
                    intent.putExtra("VIP_OBJ", dataBean);
                    intent.putExtra("VIP_ROW", row);
                    // Marks that VipinfoActivity was opened from this screen.
                    intent.putExtra("FROM_IDENTITY", true);
                    startActivity(intent);
                    if (userType == 4) {
                        // Subscribers registered under this tag receive an empty Object; only the
                        // tag matters. It is posted only when the incoming identity was 4.
                        EventBus.getDefault().post(new Object(), "RETURN_ACTIVITY_FINISH");
                    }
                    // Finishing after startActivity drops this screen from the back stack, so Back
                    // from VipinfoActivity skips it.
                    finish();
                }
                break;
            case R.id.member_img_btn:
                if (null != dataBean) {
                    dataBean.setUserType(2);
                    Intent intent = new Intent(this, VipinfoActivity.class);
                    intent.putExtra("VIP_OBJ", dataBean);
                    intent.putExtra("VIP_ROW", row);
                    intent.putExtra("FROM_IDENTITY", true);
                    startActivity(intent);
                    if (userType == 4) {
                        EventBus.getDefault().post(new Object(), "RETURN_ACTIVITY_FINISH");
                    }
                    finish();
                }
                break;
            case R.id.steal_img_btn:
                if (null != dataBean) {
                    dataBean.setUserType(3);
                    Intent intent = new Intent(this, VipinfoActivity.class);
                    intent.putExtra("VIP_OBJ", dataBean);
                    intent.putExtra("VIP_ROW", row);
                    intent.putExtra("FROM_IDENTITY", true);
                    startActivity(intent);
                    if (userType == 4) {
                        EventBus.getDefault().post(new Object(), "RETURN_ACTIVITY_FINISH");
                    }
                    finish();
                }
                break;
        }
    }
}
