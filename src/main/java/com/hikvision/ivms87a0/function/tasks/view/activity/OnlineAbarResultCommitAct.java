/*
 * Lets the user write a comment on a set of pictures and submit it as an online rectification
 * result. onCreate reads the store, record, source type, operate type and pictures from the
 * intent, builds the views and the AbarResultPre presenter, then puts the pictures into a
 * horizontal list. The submit icon checks the comment, shows a wait state and sends an
 * AbarResultParams built from the adapter's pictures. onCommitSuccess and onCommitFail both clear
 * the wait state; on success the activity also sets RESULT_CODE_SUCCESS, posts a to-do list
 * refresh event and closes.
 */
package com.hikvision.ivms87a0.function.tasks.view.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.tasks.bean.AbarResultParams;
import com.hikvision.ivms87a0.function.tasks.bean.NewPicsRes;
import com.hikvision.ivms87a0.function.tasks.bean.UnChangedPic;
import com.hikvision.ivms87a0.function.tasks.pre.AbarResultPre;
import com.hikvision.ivms87a0.function.tasks.view.IAbarResultView;
import com.hikvision.ivms87a0.function.tasks.view.adapter.OnlineAbarResultAdapter;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.edittext.ETCountHandler;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * OfflineZhengGaiAct starts this screen with REQUEST_CODE and finishes itself when
 * RESULT_CODE_SUCCESS comes back.
 */
public class OnlineAbarResultCommitAct extends BaseAct implements IAbarResultView {
    // 工具栏
    private Toolbar toolbar;
    // 图片展示的RecycleView
    private RecyclerView recyclerView;
    // 图片展示的adapter
    private OnlineAbarResultAdapter adapter = null;
    // 输入字数的TextView
    private TextView tvCount;
    // 提交评论的EditText
    private EditText editText;
    // 输入字数统计辅助类
    private ETCountHandler etCountHandler;
    // 提交评论的ImageView
    private ImageView ivApply;
    // point ID
    private String storeId;
    // 条目ID
    private String recordId;
    // Source type
    private String sourceType;
    // Task operate type
    private String taskOperateType;
    // 传来的图片
    private List<NewPicsRes.Pic> pics;
    // RequestCode
    public static int REQUEST_CODE = 1;
    // ResultCode
    public static int RESULT_CODE_SUCCESS = 1;
    public static int RESULT_CODE_FAIL = 2;
    // 改造结果presenter
    private AbarResultPre abarResultPre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_abar_result_commit_activity);
        // 获取点位ID
        storeId = getIntent().getStringExtra("STORE_ID");
        // 获取条目唯一标识ID
        recordId = getIntent().getStringExtra("RECORD_ID");
        // 获取来源类型
        sourceType = getIntent().getStringExtra("SOURCE_TYPE");
        // 获取Task operate type
        taskOperateType = getIntent().getStringExtra("TASK_OPERATE_TYPE");
        // 传来的图片集合
        pics = getIntent().getParcelableArrayListExtra("PICTURES");
        // 初始化改造结果提交Presenter
        abarResultPre = new AbarResultPre(this);
        // initView must come before onNewPictures, because it creates the adapter that receives
        // the pictures.
        initView();
        onNewPictures(pics);
    }

    private NewPicsRes.Pic createTestObj() {
        NewPicsRes.Pic pic = new NewPicsRes.Pic();
        pic.setUrlSmall("http://203.0.113.22:5566/style/images/store_mini.jpg");
        return pic;
    }

    /**
     * 视图初始化
     */
    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setCustomToolbar(toolbar);
        toolbar.setNavigationIcon(getDrawble(R.drawable.white_back_st));

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // One span with horizontal orientation lays the pictures out as a single scrolling row.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.HORIZONTAL));
        adapter = new OnlineAbarResultAdapter(this);
        recyclerView.setAdapter(adapter);

        tvCount = (TextView) findViewById(R.id.tvCount);
        editText = (EditText) findViewById(R.id.editText);
        int maxLen = getResources().getInteger(R.integer.edittext_maxlength);
        // The length limit comes from resources, and ETCountHandler uses it to tie the editor to
        // the tvCount counter.
        etCountHandler = new ETCountHandler(editText, tvCount, maxLen);
        ivApply = (ImageView) findViewById(R.id.ivApply);
        ivApply.setOnClickListener(onClickListener);
    }

    /**
     * 处理事件
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override public void onClick(View view) {
            // 提交评论的imageView
            if (ivApply == view) {
                // An empty comment, or one that contains emoji, stops the submit with a toast
                // before any wait state is shown.
                String commit = editText.getText().toString();
                if (StringUtil.isStrEmpty(commit)) {
                    // 请添加评语
                    Toaster.showShort(mContext, getString(R.string.please_add_comments));
                    return;
                }
                if (StringUtil.containsEmoji(commit)) {
                    // 不支持输入Emoji表情符号
                    Toaster.showShort(mContext, getString(R.string.emoji_is_not_supported));
                    return;
                }

                // The wait state shown here is cleared in both commit callbacks.
                showWait();
                // 构建提交的params
                AbarResultParams abarResultParams = new AbarResultParams();
                abarResultParams.setSessionId(sessionId);
                abarResultParams.setStoreId(storeId);
                abarResultParams.setImpMessage(commit);
                // The result type is fixed to "1", and recordId identifies the item being
                // answered.
                abarResultParams.setResultType("1");
                abarResultParams.setFuckingId(recordId);
                abarResultParams.setSourceType(sourceType);
                abarResultParams.setTaskOperateType(taskOperateType);

                // 获取集合数据
                List<UnChangedPic> temp = new ArrayList<>();
                // Pictures are read back from the adapter rather than from the intent list, and
                // each one is reduced to its small and big URLs and resource ID.
                List<NewPicsRes.Pic> pics = adapter.getDatas();
                for (NewPicsRes.Pic picBean : pics) {
                    UnChangedPic unChangedPic = new UnChangedPic();
                    unChangedPic.setUrlSmall(picBean.getUrlSmall());
                    unChangedPic.setUrlBig(picBean.getUrlBig());
                    unChangedPic.setResourceId(picBean.getResourceId());
                    temp.add(unChangedPic);
                }
                abarResultParams.setPicsArr(temp);
                abarResultPre.commitAbarResult(abarResultParams);
            }
        }
    };

    @Override
    protected void onDestroy() {
        if (abarResultPre != null) {
            // Releases the presenter when the activity is destroyed.
            abarResultPre.destroy();
        }
        super.onDestroy();
    }

    public void onNewPictures(List<NewPicsRes.Pic> pics) {
        // 更新数据
        adapter.reset(pics);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCommitSuccess() {
        hideWait();
        // The result is set before finish so that the calling screen sees success in
        // onActivityResult; the refresh event goes to subscribers of the to-do list tag.
        setResult(RESULT_CODE_SUCCESS);
        Toaster.showShort(this, "提交成功");
        EventBus.getDefault().post(new Object(), "TAG_TodoListFrg_REFRESH");
        finish();
    }

    @Override
    public void onCommitFail(BaseFailObj baseFailObj) {
        hideWait();
        // The wait state is cleared and the screen stays open, so the user can submit again.
        Toaster.showShort(this, "提交失败," + baseFailObj.msg);
    }
}
