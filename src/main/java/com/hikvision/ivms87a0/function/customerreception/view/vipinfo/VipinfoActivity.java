/*
 * Shows a person's record passed in through the launching Intent, lets it be edited and submits
 * the result through the presenter. onCreate binds the views, then initData reads the record, row
 * and mode flag, and initView copies the record into the form and hides or locks rows by user
 * type. On the toolbar's right button, onViewClicked validates the form, builds an EditInfoReq and
 * asks the presenter to create or edit. Other clicks open a date picker, a certificate-type
 * chooser or LabelActivity, whose answers return through onActivityResult. The presenter reports
 * back through editInfoSuccess or editInfoFail.
 */
package com.hikvision.ivms87a0.function.customerreception.view.vipinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.function.customerreception.bean.EditInfoReq;
import com.hikvision.ivms87a0.function.customerreception.bean.EditInfoRes;
import com.hikvision.ivms87a0.function.customerreception.bean.VipDetailRes;
import com.hikvision.ivms87a0.function.customerreception.view.LabelActivity;
import com.hikvision.ivms87a0.function.find.view.data.TimePickDialog;
import com.hikvision.ivms87a0.util.IdCardValidator;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.Dialog.BottomDialog;
import com.hikvision.ivms87a0.widget.OptionItemView;
import com.hikvision.ivms87a0.widget.edittext.ClearEditText;
import com.hikvision.ivms87a0.mvp.MVPBaseActivity;

import java.util.Calendar;
import java.util.Locale;

import org.simple.eventbus.EventBus;

