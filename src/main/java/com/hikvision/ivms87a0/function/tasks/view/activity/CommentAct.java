/*
 * Activity that lists the ImproveMessage entries passed in its launching intent and opens a detail
 * screen for the entry the user taps. onCreate reads TASK_TYPE, isHistory and IMPROVE_MESSAGES
 * from the intent before calling initView, because initView fills the adapter from
 * improveMessages. taskType is shared state: onCommentClickListener copies it into the outgoing
 * intent and uses it to pick the target activity. The keyboard listener only tracks visibility in
 * isKeyBoardShown. finish adds a custom exit animation, so every way of closing this screen plays
 * it.
 */
package com.hikvision.ivms87a0.function.tasks.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.plantask.view.PlanDetailAct;
import com.hikvision.ivms87a0.function.tasks.bean.ImproveMessage;
import com.hikvision.ivms87a0.function.tasks.view.adapter.CommentAdapter;
import com.hikvision.ivms87a0.function.tasks.view.adapter.OnCommentClickListener;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.softkeyboard.AndroidBug5497Workaround;
import com.hikvision.ivms87a0.widget.softkeyboard.ResizeLayout;

import java.util.ArrayList;

/**
 * 评论页面
 */
public class CommentAct extends BaseAct {
    private Toolbar toolbar;
    private String title;
    private ListView listView;
    private EditText editText;
    private ImageView ivApply;
    private TextView tvHandle;
    private boolean isHistory = false;
    private String taskType;
    private ImageView ivHistory;
    private ArrayList<ImproveMessage> improveMessages;
    private CommentAdapter commentAdapter;
    private boolean isKeyBoardShown = false;

    private ResizeLayout layoutView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_activity);
        AndroidBug5497Workaround.assistActivity(this);
        taskType = getIntent().getStringExtra("TASK_TYPE");
        isHistory = getIntent().getBooleanExtra("isHistory", false);
        // getParcelableArrayListExtra returns null when the extra is absent, and the result goes
        // to the adapter's resetData as it is.
        improveMessages = getIntent().getParcelableArrayListExtra("IMPROVE_MESSAGES");
        P.I("USERNAME:" + Spf_LoginInfo.getLoginUsn(this));
        P.I("USERID:" + Spf_LoginInfo.getUserId(this));
        initView();
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setCustomToolbar(toolbar);
        if (title != null) {
            ((TextView) $(R.id.tvTitle)).setText(title);
        }
        listView = (ListView) findViewById(R.id.listView);
        commentAdapter = new CommentAdapter(this);
        // Field initializers run at construction, before onCreate, so onCommentClickListener is
        // already assigned when it is wired here.
        commentAdapter.setOnCommentClickListener(onCommentClickListener);
        commentAdapter.resetData(improveMessages);
        listView.setAdapter(commentAdapter);
        editText = (EditText) findViewById(R.id.editText);
        ivHistory = (ImageView) findViewById(R.id.ivHistory);
        ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the history icon just closes the screen, which also plays the exit
                // animation from the overridden finish.
                finish();
            }
        });
        layoutView = (ResizeLayout) findViewById(R.id.layoutView);
        layoutView.setOnkbdStateListener(onKybdsChangeListener);
    }


    /**
     * Only states -2 and -3 change anything; any other value passes through the switch untouched.
     */
    private ResizeLayout.onKybdsChangeListener onKybdsChangeListener = new ResizeLayout.onKybdsChangeListener() {
        @Override
        public void onKeyBoardStateChange(int state) {
            switch (state) {
                case -2: // 键盘隐藏
                    isKeyBoardShown = false;
                    P.I("隐藏");
                    break;

                case -3: // 键盘弹出
                    // The guard makes repeated -3 reports count once, until a -2 resets the flag.
                    if (!isKeyBoardShown) {
                        P.I("弹出");
                        isKeyBoardShown = true;
                    }
            }
        }
    };

    /**
     * Builds one intent that carries the tapped message's ID, comment ID and text, plus this
     * screen's taskType, and then lets the switch choose the target. Types "0" and "1" both open
     * CommentDetailAct, and "2" opens PlanDetailAct with MODE 3. Any other value shows a toast and
     * returns without starting anything.
     */
    private OnCommentClickListener onCommentClickListener = new OnCommentClickListener() {
        @Override
        public void onCommentClick(int position, ImproveMessage improveMessage) {
            Intent intent = new Intent();
            intent.putExtra("IMP_MESSAGE_ID", improveMessage.getMessageId());
            intent.putExtra("COMMENT_ID", improveMessage.getCommentId());
            intent.putExtra("TASK_TYPE", taskType);
            intent.putExtra("COMMENTS", improveMessage.getMessage());
            // A switch on a String compares with equals, so taskType must match one of these
            // literals exactly.
            switch (taskType) {
                case "1":
                    intent.setClass(mContext, CommentDetailAct.class);
                    break;

                case "0":
                    intent.setClass(mContext, CommentDetailAct.class);
                    break;

                case "2":
                    intent.setClass(mContext, PlanDetailAct.class);
                    intent.putExtra("MODE", 3);
                    break;

                default:
                    Toaster.showShort(mContext, "Unknow taskType:" + taskType);
                    // return rather than break, so startActivity below is skipped for an unknown
                    // type.
                    return;
            }
            startActivity(intent);
        }
    };

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition comes right after super.finish() so that it replaces the
        // default exit transition.
        overridePendingTransition(R.anim.fade_disappear,R.anim.slide_out_from_top);
    }
}
