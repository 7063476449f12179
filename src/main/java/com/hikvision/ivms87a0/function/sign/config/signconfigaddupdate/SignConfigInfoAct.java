/*
 * Screen for renaming a sign group: it shows the incoming name in an editable field, validates the
 * entry, and sends an UpdateGroupNameReqObj through SignGrouplistBiz. The business object is built
 * with this activity, which receives the outcome through onSuccess or onError. On success it posts
 * a refresh event and returns the new name to the caller with result code 1000.
 */
package com.hikvision.ivms87a0.function.sign.config.signconfigaddupdate;

import android.content.Intent;
import com.hikvision.ivms87a0.util.RegExpUtil;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.sign.config.SignGrouplistBiz;
import com.hikvision.ivms87a0.function.sign.config.bean.UpdateGroupNameReqObj;
import com.hikvision.ivms87a0.widget.edittext.ClearEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;

/**
 * Group名称修改
 */
public class SignConfigInfoAct extends BaseAct implements BaseBiz.CallBack{

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit)
    ClearEditText edit;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.save)
    TextView save;

    String groupId;
    String name;
    SignGrouplistBiz signGrouplistBiz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_config_info_act);
        ButterKnife.bind(this);
        setCustomToolbar(toolbar, 0);
        // Both extras may be absent; a null groupId is still put into the request, and a null name
        // just leaves the field empty.
        groupId=getIntent().getStringExtra("groupId");
        name=getIntent().getStringExtra("name");
        if(name!=null){
            edit.setText(name);
        }
        signGrouplistBiz = new SignGrouplistBiz(this);
    }

    @OnClick(R.id.cancel)
    public void onCancelClicked() {
        finish();
    }

    @OnClick(R.id.save)
    public void onSaveClicked() {
        // An empty entry only shows a hint; whitespace-only text passes this check and goes on to
        // the pattern test.
        if(edit.getText().toString().equals("")){
            toastShort(getString(R.string.sign_config_add_edit));
        }else{
            String regEx = RegExpUtil.REG_deveice;
            Pattern pattern = Pattern.compile(regEx);
            Matcher matcher = pattern.matcher(edit.getText().toString());
            // matches requires the whole entry to fit RegExpUtil.REG_deveice, not just a substring
            // of it.
            boolean rs = matcher.matches();
            if (!rs) {
                Toast.makeText(mContext, R.string.device_edit_ruler,Toast.LENGTH_LONG).show();
            } else {
                UpdateGroupNameReqObj updateGroupNameReqObj=new UpdateGroupNameReqObj();
                updateGroupNameReqObj.setGroupId(groupId);
                updateGroupNameReqObj.setGroupName(edit.getText().toString());
                signGrouplistBiz.updateGroupName(updateGroupNameReqObj);
                // The wait indicator is shown once the request is issued and hidden again in both
                // callbacks.
                showWait();
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        hideWait();
        EventBus.getDefault().post(new Object(), "SIGN_StatisticsFragment_RESURE");
        Intent intent=new Intent();
        intent.putExtra("name",edit.getText().toString());
        // Result code 1000 with the name extra is what SignConfigUpdateActivity checks for its
        // request 10003.
        setResult(1000,intent);
        finish();
    }

    @Override
    public void onError(String code, String msg) {
        hideWait();
        toastShort(msg);
    }
}
