/*
 * Form for creating a sign-in check group from a name, a member list and an optional manager list.
 * R2 and R3 open picker activities. When they return, the chosen people are read from shared lists
 * on RoboApp's persistenceClass, not from the result intent, and their userIds are copied into
 * userList and managerList. Saving checks the name and the member list, then hands a request to
 * the presenter and shows a wait indicator. The success callback posts an EventBus event and
 * closes the screen, and the error callback shows the message. onDestroy nulls the shared lists.
 */
package com.hikvision.ivms87a0.function.sign.config.signconfigadd;

import android.content.Intent;
import com.hikvision.ivms87a0.util.RegExpUtil;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.application.PersistenceClass;
import com.hikvision.ivms87a0.function.sign.config.bean.AddCheckGroupReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.AddCheckGroupResObj;
import com.hikvision.ivms87a0.function.sign.config.fetchmanagerpage.FetchManagerPageActivity;
import com.hikvision.ivms87a0.function.sign.config.fetchuserpage.FetchUserPageActivity;
import com.hikvision.ivms87a0.function.sign.contacts.bean.SortModel;
import com.hikvision.ivms87a0.function.xundiankaopin.ExitReqestTool;
import com.hikvision.ivms87a0.widget.edittext.ClearEditText;
import com.hikvision.ivms87a0.mvp.MVPBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;

/**
 * Acts as its own contract view, so the presenter reports the result of addCheckGroup back through
 * the two callbacks at the end of this class.
 */
public class SignConfigAddActivity extends MVPBaseActivity<SignConfigAddContract.View, SignConfigAddPresenter> implements SignConfigAddContract.View {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.R1)
    RelativeLayout R1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.R2)
    RelativeLayout R2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.boss)
    TextView boss;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.R3)
    RelativeLayout R3;
    @BindView(R.id.name)
    ClearEditText name;
    /**
     * Created in onCreate, and both the system back key and the toolbar back icon go through its
     * dialog rather than finishing directly.
     */
    ExitReqestTool exitReqestTool;

    /**
     * userIds of chosen members, rebuilt on each return from the member picker; it must be
     * non-empty for a save to be sent.
     */
    List<String> userList = new ArrayList<>();
    List<String> managerList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signconfigadd_act);
        // Binding has to follow setContentView, since the views are looked up by id in the layout
        // just set.
        ButterKnife.bind(this);
        setCustomToolbar(toolbar, 0);
        exitReqestTool = new ExitReqestTool(this);
    }

    @Override
    public void onBackPressed() {
        exitReqestTool.showBackDialog();
    }

    @OnClick(R.id.back)
    public void onBackClicked(View view) {
        hideJianPan(view);
        exitReqestTool.showBackDialog();
    }

    @OnClick(R.id.save)
    public void onSaveClicked() {
        // Checks run in order: empty name, then the name pattern, then an empty member list. The
        // first failure shows its message and nothing is sent; managers may be empty.
        if (name.getText().toString().equals("")) {
            toastShort(getString(R.string.sign_config_add_edit));
        } else {
            String regEx = RegExpUtil.REG_deveice;
            Pattern pattern = Pattern.compile(regEx);
            // matches() requires the whole name to fit the pattern, not just a part of it.
            Matcher matcher = pattern.matcher(name.getText().toString());
            boolean rs = matcher.matches();
            if (!rs) {
                Toast.makeText(mContext, R.string.device_edit_ruler, Toast.LENGTH_LONG).show();
            } else if (userList.size() == 0)
                toastShort(getString(R.string.sign_config_user_null));
            else {
                AddCheckGroupReqObj addCheckGroupReqObj = new AddCheckGroupReqObj();
                addCheckGroupReqObj.setGroupName(name.getText().toString());
                addCheckGroupReqObj.setManagerList(managerList);
                addCheckGroupReqObj.setMemberList(userList);
                mPresenter.addCheckGroup(addCheckGroupReqObj);
                // The wait indicator is hidden again only by one of the two callbacks below.
                showWait();
            }
        }
    }

    @OnClick(R.id.R2)
    public void onR2Clicked() {
        Intent intent = new Intent(mContext, FetchUserPageActivity.class);
        // Request codes 10001 (members) and 10002 (managers) tell onActivityResult which shared
        // list to read.
        startActivityForResult(intent, 10001);
    }

    @OnClick(R.id.R3)
    public void onR3Clicked() {
        Intent intent = new Intent(mContext, FetchManagerPageActivity.class);
        startActivityForResult(intent, 10002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are not checked, so the shared list is re-read even when the picker
        // is backed out of.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001) {
            // Cleared first so a new pick replaces the old one; a null shared list leaves the
            // member list empty and shows the "none added" text.
            userList.clear();
            if (RoboApp.getInstance().persistenceClass.SignCheckedUserActivity == null) {
                count.setText(getString(R.string.sign_config_no_add));
            } else {
                for (SortModel sortModel : RoboApp.getInstance().persistenceClass.SignCheckedUserActivity) {
                    userList.add(sortModel.userId);
                }
                // The label is the selection size followed by text_ren; e.g. three picked users
                // give "3" plus that string.
                count.setText(RoboApp.getInstance().persistenceClass.SignCheckedUserActivity.size() + getString(R.string.text_ren));
            }
        } else if (requestCode == 10002) {
            if (RoboApp.getInstance().persistenceClass.SignCheckedManegerActivity == null) {
                boss.setText(getString(R.string.sign_config_no_set));
            } else {
                String s = "";
                managerList.clear();
                for (SortModel sortModel : RoboApp.getInstance().persistenceClass.SignCheckedManegerActivity) {
                    // Builds a comma-joined display of oldText values, e.g. A and B give "A,B,"
                    // and the trailing comma is cut to "A,B". For an empty list s stays "" and the
                    // length check skips the cut.
                    s = s + sortModel.oldText + ",";
                    managerList.add(sortModel.userId);
                }
                if (s.length() > 0)
                    s = s.substring(0, s.length() - 1);
                boss.setText(s);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the shared selections stops the next opening of this screen from seeing the
        // previous picks.
        RoboApp.getInstance().persistenceClass.SignCheckedUserActivity = null;
        RoboApp.getInstance().persistenceClass.SignCheckedManegerActivity = null;
    }

    @Override
    public void addCheckGroupSuccess(AddCheckGroupResObj addCheckGroupReqObj) {
        // Posts an empty object under this tag so subscribers of that tag can react, before the
        // screen closes.
        EventBus.getDefault().post(new Object(), "SIGN_StatisticsFragment_RESURE");
        hideWait();
        finish();
    }

    @Override
    public void addCheckGroupError(String msg) {
        hideWait();
        toastShort(msg);
    }
}
