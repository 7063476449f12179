/*
 * Lists a store's plan tasks in a pull-to-refresh list and opens a task when it is tapped. It
 * requests page 1 on creation, on pull-down and on a refresh event, and the next page on pull-up.
 * The direction is recorded in oriention so the shared success callback knows whether to replace
 * or append rows. mCurrentCount holds the next page to fetch and moves only when a page returns
 * rows.
 */
package com.hikvision.ivms87a0.function.plantask.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.config.Spf_Config;
import com.hikvision.ivms87a0.function.plantask.bean.ObjPlanTask;
import com.hikvision.ivms87a0.function.plantask.presenter.PlanTaskPresenter;
import com.hikvision.ivms87a0.function.xundiankaopin.plankaopin.PlanKaopinActivity;
import com.hikvision.ivms87a0.function.xundiankaopin.plankaopin.PlanKaopinTaskDetailActivity;
import com.hikvision.ivms87a0.util.Toaster;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;

public class PlanListAct extends BaseAct implements IPlanTaskView {
	private PullToRefreshListView mLV = null;
	private PlanAdapter mAdapter = null;
	private Toolbar mToolbar = null;
	/**
	 * Starts at 0, which equals DOWN, so the first page loaded from onCreate replaces the list
	 * instead of appending to it.
	 */
	private int oriention = 0;
	private PlanTaskPresenter presenter = null;
    private String storeID = "";
    private int DOWN = 0;
    private int UP = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appraisal_act);

        // Store id passed by the launching screen. It is null if the extra is absent and is sent
        // to the server unchanged.
        storeID = getIntent().getStringExtra("STORE_ID");
		initView();
		presenter =new PlanTaskPresenter(this);
		// initView runs before this request because the result callbacks use mLV and mAdapter.
		presenter.getPlanTaskNet(Spf_Config.getSessionID(this), storeID, 1, 20);
	}

    @Subscriber(tag="TAG_TodoListAct_REFRESH")
    public void eventBus_update(Object obj){
        // Treated as a pull-down so that the reply replaces the list rather than appending to it.
        oriention = DOWN;
        presenter.getPlanTaskNet(Spf_Config.getSessionID(this), storeID, 1, 20);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			case android.R.id.home:
				finish();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	private void initView() {
		mToolbar = (Toolbar) findViewById(R.id.appraisal_tb);
		setCustomToolbar(mToolbar);
		mToolbar.setNavigationIcon(ContextCompat.getDrawable(PlanListAct.this, R.drawable.white_back_st));
		mAdapter = new PlanAdapter(PlanListAct.this);
		mLV = (PullToRefreshListView) findViewById(R.id.appraisal_pl1);
		mLV.setOnRefreshListener(onRefreshListener);
		mLV.setOnItemClickListener(onItemClickListener);
		// BOTH enables pull-down and pull-up, which drive the two methods of onRefreshListener.
		mLV.setMode(PullToRefreshBase.Mode.BOTH);
		mLV.setAdapter(mAdapter);
	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (mAdapter.getDatas() != null) {
				log("position:"+position);
				// The list view has a header, so item positions start at 1
				ObjPlanTask objPlanTask = mAdapter.getDatas().get(position - 1);
				if (objPlanTask != null) {
					// States 2 and 3 open PlanKaopinTaskDetailActivity, and any other state opens
					// PlanKaopinActivity. Both screens receive the task heading and job id.
					if (objPlanTask.getState() == 2 || objPlanTask.getState() == 3) {
						Intent intent = new Intent(PlanListAct.this, PlanKaopinTaskDetailActivity.class);
						intent.putExtra("TITLE", objPlanTask.getHead());
						intent.putExtra("COMMENT_JOB_ID", objPlanTask.getId());
						startActivity(intent);
					} else {
						Intent intent = new Intent();
						intent.putExtra("COMMENT_JOB_ID", objPlanTask.getId());
						intent.putExtra("TITLE", objPlanTask.getHead());
						intent.setClass(mContext, PlanKaopinActivity.class);
						mContext.startActivity(intent);
					}
				}
			}
		}
	};

	/**
	 * Next page to request on pull-up. It starts at 1 and becomes 2 once page 1 returns rows.
	 */
	private int mCurrentCount = 1;
	private PullToRefreshBase.OnRefreshListener2 onRefreshListener = new PullToRefreshBase.OnRefreshListener2() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			oriention = DOWN;
			// mCurrentCount is left as it is: onGetPlanTaskSuccess sets it to 2 only once page 1
			// returns data, so a failed pull down keeps the next page of the rows still shown.
			presenter.getPlanTaskNet(Spf_Config.getSessionID(PlanListAct.this), storeID, 1, 20);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			oriention = UP;
			// Example: after page 1 loads, mCurrentCount is 2, so this asks for page 2 of 20, and
			// a non-empty reply raises the count to 3.
			presenter.getPlanTaskNet(Spf_Config.getSessionID(PlanListAct.this), storeID, mCurrentCount, 20);
		}
	};


    @Override
    public void onGetPlanTaskSuccess(ArrayList<ObjPlanTask> list) {
        // The refresh indicator is closed first on every result, including an empty one, so the
        // pull gesture always finishes.
        mLV.onRefreshComplete();
        // An empty or null page changes nothing, so mCurrentCount stays put and the next pull-up
        // asks for the same page again. On pull-down, an empty reply leaves the old rows on
        // screen.
        if (list != null && list.size() != 0) {
            if (oriention == DOWN) {
                mAdapter.reset(list);
                mCurrentCount = 2;
            } else {
                mAdapter.add(list);
                mCurrentCount++;
            }
            // Needed because reset and add change the adapter data without notifying the list.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetPlanTaskFail(String code, String msg, String detail) {
        mLV.onRefreshComplete();
        // Shows the error text resource followed by the message from the business layer.
        Toaster.showShort(PlanListAct.this, getString(R.string.plan_down_error)+msg);
    }

    @Override
    protected void onDestroy() {
        if(presenter!=null){
            // Clears the presenter's view so that results posted after this point are ignored.
            presenter.destroy();
        }
        super.onDestroy();
    }
}
