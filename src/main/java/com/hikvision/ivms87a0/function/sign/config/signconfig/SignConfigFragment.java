/*
 * Shows the list of sign groups, loads it through the presenter on start, and lets the user open a
 * group for editing, delete one after confirmation, or add a new one. A tap builds an intent from
 * the tapped item, and a long press opens a confirm dialog whose confirm button sends a delete
 * request. Presenter results come back through the view callbacks, which refill the adapter or
 * show the error message. A successful delete posts an event and reloads the list, and an event
 * tagged SIGN_HOME_RESURE also triggers a reload.
 */
package com.hikvision.ivms87a0.function.sign.config.signconfig;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.sign.config.bean.DeleteCheckGroupReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.DeleteCheckGroupResObj;
import com.hikvision.ivms87a0.function.sign.config.bean.SignGrouplistReqObj;
import com.hikvision.ivms87a0.function.sign.config.bean.SignGrouplistResObj;
import com.hikvision.ivms87a0.function.sign.config.signconfigadd.SignConfigAddActivity;
import com.hikvision.ivms87a0.function.sign.config.signconfigaddupdate.SignConfigUpdateActivity;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.dialogplus.DialogPlus;
import com.hikvision.ivms87a0.widget.dialogplus.OnClickListener;
import com.hikvision.ivms87a0.widget.dialogplus.ViewHolder;
import com.hikvision.ivms87a0.mvp.MVPBaseFragment;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SignConfigFragment extends MVPBaseFragment<SignConfigContract.View, SignConfigPresenter> implements SignConfigContract.View {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.add)
    ImageView add;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Set in init and released in onDestroyView.
     */
    Unbinder unbinder;
    SignConfigAdapter signConfigAdapter;
    /**
     * Holds the current confirm dialog so its click handler can dismiss it; each long press
     * replaces it.
     */
    DialogPlus dialogPlus;

    public SignConfigFragment() {
    }

    @Override
    public int setLayout() {
        return R.layout.sign_config_frg;
    }

    @Override
    public void init(View view) {
        // Binding must run first, since every line below uses listView or toolbar, which stay null
        // until bound.
        unbinder = ButterKnife.bind(this, view);
        ((BaseAct) getActivity()).setCustomToolbar(toolbar, 0);
        signConfigAdapter = new SignConfigAdapter(mContext);
        listView.setAdapter(signConfigAdapter);
        //点击
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is cast to DataBean, so the adapter must hold only DataBean items, as
                // getGroupListSuccess sets them.
                SignGrouplistResObj.DataBean dataBean = (SignGrouplistResObj.DataBean) signConfigAdapter.getItem(position);
                Intent intent = new Intent(mContext, SignConfigUpdateActivity.class);
                intent.putExtra("groupId", dataBean.getGroupId());
                intent.putExtra("groupName", dataBean.getGroupName());
                intent.putExtra("num", dataBean.getNum());
                // Joins the manager names with commas and strips the trailing one: names A and B
                // give "A,B," then "A,B"; a null or empty list leaves the empty string.
                String groupManager="";
                if (dataBean.getManageUserList()!=null){
                    for (SignGrouplistResObj.DataBean.UserListBean userListBean : dataBean.getManageUserList()) {
                        groupManager=groupManager+userListBean.getName()+",";
                    }
                    if (groupManager.length()>0){
                        groupManager=groupManager.substring(0,groupManager.length()-1);
                    }
                }
                intent.putExtra( "groupManager", groupManager);
                startActivity(intent);
            }
        });
        //长按删除
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // The dialog content comes from this layout, and its login_cancel and
                // login_confirm ids are the buttons handled below.
                final ViewHolder holder = new ViewHolder(R.layout.dialog_delete_sign_confirm);
                dialogPlus = DialogPlus.newDialog(mContext)
                        .setContentHolder(holder)
                        .setCancelable(true)
                        .setGravity(Gravity.CENTER)
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(DialogPlus dialog, View view) {
                                switch (view.getId()) {
                                    case R.id.login_cancel:
                                        dialogPlus.dismiss();
                                        break;
                                    case R.id.login_confirm:

                                        DeleteCheckGroupReqObj deleteCheckGroupReqObj = new DeleteCheckGroupReqObj();
                                        // The group is looked up by the captured position when
                                        // confirm is tapped, not when the dialog opened.
                                        deleteCheckGroupReqObj.setGroupId(((SignGrouplistResObj.DataBean) signConfigAdapter.getItem(position)).getGroupId());
                                        mPresenter.deleteCheckGroup(deleteCheckGroupReqObj);
                                        dialogPlus.dismiss();
                                        // The wait indicator stays up through the delete and the
                                        // reload that follows it, and is hidden by whichever
                                        // callback ends that chain.
                                        showWait();

                                        break;
                                    default:
                                        break;
                                }
                            }
                        })
                        .create();
                dialogPlus.show();
                // Returning true consumes the long press so the item click handler does not also
                // fire.
                return true;
            }
        });
        // The first load sends an empty request object; the result arrives in getGroupListSuccess
        // or getGroupListError.
        mPresenter.getGroupList(new SignGrouplistReqObj());
        showWait();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings and button listeners; unbinder is only set in init, so this relies
        // on init having run.
        unbinder.unbind();
    }

    //返回
    @OnClick(R.id.back)
    public void onBackClicked() {
        // Posts an event tagged FINISH_ACT instead of acting directly; whatever subscribes to that
        // tag decides what happens.
        EventBus.getDefault().post(new Object(), "FINISH_ACT");
    }

    //新增
    @OnClick(R.id.add)
    public void onAddClicked() {
        // At most ten groups: with ten already listed, the toast shows and no add screen opens;
        // the count comes from the adapter, so it reflects the last loaded list.
        if (signConfigAdapter.getCount() >= 10) {
            Toaster.showShort(mContext, getString(R.string.sign_add_max));
            return;
        }
        Intent intent = new Intent(mContext, SignConfigAddActivity.class);
        startActivity(intent);
    }

    @Override
    public void getGroupListSuccess(SignGrouplistResObj signGroupListReqObj) {
        hideWait();
        // A null response, null data or an empty list all reset the adapter to an empty list
        // rather than keeping old rows.
        if (signGroupListReqObj == null || signGroupListReqObj.getData() == null || signGroupListReqObj.getData().size() <= 0) {
            signConfigAdapter.setData(new ArrayList<SignGrouplistResObj.DataBean>());
            signConfigAdapter.notifyDataSetChanged();
            return;
        }
        signConfigAdapter.setData(signGroupListReqObj.getData());
        signConfigAdapter.notifyDataSetChanged();
    }

    @Override
    public void getGroupListError(String msg) {
        hideWait();
        Toaster.showShort(mContext, msg);
    }

    @Override
    public void deleteCheckGroupSuccess(DeleteCheckGroupResObj deleteCheckGroupReqObj) {
        // Notifies listeners on this tag that the groups changed, then reloads; the wait shown on
        // confirm is hidden when that reload reports back.
        EventBus.getDefault().post(new Object(), "SIGN_StatisticsFragment_RESURE");
        mPresenter.getGroupList(new SignGrouplistReqObj());
    }

    @Override
    public void deleteCheckGroupError(String msg) {
        // Ends the wait started on confirm, since no reload follows a failed delete.
        hideWait();
        Toaster.showShort(mContext, msg);
    }

    //接收刷新数据请求
    @Subscriber(tag = "SIGN_HOME_RESURE")
    public void signHomdeResume(Object obj) {
        // Same load as in init, with the wait indicator hidden by the list callback.
        mPresenter.getGroupList(new SignGrouplistReqObj());
        showWait();
    }
}
