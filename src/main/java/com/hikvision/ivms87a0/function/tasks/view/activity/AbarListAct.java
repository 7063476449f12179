/*
 * Shows a pull-to-refresh list of tasks for one store, fetched ten per page through AbarPre.
 * onCreate reads the store id from the STORE_ID intent extra, builds the list and requests page 1.
 * Pull-down and the TAG_TodoListFrg_REFRESH EventBus event request page 1 again, while pull-up
 * requests the page held in mCurrentCount. The presenter answers through the IAbarView callbacks,
 * which read the shared oriention field to decide whether to replace or append rows. Tapping a row
 * stamps the task with the store id and hands it to the presenter to open its detail.
 */
package com.hikvision.ivms87a0.function.tasks.view.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.tasks.bean.ObjTask;
import com.hikvision.ivms87a0.function.tasks.pre.AbarPre;
import com.hikvision.ivms87a0.function.tasks.view.IAbarView;
import com.hikvision.ivms87a0.function.tasks.view.adapter.TaskListAdapter;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class AbarListAct extends BaseAct implements IAbarView {
    private ImageView ivHistory;
    private Toolbar toolbar;
    private PullToRefreshListView listView;
    private TaskListAdapter adapter;
    private AbarPre abarPre;
    private String storeId;
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The pull-to-refresh ListView counts its own header row, so the adapter index is
            // position minus one; tapping position 1 reads item 0.
            ObjTask task = (ObjTask) adapter.getItem(position - 1);
            task.storeId = storeId;
            abarPre.gotoDetail(task, mContext);
        }
    };
    private int DOWN = 0;
    private int UP = 1;
    /**
     * Set just before each request so that getAbarSuccess knows whether the reply should replace
     * the rows (DOWN) or be appended (UP).
     */
    private int oriention = DOWN;
    // 当前需要加载的起始页索引
    private int mCurrentCount = 1;
    private PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            oriention = DOWN;
            abarPre.getAbar(sessionId, storeId, 1, 10);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            oriention = UP;
            // mCurrentCount is kept one past the last loaded page by getAbarSuccess.
            abarPre.getAbar(sessionId, storeId, mCurrentCount, 10);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_list_act);
        storeId = getIntent().getStringExtra("STORE_ID");
        initView();
        abarPre = new AbarPre(this);
        abarPre.getAbar(sessionId, storeId, 1, 10);
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getDrawble(R.drawable.white_back_st));
        setCustomToolbar(toolbar);
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        adapter = new TaskListAdapter(this);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(onRefreshListener);
        listView.setOnItemClickListener(onItemClickListener);
        ivHistory = (ImageView) findViewById(R.id.ivHistory);
        ivHistory.setVisibility(View.GONE);
    }


    /***************************************
     * EventBus start
     ********************/
    @Subscriber(tag = "TAG_TodoListFrg_REFRESH")
    public void eventBusRefresh(Object obj) {
        oriention = DOWN;
        abarPre.getAbar(sessionId, storeId, 1, 10);
    }

    /***************************************
     * EventBus end
     ********************/

    @Override
    public void getAbarSuccess(List<ObjTask> list) {
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
        if (oriention == DOWN) {
            // Page 1 was just reloaded, so the next pull-up asks for page 2; each appended page
            // then moves the counter on, 2 to 3 and so on.
            mCurrentCount = 2;
            adapter.resetData(list);
        } else {
            mCurrentCount++;
            adapter.add(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getAbarFail(String code, String msg, String eMsg) {
        // The counter and rows are left unchanged, so the next pull-up asks for the same page
        // again; only the refresh indicator is stopped.
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
    }

    @Override
    protected void onDestroy() {
        if (abarPre != null) {
            abarPre.destroy();
        }
        super.onDestroy();
    }
}
