package com.hikvision.ivms87a0.function.tasks.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.tasks.bean.ObjTodoPlan;
import com.hikvision.ivms87a0.function.tasks.pre.TodoPlanListPre;
import com.hikvision.ivms87a0.function.tasks.view.ITodoPlanListView;
import com.hikvision.ivms87a0.function.tasks.view.adapter.ToDoPlanAdatper;
import com.hikvision.ivms87a0.function.xundiankaopin.plankaopin.PlanKaopinActivity;
import com.hikvision.ivms87a0.function.xundiankaopin.plankaopin.PlanKaopinTaskDetailActivity;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.util.Long2DateUtil;
import com.hikvision.ivms87a0.util.Toaster;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ToDoPlanListAct extends BaseAct implements ITodoPlanListView {
    private TodoPlanListPre todoPlanListPre;
    private ToDoPlanAdatper adapter;
    private String commentJobName;
    private long startTime;
    /**
     * Set when a list is reloaded after an event and never cleared, so every later result goes
     * through isFinishPlan.
     */
    private boolean isCommit = false;

    @Override
    protected void onDestroy() {
        // The presenter is released before the base class teardown runs.
        if (todoPlanListPre != null) {
            todoPlanListPre.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.to_do_plan_list_activity);
        commentJobName = getIntent().getStringExtra("COMMENT_JOB_NAME");
        startTime = getIntent().getLongExtra("START_TIME", 0);
        initView();
        todoPlanListPre = new TodoPlanListPre(this);
        todoPlanListPre.getPlanListByName(sessionId, commentJobName, 1, 50);
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setCustomToolbar(toolbar);
        toolbar.setNavigationIcon(getDrawble(R.drawable.white_back_st));
        toolbar.setNavigationOnClickListener(onClickListener);

        TextView tvDate = (TextView) findViewById(R.id.tvDate);
        tvDate.setText(Long2DateUtil.getDateStr4New(startTime));
        TextView tvTitle = (TextView) findViewById(R.id.toolBar_title);
        tvTitle.setText(commentJobName);

        ListView listView = (ListView) findViewById(R.id.listView);
        adapter = new ToDoPlanAdatper(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Statuses 2 and 3 open the detail screen titled with the store name, 0 and 1 open
                // PlanKaopinActivity titled with the job name, and any other status does nothing.
                if (adapter != null && adapter.getItemList() != null && adapter.getItemList().get(position) != null) {
                    ObjTodoPlan objTodoPlan = (ObjTodoPlan) adapter.getItemList().get(position);

                    if(objTodoPlan.getStatus() == 2 || objTodoPlan.getStatus() == 3) {

                        Intent intent = new Intent();
                        intent.putExtra("COMMENT_JOB_ID", objTodoPlan.getCommentJobId());
                        intent.putExtra("TITLE", objTodoPlan.getStoreName());
                        intent.setClass(ToDoPlanListAct.this, PlanKaopinTaskDetailActivity.class);
                        startActivity(intent);

                    } else if(objTodoPlan.getStatus() == 0 || objTodoPlan.getStatus() == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("COMMENT_JOB_ID", objTodoPlan.getCommentJobId());
                        intent.putExtra("TITLE", commentJobName);
                        intent.setClass(mContext, PlanKaopinActivity.class);
                        mContext.startActivity(intent);
                    }

                }
            }
        });
    }

    /**
     * Finishes first and then posts the refresh tag so the to-do list reloads.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
            EventBus.getDefault().post(new Object(), "TAG_TodoListFrg_REFRESH");
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Posts the refresh tag on the back key but still returns the base handling, so the key
        // keeps its usual effect.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new Object(), "TAG_TodoListFrg_REFRESH");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscriber(tag = "TAG_TodoListAct_REFRESH")
    public void eventBus_update(Object obj) {
        isCommit = true;
        todoPlanListPre.getPlanListByName(sessionId, commentJobName, 1, 50);
    }

    @Override
    public void onGetPlanListSuccess(List<ObjTodoPlan> objTodoPlen) {
        if (!isCommit) {
            adapter.setItemList(objTodoPlen);
            adapter.notifyDataSetChanged();
        } else {
            // After a commit the new list is shown only if isFinishPlan did not already treat the
            // job as done.
            if (!isFinishPlan(objTodoPlen)) {
                adapter.setItemList(objTodoPlen);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns true and posts a refresh when the list is null or when every plan has status 2, and
     * only the second case also finishes the screen. Example: statuses [2,2] finish, while [2,0]
     * count 1 of 2 and return false. An empty list gives count 0, which equals size 0, so it
     * finishes too.
     */
    private boolean isFinishPlan(List<ObjTodoPlan> objTodoPlen) {
        boolean isFinish = false;
        if (objTodoPlen == null) {
            isFinish = true;
            EventBus.getDefault().post(new Object(), "TAG_TodoListFrg_REFRESH");
        } else {
            int count = 0;
            for (ObjTodoPlan objTodoPlan : objTodoPlen) {
                if (objTodoPlan.getStatus() == 2) {
                    count++;
                }
            }

            if (count == objTodoPlen.size()) {
                EventBus.getDefault().post(new Object(), "TAG_TodoListFrg_REFRESH");
                finish();
                isFinish = true;
            } else {
                isFinish = false;
            }
        }
        return isFinish;
    }

    @Override
    public void onGetPlanListFail(BaseFailObj baseFailObj) {
        // The server message is appended to the error string, and the current list stays as it
        // was.
        Toaster.showShort(this, getString(R.string.msg_get_error) + baseFailObj.msg);
    }
}
