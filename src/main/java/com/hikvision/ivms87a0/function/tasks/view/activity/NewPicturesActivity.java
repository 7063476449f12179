/*
 * Lets a user capture a fresh picture from each listed resource, write a remark and submit both as
 * one result. onCreate binds the views, then initView wires the text counter, back handling and
 * the progress dialog. initData reads the intent, builds one grid item per resource and preset,
 * and starts the adapter loading. Pressing the bottom button checks the remark, sorts the grid
 * items by state and stores the assembled request in dataToApply before apply sends it through
 * AbarResultPre. The presenter answers through onCommitSuccess or onCommitFail, which close or
 * update the same KaopinDialog that apply opened.
 */
package com.hikvision.ivms87a0.function.tasks.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.tasks.bean.AbarResultParams;
import com.hikvision.ivms87a0.function.tasks.bean.NewPictureObj;
import com.hikvision.ivms87a0.function.tasks.bean.UnChangedPic;
import com.hikvision.ivms87a0.function.tasks.pre.AbarResultPre;
import com.hikvision.ivms87a0.function.tasks.view.IAbarResultView;
import com.hikvision.ivms87a0.function.tasks.view.adapter.NewPicturesAdapter;
import com.hikvision.ivms87a0.function.xundiankaopin.ExitReqestTool;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.util.Dip2PXUtil;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.Dialog.FullScreenDialog;
import com.hikvision.ivms87a0.widget.Dialog.KaopinDialog;
import com.hikvision.ivms87a0.widget.softkeyboard.AndroidBug5497Workaround;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class NewPicturesActivity extends BaseAct implements IAbarResultView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.offline_tvCount)
    TextView offlineTvCount;
    @BindView(R.id.image)
    ImageView image;

    @BindView(R.id.t6)
    TextView t6;
    @BindView(R.id.R1)
    LinearLayout R1;
    @BindView(R.id.dagou)
    ImageView dagou;
    @BindView(R.id.tb)
    TextView tb;
    @BindView(R.id.R11111)
    RelativeLayout R11111;
    @BindView(R.id.bottom)
    RelativeLayout bottom;
    @BindView(R.id.activity_new_pictures)
    RelativeLayout activityNewPictures;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.sss)
    LinearLayout sss;
    @BindView(R.id.r2)
    RelativeLayout r2;

    @BindView(R.id.reGet)
    ImageView reGet;


    private String commentId;
    private String storeId;
    private int type;

    private NewPicturesAdapter adapter;

    private AbarResultPre abarResultPre;
    private AbarResultParams dataToApply;

    ExitReqestTool exitReqestTool;
    KaopinDialog kaopinDialog;
    private boolean isPlan;

    private ArrayList<String> resourceIds;
    private ArrayList<String> resourceNames;
    private HashMap<String, List<String>> presetIndexHash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pictures);
        // Must follow setContentView so the bound ids exist; the view fields are null before this
        // call.
        ButterKnife.bind(this);
        AndroidBug5497Workaround.assistActivity(this);
        // Created before initView because the toolbar navigation listener and both back handlers
        // call it.
        exitReqestTool = new ExitReqestTool(this);
        initView();
        initData();
    }

    @Override
    public void onBackPressed() {
        // Hardware back opens the same exit confirmation as the on-screen back button instead of
        // closing at once.
        exitReqestTool.showBackDialog();
    }

    @OnClick(R.id.back)
    public void onBackClicked() {
        exitReqestTool.showBackDialog();
    }

    @OnClick(R.id.reGet)
    public void onReGetClicked() {
        // Reloading is allowed only when the adapter's queue exists and is empty; a null queue or
        // a non-empty one shows a toast instead. Example: queue size 0 stops, resets and restarts
        // loading, while size 2 only shows the toast.
        if (adapter != null) {
            if (adapter.getQueue() != null && adapter.getQueue().size() <= 0) {
                adapter.stopLoading();
                adapter.reInit();
                adapter.startLoading();
            } else {
                Toaster.showShort(this, getString(R.string.new_picyure));
            }
        }

    }

    @OnClick(R.id.R11111)
    public void onR11111Clicked() {
        // Checks run in order: empty text, then emoji, and only after both pass are the grid items
        // scanned.
        String comment = edit.getText().toString();
        if (StringUtil.isStrEmpty(comment)) {
            Toaster.showShort(mContext, getString(R.string.new_null_edit));
        } else if (StringUtil.containsEmoji(comment)) {
            Toaster.showShort(mContext, getString(R.string.emoji_is_not_supported));
        } else {
            List<UnChangedPic> captureSuccess = new ArrayList<>();// 新图 拍摄成功的
            List<UnChangedPic> captureFail = new ArrayList<>(); // 拍摄失败的
            List<UnChangedPic> captureUnfinish = new ArrayList<>();// 拍摄未完成的

            // Each item is sorted by state: 3 goes to success with its picture URLs, capture time
            // and resource id, 4 goes to failure, and any other value to unfinished. Failure and
            // unfinished entries are empty objects that matter only for their count.
            for (int i = 0; i < adapter.getCount(); i++) {
                NewPictureObj newPictureObj = ((NewPictureObj) adapter.getItem(i));
                if (newPictureObj.state == 3) {
                    UnChangedPic unChangedPic = new UnChangedPic();
                    unChangedPic.setUrlBig(newPictureObj.pic.getUrlBig());
                    unChangedPic.setUrlSmall(newPictureObj.pic.getUrlSmall());
                    unChangedPic.setResourceId(newPictureObj.resourceId);
                    unChangedPic.setCaptureTime(newPictureObj.pic.getCaptureTime());
                    captureSuccess.add(unChangedPic);
                } else if (newPictureObj.state == 4) {
                    UnChangedPic unChangedPic = new UnChangedPic();
                    captureFail.add(unChangedPic);
                } else {
                    UnChangedPic unChangedPic = new UnChangedPic();
                    captureUnfinish.add(unChangedPic);
                }
            }

            // Any unfinished item blocks submission before a request is built. Example: states 3,
            // 4, 1 show this toast, while states 3, 4, 3 go on.
            if (captureUnfinish.size() > 0) {
                toastShort(getString(R.string.text_please_getpic_finish));
            } else {
                AbarResultParams abarResultParams = new AbarResultParams();
                abarResultParams.setSessionId(sessionId);
                abarResultParams.setStoreId(storeId);
                abarResultParams.setImpMessage(comment);
                abarResultParams.setResultType("0");
                abarResultParams.setFuckingId(commentId);
                abarResultParams.setSourceType(type + "");
                abarResultParams.setTaskOperateType("1");
                abarResultParams.setPicsArr(captureSuccess);
                // Stored in a field because the submit may happen later, from the failure dialog's
                // continue button or the KaopinDialog retry, not from this call.
                dataToApply = abarResultParams;
    /*拍了几张错据*/
                if (captureFail.size() > 0) {
                    FullScreenDialog alertDialog = getCaptureFailDialog();
                    alertDialog.setCenterMsg(captureFail.size() + getString(R.string.text_getpic_error_count));
                    alertDialog.show();
                } else {
                    apply();
                }
            }
        }
    }

    private void initView() {
        setCustomToolbar(toolbar, 0);
        edit.setHint(R.string.text_hint_res);
        edit.setHintTextColor(getColour(R.color.mColor_orange));
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length; the toast fires only when the length is
                // exactly 255, not on every change above it.
                int len = s.length();
                offlineTvCount.setText("" + len);
                if (len == 255) {
                    Toaster.showShort(mContext, getString(R.string.wenzi_count));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitReqestTool.showBackDialog();
            }
        });


        // One dialog instance serves the submit progress and the error message, and its right
        // button dismisses it and calls apply again with the stored dataToApply.
        kaopinDialog = new KaopinDialog(this);
        kaopinDialog.setOnFinishActionPerformer(new KaopinDialog.OnFinishActionPerformer() {
            @Override
            public void performLeftClick() {
                kaopinDialog.dismiss();
            }

            @Override
            public void performRightClick() {
                kaopinDialog.dismiss();
                apply();
            }

            @Override
            public void cancleClick() {
                kaopinDialog.dismiss();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops adapter loading so the work does not continue after the screen is gone.
        if (adapter != null) {
            adapter.stopLoading();
        }
    }

    private void initData() {
        commentId = getIntent().getStringExtra("COMMENT_ID");
        storeId = getIntent().getStringExtra("STORE_ID");
        type = getIntent().getIntExtra("TYPE", 0);
        isPlan = getIntent().getBooleanExtra("isPlan", false);
        resourceIds = getIntent().getStringArrayListExtra("RESOURCE_ID_LIST");
        resourceNames = getIntent().getStringArrayListExtra("RESOURCE_NAME_LIST");
        // Maps a resource id to its preset values; a resource with no entry still gets one item.
        presetIndexHash = (HashMap<String, List<String>>) getIntent().getSerializableExtra("RESOURCE_INDEX_LIST");
        adapter = new NewPicturesAdapter(this, sessionId, commentId, type, storeId, gridView);

        // Without both lists no items are built and the adapter is never attached or started,
        // though the presenter is still created below.
        if(resourceIds != null && resourceNames != null) {
            List<NewPictureObj> newPictureObjs = new ArrayList<>();

            // Items expand per preset. Resources [A,B] with A mapped to [p1,p2] and B unmapped
            // give three items: A/p1 at index 0, A/p2 at index 1 and B/null at index 2, because
            // index is the list size before each add. Names are read at the same position as the
            // ids, so the two lists are expected to line up.
            for(int j = 0; j < resourceIds.size(); j++) {
                if(presetIndexHash.get(resourceIds.get(j)) != null) {
                    for(String s : presetIndexHash.get(resourceIds.get(j))) {
                        NewPictureObj newPictureObj = new NewPictureObj();
                        newPictureObj.resourceId = resourceIds.get(j);
                        newPictureObj.resourceName = resourceNames.get(j);
                        newPictureObj.index = newPictureObjs.size();
                        newPictureObj.pressetIndex = s;
                        newPictureObjs.add(newPictureObj);
                    }
                } else {
                    NewPictureObj newPictureObj = new NewPictureObj();
                    newPictureObj.resourceId = resourceIds.get(j);
                    newPictureObj.resourceName = resourceNames.get(j);
                    newPictureObj.index = newPictureObjs.size();
                    newPictureObj.pressetIndex = null;
                    newPictureObjs.add(newPictureObj);
                }

            }

            // A single item is shown full width in one column, with no padding and the adapter in
            // single mode. Any other count uses three columns and 10dp padding on every side.
            if( newPictureObjs.size() == 1 ) {
                gridView.setNumColumns(1);
                r2.setPadding(0, 0, 0, 0);
                adapter.setSigle(true);
            } else {
                r2.setPadding(Dip2PXUtil.dip2px(this, 10), Dip2PXUtil.dip2px(this, 10), Dip2PXUtil.dip2px(this, 10), Dip2PXUtil.dip2px(this, 10));
                gridView.setNumColumns(3);
                adapter.setSigle(false);
            }
            adapter.setItemList(newPictureObjs);
            gridView.setAdapter(adapter);
            // Loading starts only after the items and the adapter are set on the grid.
            adapter.startLoading();
        }

        // apply depends on this presenter; it is created here whether or not any items were built.
        abarResultPre = new AbarResultPre(this);
    }

    /**
     * Builds a new two-button dialog on each call: left returns to editing, right dismisses it and
     * submits dataToApply.
     */
    private FullScreenDialog getCaptureFailDialog() {
        final FullScreenDialog fullScreenDialog = new FullScreenDialog(this);
        fullScreenDialog.setLeftButton(getString(R.string.text_back_edit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullScreenDialog.dismiss();
            }
        });
        fullScreenDialog.setRightButton(getString(R.string.text_go_on), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullScreenDialog.dismiss();
                apply();
            }
        });
        return fullScreenDialog;

    }

    /**
     * Shows progress, then hands the stored request to the presenter; dataToApply must already
     * have been set by onR11111Clicked.
     */
    private void apply() {
        kaopinDialog.showStart(getString(R.string.text_commiting));
        abarResultPre.commitAbarResult(dataToApply);
    }

    @Override
    public void onCommitSuccess() {
        kaopinDialog.dismiss();
        toastShort(getString(R.string.text_commit_finish));
        EventBus.getDefault().post(new Object(), "TAG_RandomDetailAct_FINISH");
        EventBus.getDefault().post(new Object(), "TAG_TodoListFrg_REFRESH");
        finish();
    }

    @Override
    public void onCommitFail(BaseFailObj baseFailObj) {
        kaopinDialog.showError(baseFailObj.msg);
    }
}