public class VipinfoActivity extends MVPBaseActivity<VipinfoContract.View, VipinfoPresenter> implements VipinfoContract.View {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.vip_photo)
    ImageView vipPhoto;
    @BindView(R.id.vip_id)
    ClearEditText vipId;
    @BindView(R.id.vip_name)
    ClearEditText vipName;
    @BindView(R.id.vip_sex)
    TextView vipSex;
    @BindView(R.id.detail_photo_tv)
    TextView detail_photo_tv;
    @BindView(R.id.detail_ID_tv)
    TextView detail_ID_tv;
    @BindView(R.id.man)
    RadioButton man;
    @BindView(R.id.woman)
    RadioButton woman;
    @BindView(R.id.vip_birthday)
    OptionItemView vipBirthday;
    @BindView(R.id.vip_phone)
    ClearEditText vipPhone;
    @BindView(R.id.cer_type)
    OptionItemView cerType;
    /**
     * Certificate-type labels whose index is the certificateType code: initView maps 0 and 1 to
     * the first two entries, and save maps each entry back to its index 0, 1 or 2. The labels come
     * from the application context when the activity object is constructed.
     */
    String[] types = {RoboApp.getInstance().getString(R.string.id_card), RoboApp.getInstance().getString(R.string.passport), RoboApp.getInstance().getString(R.string.other)};
    @BindView(R.id.cer_num)
    ClearEditText cerNum;
    @BindView(R.id.vip_label)
    OptionItemView vipLabel;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_center)
    TextView toolbarCenter;
    @BindView(R.id.toolbar_right)
    ImageView toolbarRight;
    @BindView(R.id.toolbar_down)
    ImageView toolbarDown;
    @BindView(R.id.sex_rgrp)
    RadioGroup sexRgrp;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.vip_remark)
    OptionItemView vipRemark;
    @BindView(R.id.detail_ID_LL)
    RelativeLayout detail_ID_LL;
    @BindView(R.id.detail_phone_ll)
    RelativeLayout detail_phone_ll;
    @BindView(R.id.detail_cer_num_ll)
    RelativeLayout detail_cer_num_ll;

    private boolean from_identity;// true: saving creates a customer instead of editing one

    /**
     * Taken from the VIP_ROW extra and copied unchanged into the request's row field on save.
     */
    private String row;
    private TimePickDialog mTimePickDialog;
    /**
     * Today's date in yyyy-MM-dd form, set when the date picker is first built.
     */
    private String curTime;
    /**
     * Last date confirmed in the picker during this screen's life; null until the first pick.
     */
    private String birthday;
    private BottomDialog papersTypeDialog;
    /**
     * Comma-separated labels. The count shown in vipLabel is the number of comma-separated parts.
     */
    private String labelCon;
    private String remark_content;
    /**
     * The record read from the Intent. When it is null the form stays at its layout defaults, and
     * save, label and remark clicks do nothing.
     */
    private VipDetailRes.DataBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vipinfo_act);
        // Order matters: bind must run before initData, because initData writes to vipLabel.
        // initView must follow initData, because it reads data and from_identity.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initView() {
        // The left toolbar icon closes the screen without saving anything.
        setCustomToolbar(mToolbar, 0);
        toolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (data != null) {
            Glide.with(this).load(data.getFaceUrl()).into(vipPhoto);
            // An existing id is shown read-only; an empty one leaves the field editable so an id
            // can be entered.
            if (StringUtil.isStrNotEmpty(data.getVipId())) {
                vipId.setText(data.getVipId());
                vipId.setEnabled(false);
            }
            vipName.setText(data.getVipName());
            vipBirthday.setRightText(data.getBirthday());
            vipPhone.setText(data.getPhoneNum());
            // Sex 1 checks man; 0 and any other value check woman.
            if (data.getSex() == 0) {
                woman.setChecked(true);
            } else if (data.getSex() == 1) {
                man.setChecked(true);
            } else {
                woman.setChecked(true);
            }
            // Certificate type 0 shows types[0] and 1 shows types[1]; any other code shows
            // types[2].
            if (data.getCertificateType() == 1) {
                cerType.setRightText(types[1]);
            } else if (data.getCertificateType() == 0) {
                cerType.setRightText(types[0]);
            } else {
                cerType.setRightText(types[2]);
            }

            cerNum.setText(data.getCertificateNum());
            // User type 3 hides the id, birthday, phone, certificate and label rows and shows the
            // remark row. Type 2 only swaps captions and hides labels. Other types keep the layout
            // defaults.
            if (data.getUserType() == 3) {
                detail_photo_tv.setText(getString(R.string.steal_pic));
                detail_ID_LL.setVisibility(View.GONE);
                vipBirthday.setVisibility(View.GONE);
                detail_phone_ll.setVisibility(View.GONE);
                cerType.setVisibility(View.GONE);
                detail_cer_num_ll.setVisibility(View.GONE);
                vipLabel.setVisibility(View.GONE);
                vipRemark.setVisibility(View.VISIBLE);
                toolbarCenter.setText(getString(R.string.edit_steal_info));
            } else if (data.getUserType() == 2) {
                detail_photo_tv.setText(getString(R.string.member_pic));
                detail_ID_tv.setText(getString(R.string.member_id));
                toolbarCenter.setText(getString(R.string.edit_member_info));
                vipLabel.setVisibility(View.GONE);
            }
            // User type 1 opened for editing, not in identity mode, locks id, name and sex. Hints
            // are set to a single space so the locked fields show no prompt text.
            if (data.getUserType() == 1 && !from_identity) {
                vipId.setHint(" ");
                vipName.setHint(" ");
                vipId.setEnabled(false);
                vipName.setEnabled(false);
                man.setEnabled(false);
                woman.setEnabled(false);
            }
        }
    }

    //初始化数据
    private void initData() {
        // Reads the extras VIP_OBJ (a serialized record), VIP_ROW and FROM_IDENTITY, which
        // defaults to false. For example, the label "a,b,c" splits into 3 parts, and "3" is passed
        // as the n_label format argument.
        Intent intent = getIntent();
        data = (VipDetailRes.DataBean) intent.getSerializableExtra("VIP_OBJ");
        row = intent.getStringExtra("VIP_ROW");
        from_identity = intent.getBooleanExtra("FROM_IDENTITY", false);
        if (data != null) {
            labelCon = data.getLabel();
            if (!TextUtils.isEmpty(labelCon)) {
                vipLabel.setRightText(getString(R.string.n_label, "" + labelCon.split(",").length));
            }
            remark_content = data.getRemark();
        }
    }

    /**
     * The dialog is built once, on the first call, starting at today's date in the China locale,
     * so displayTime is applied only on later calls. The OK listener is replaced on every call so
     * the current caller gets the result.
     */
    private void showDatePickerDialog(String displayTime, TimePickDialog.OnOkClickListener listener) {
        if (null == mTimePickDialog) {
            // 设置初始日期
            Calendar mCalendar = Calendar.getInstance(Locale.CHINA);
            int mYear = mCalendar.get(Calendar.YEAR);
            // Calendar months are 0-based, so +1 gives 1 to 12; month index 2 becomes 3 and is
            // written as 03 by %02d.
            int mMonthOfYear = mCalendar.get(Calendar.MONTH) + 1;
            int mDayOfMonth = mCalendar.get(Calendar.DAY_OF_MONTH);
            curTime = String.format(Locale.CHINA, "%d-%02d-%02d", mYear, mMonthOfYear, mDayOfMonth);

            mTimePickDialog = new TimePickDialog(mContext, mYear, mMonthOfYear, mDayOfMonth);
            mTimePickDialog.setCanceledOnTouchOutside(true);
            mTimePickDialog.getWindow().setGravity(Gravity.BOTTOM);
            mTimePickDialog.setWheelDayDis(false);
            mTimePickDialog.setWheelMonthDis(false);
            mTimePickDialog.setWheelYearDis(false);
        } else {
            mTimePickDialog.setWheelTime(displayTime, "yyyy-MM-dd");
        }
        mTimePickDialog.setOnOkClickListener(listener);
        mTimePickDialog.showTextYMD();
        mTimePickDialog.show();
    }

    /**
     * Reached both through this annotation and through the listeners set in the binder; the branch
     * is chosen by view id.
     */
    @OnClick({R.id.vip_birthday, R.id.cer_type, R.id.vip_label, R.id.toolbar_right, R.id.vip_remark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right:
                if (data == null) {
                    break;
                }
                // Save path: every failed check shows a toast and breaks out of the switch, so
                // nothing is sent.
                String ID_str = vipId.getText().toString().trim();

                // Type 1 outside identity mode has id and name locked, so their checks are
                // skipped. Every other case checks the id, then its length, then the name.
                if (data.getUserType() == 1 && !from_identity) {//VIP
                    // nothing to do
                } else {
                    // An empty id stops types 1 and 2 with their own messages. Type 3 and any
                    // other type continue with an empty id.
                    if (StringUtil.isStrEmpty(ID_str)) {
                        if (data.getUserType() == 1) {
                            toastShort(getString(R.string.vip_id_not_null));
                            break;
                        } else if (data.getUserType() == 2) {
                            toastShort(getString(R.string.work_id_not_null));
                            break;
                        } else if (data.getUserType() == 3) {
                            //nothing to do
                        }
                    }
                    // More than 20 characters stops only types 1 and 2. For example, a
                    // 21-character id with type 3 still goes through.
                    if (ID_str.length() > 20) {
                        if (data.getUserType() == 1) {
                            toastShort(getString(R.string.vip_name_not_max));
                            break;
                        } else if (data.getUserType() == 2) {
                            toastShort(getString(R.string.work_name_not_max));
                            break;
                        } else if (data.getUserType() == 3) {
                            //nothing to do
                        }
                    }
                    String name = vipName.getText().toString().trim();
                    // An empty name stops only types 1 and 2.
                    if (StringUtil.isStrEmpty(name)) {
                        if (data.getUserType() == 1) {
                            toastShort(getString(R.string.vip_name_not_null));
                            break;
                        } else if (data.getUserType() == 2) {
                            toastShort(getString(R.string.work_name_not_null));
                            break;
                        }
                    }
                }
                String phoneNumber = vipPhone.getText().toString().trim();// 手机号码

                //电话号码验证
                if (StringUtil.isStrNotEmpty(phoneNumber)) {
                    if (phoneNumber.length() < 11) {
                        if (data.getUserType() == 1 || data.getUserType() == 2) {
                            toastShort(getString(R.string.plz_11_phone));
                            break;
                        } else if (data.getUserType() == 3) {
                        }
                    } else {
                        if (!StringUtil.isValidPhoneNumber(phoneNumber)) {
                            if (data.getUserType() == 1 || data.getUserType() == 2) {
                                toastShort(getContext().getString(R.string.resetpw_phone_ruler));
                                break;
                            } else if (data.getUserType() == 3) {
                            }
                        }
                    }
                }
                //证件验证
                String certNumber = cerNum.getText().toString().trim();
                // The rule is chosen by the text shown in cerType: an id card must pass
                // IdCardValidator, a passport must pass isValidePassport, and "other" is only
                // capped at 20 characters. An empty number skips all three.
                if (StringUtil.isStrNotEmpty(certNumber)) {
                    //证件类型为身份证
                    if (getString(R.string.id_card).equals(cerType.getRightText())) {
                        if (!IdCardValidator.isValidatedAllIdcard(certNumber)) {
                            toastShort(getString(R.string.id_card_error));
                            break;
                        }
                    } else if (getString(R.string.passport).equals(cerType.getRightText())) {
                        //证件类型为护照
                        if (!StringUtil.isValidePassport(certNumber)) {
                            toastShort(getString(R.string.passport_error));
                            break;
                        }
                    } else if (getString(R.string.other).equals(cerType.getRightText())) {

                        if (certNumber.length() > 20) {
                            toastShort(getString(R.string.other_error));
                            break;
                        }
                    }
                }
                // The Gson round trip copies each record field that EditInfoReq declares under the
                // same JSON name, so fields the form does not touch keep their loaded values. A
                // JsonSyntaxException is only printed and leaves editInfoReq null, in which case
                // no request is sent and no wait indicator is shown.
                Gson gs = new Gson();
                String objectStr = gs.toJson(data);
                EditInfoReq editInfoReq = null;
                try {
                    editInfoReq = gs.fromJson(objectStr, EditInfoReq.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (null != editInfoReq) {
                    editInfoReq.setRow(row);
                    editInfoReq.setVipId(vipId.getText().toString().trim());
                    editInfoReq.setVipName(vipName.getText().toString().trim());
                    // If neither radio button is checked, 0 is sent, the same as woman.
                    if (man.isChecked()) {
                        editInfoReq.setSex(1);
                    } else if (woman.isChecked()) {
                        editInfoReq.setSex(0);
                    } else {
                        editInfoReq.setSex(0);
                    }
                    editInfoReq.setBirthday(vipBirthday.getRightText());
                    editInfoReq.setPhoneNum(vipPhone.getText().toString().trim());
                    // Any cerType text not in types also falls back to code 0.
                    if (types[0].equals(cerType.getRightText())) {
                        editInfoReq.setCertificateType(0);
                    } else if (types[1].equals(cerType.getRightText())) {
                        editInfoReq.setCertificateType(1);
                    } else if (types[2].equals(cerType.getRightText())) {
                        editInfoReq.setCertificateType(2);
                    } else {
                        editInfoReq.setCertificateType(0);
                    }
                    editInfoReq.setCertificateNum(cerNum.getText().toString().trim());
                    // Label and remark are only overwritten when non-empty, so an empty local
                    // value keeps what the record already carried.
                    if (StringUtil.isStrNotEmpty(labelCon)) {
                        editInfoReq.setLabel(labelCon);
                    }

                    if (StringUtil.isStrNotEmpty(remark_content)) {
                        editInfoReq.setRemark(remark_content);
                    }

                    // The wait indicator shown here is hidden in editInfoSuccess or editInfoFail.
                    // The mode flag picks between creating and editing.
                    showWait();
                    if (from_identity) {
                        mPresenter.makerCustomer(editInfoReq);
                    } else {
                        mPresenter.editInfo(editInfoReq);
                    }
                }

                break;
            case R.id.vip_birthday:
                // The chosen date is zero-padded as yyyy-MM-dd; for example, month 3 and day 5
                // become -03-05. It is stored in birthday so the next opening of the picker starts
                // from it.
                showDatePickerDialog(birthday, new TimePickDialog.OnOkClickListener() {
                    @Override
                    public void onOkClick(String strTime, int year, int monthOfYear, int dayOfMonth) {
                        birthday = String.format(Locale.CHINA, "%d-%02d-%02d", year, monthOfYear, dayOfMonth);
                        vipBirthday.setRightText(birthday);
                        mTimePickDialog.dismiss();
                    }
                });
                break;
            case R.id.cer_type:
                // The chooser is created once and reused. Its click position indexes types
                // directly, so the list order shown must match that array.
                if (papersTypeDialog == null) {
                    papersTypeDialog = BottomDialog.newInstance(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (papersTypeDialog.getDialog().isShowing()) {
                                papersTypeDialog.dismiss();
                            }
                            cerType.setRightText(types[position]);
                        }
                    }, types);
                }
                papersTypeDialog.show(getSupportFragmentManager(), "papersTypeDialog");
                break;
            // Request code 0 is for labels and 1 for the remark; onActivityResult tells the
            // replies apart by these codes.
            case R.id.vip_label:
                if (data != null) {
                    Intent intent = new Intent(this, LabelActivity.class);
                    intent.putExtra("VIP_LABEL", labelCon);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.vip_remark:
                if (data != null) {
                    Intent intent = new Intent(this, LabelActivity.class);
                    intent.putExtra("VIP_REMARK", remark_content);
                    // Sent together with the current remark; this extra is only added on the
                    // remark path.
                    intent.putExtra("thief", true);
                    startActivityForResult(intent, 1);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For labels, a non-empty result replaces labelCon and shows its count. An empty result
        // only clears the text in vipLabel, and labelCon keeps its previous value.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if (null != data && null != data.getExtras()) {
                Bundle bundle = data.getExtras();
                String labels = bundle.getString("VIP_LABEL_ADD");
                if (StringUtil.isStrNotEmpty(labels)) {
                    this.labelCon = labels;
                    vipLabel.setRightText(getString(R.string.n_label, "" + labelCon.split(",").length));
                } else {
                    vipLabel.setRightText("");
                }
            }
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // For the remark, only a non-empty result replaces remark_content.
            if (null != data && null != data.getExtras()) {
                Bundle bundle = data.getExtras();
                String remark = bundle.getString("VIP_REMARK_CONTENT");
                if (StringUtil.isStrNotEmpty(remark)) {
                    this.remark_content = remark;
                }
            }
        }
    }

    /**
     * Posts an empty Object on EventBus under the tag TAG_REFRESH_VIPINFO_SUCCESS, so subscribers
     * registered for that tag are notified. The screen then closes.
     */
    @Override
    public void editInfoSuccess(EditInfoRes editInfoRes) {
        hideWait();
        Toaster.showShort(this, getString(R.string.info_upload_success));
        EventBus.getDefault().post(new Object(), "TAG_REFRESH_VIPINFO_SUCCESS");
        finish();
    }

    /**
     * Leaves the screen open with the form intact and shows the presenter's message, so the user
     * can correct the form and save again.
     */
    @Override
    public void editInfoFail(String msg) {
        hideWait();
        Toaster.showShort(this, msg);
    }
}
