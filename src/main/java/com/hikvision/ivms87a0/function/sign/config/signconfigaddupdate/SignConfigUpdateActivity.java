/*
 * Group editing screen that shows a group's name, member count and managers, taken from intent
 * extras. It opens a sub-screen for each: renaming via SignConfigInfoAct (request 10003), members
 * via SignCheckedUserActivity (10001) and managers via SignCheckedManagerActivity (10002).
 * onActivityResult updates the matching row only when the sub-screen returns result code 1000.
 * Manager names come back through the shared RoboApp persistenceClass lists rather than the result
 * intent. onDestroy clears both lists so they do not carry over into a later visit.
 */
package com.hikvision.ivms87a0.function.sign.config.signconfigaddupdate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.application.PersistenceClass;
import com.hikvision.ivms87a0.function.sign.config.signcheckedmanager.SignCheckedManagerActivity;
import com.hikvision.ivms87a0.function.sign.config.signcheckeduser.SignCheckedUserActivity;
import com.hikvision.ivms87a0.function.sign.contacts.bean.SortModel;
import com.hikvision.ivms87a0.mvp.MVPBaseActivity;

/**
 * 班组修改
 */
public class SignConfigUpdateActivity extends MVPBaseActivity<SignConfigUpdateContract.View, SignConfigUpdatePresenter> implements SignConfigUpdateContract.View {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.image1)
    ImageView image1;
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

    /**
     * State copied from the launching intent; groupName is later replaced by a successful rename,
     * and num only feeds the initial count text.
     */
    String groupId=null;
    String groupName=null;
    String managerList=null;
    int num=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signconfigaddupdate_act);
        ButterKnife.bind(this);
        setCustomToolbar(toolbar, 0);
        groupId=getIntent().getStringExtra("groupId");
        groupName=getIntent().getStringExtra("groupName");
        managerList=getIntent().getStringExtra("groupManager");
        num=getIntent().getIntExtra("num",0);
        name.setText(groupName);
        title.setText(groupName);
        // Zero shows the not-added text, otherwise the count followed by a unit string, e.g. num 5
        // gives "5" plus R.string.text_ren.
        if(num==0){
            count.setText(getString(R.string.sign_config_no_add));
        }else{
            count.setText(num+getString(R.string.text_ren));
        }
        // Only a missing groupManager extra shows the not-set text; an empty string is shown as
        // is, leaving the row blank.
        if(managerList==null){
            boss.setText(getString(R.string.sign_config_no_set));
        }else{
            boss.setText(managerList);
        }


    }

    @OnClick(R.id.back)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.R1)
    public void onR1Clicked() {
        // Renaming needs a group id, so without one this row does nothing, while R2 and R3 still
        // open their screens with no groupId extra.
        if(groupId!=null){
            Intent intent = new Intent(mContext, SignConfigInfoAct.class);
            intent.putExtra("name", groupName);
            intent.putExtra("groupId",groupId);
            startActivityForResult(intent,10003);
        }
    }

    @OnClick(R.id.R2)
    public void onR2Clicked() {
        Intent intent = new Intent(mContext, SignCheckedUserActivity.class);
        if(groupId!=null){
            intent.putExtra("groupId",groupId);
        }
        startActivityForResult(intent,10001);
    }

    @OnClick(R.id.R3)
    public void onR3Clicked() {
        Intent intent = new Intent(mContext, SignCheckedManagerActivity.class);
        if(groupId!=null){
            intent.putExtra("groupId",groupId);
        }
        startActivityForResult(intent,10002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==10001){
            if(resultCode==1000){
                if(data!=null){
                    // The member screen reports its new size in the count extra; a missing extra
                    // falls to 0 and shows the not-added text.
                    int c=data.getIntExtra("count",0);
                    if(c==0){
                        count.setText(getString(R.string.sign_config_no_add));
                    }else{
                        count.setText(c+getString(R.string.text_ren));
                    }
                }
            }
        }else if(requestCode==10002){
            if(resultCode==1000){
                // A null shared list means no managers; a non-null but empty list yields an empty
                // string and a blank row.
                if(RoboApp.getInstance().persistenceClass.SignCheckedManegerActivity ==null){
                    boss.setText(getString(R.string.sign_config_no_set));
                }else{
                    // Joins each oldText with commas and drops the trailing one, e.g. A and B
                    // build "A,B," and become "A,B".
                    String s="";
                    for(SortModel sortModel: RoboApp.getInstance().persistenceClass.SignCheckedManegerActivity){
                        s=s+sortModel.oldText+",";
                    }
                    if(s.length()>0){
                        s=s.substring(0,s.length()-1);
                    }

                    boss.setText(s);
                }
            }
        }else if(requestCode==10003){
            if(resultCode==1000){
                if(data!=null){
                    // SignConfigInfoAct always puts the name extra on success, so this reads the
                    // name the user entered.
                    groupName=data.getStringExtra("name");
                    name.setText(groupName);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These persistenceClass fields are app-wide, so clearing them here stops one group's
        // selections from showing up when the next group is edited.
        RoboApp.getInstance().persistenceClass.SignCheckedManegerActivity =null;
        RoboApp.getInstance().persistenceClass.SignCheckedUserActivity=null;
    }
}
