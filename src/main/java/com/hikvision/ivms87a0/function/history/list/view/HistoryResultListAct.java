/*
 * Shows a store's review records in a pull-to-refresh list that loads pages of 20 through
 * HistoryResultPresenter and gets the results back through the IHistoryResultView callbacks.
 * onCreate reads the store ID from the intent, creates the presenter with this activity as its
 * view, and wires up the list. A pull down resets the page counter and replaces the adapter's
 * rows, while a pull up advances the counter and appends rows. The oriention field carries the
 * direction from the request to the callback. Tapping a row opens KaopinprocessActivity unless the
 * row's state is 4.
 */
package com.hikvision.ivms87a0.function.history.list.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.IFirstAutoLoadListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.history.list.bean.HistoryResultParams;
import com.hikvision.ivms87a0.function.history.list.bean.ObjHistory;
import com.hikvision.ivms87a0.function.history.list.presenter.HistoryResultPresenter;
import com.hikvision.ivms87a0.function.historykaopin.kaopinprocess.KaopinprocessActivity;
import com.hikvision.ivms87a0.util.Toaster;

import java.util.ArrayList;

/********************************************************************************
 * <UL>
 * Description: <br>
 * 巡店、神秘访客等点评记录的列表信息
 * </UL>
 ********************************************************************************/
public class HistoryResultListAct extends BaseAct implements IHistoryResultView
{

    /** Toolbar **/
    private Toolbar mToolbar = null;
    /** 记录列表 **/
    private PullToRefreshListView mLV = null;
    /** 记录列表适配器 **/
    private HistoryAdapter mAdapter = null;
    /** 点评列表P **/
    private HistoryResultPresenter historyResultPresenter;
    /** 当前门店ID **/
    private String storeId;
    /** 刷新方向 **/
    private int oriention = 0;
    /**
     * Direction codes stored in oriention; DOWN equals its initial value, so a result that arrives
     * before any pull is handled as a reset.
     */
    private int DOWN = 0;
    private int UP = 1;
    /** 当前拉取列表页数 **/
    private int mCurrentCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_act);
        // Is null if the caller left out the extra, and is set as-is on every request.
        storeId = getIntent().getStringExtra(IntentKeyHistoryResultListAct.STORE_ID);
        historyResultPresenter = new HistoryResultPresenter(this);
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        switch (id)
        {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        // Home closes the activity; every item, home included, is still passed to the base
        // handler.
        return super.onOptionsItemSelected(item);
    }

    private void initView()
    {
        mToolbar = (Toolbar)findViewById(R.id.history_tb);
        setCustomToolbar(mToolbar);
        mToolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_48_back_b));

        mAdapter = new HistoryAdapter(this);

        mLV = (PullToRefreshListView)findViewById(R.id.history_prl1);
        mLV.setOnItemClickListener(onItemClickListener);
        mLV.setOnRefreshListener(onRefreshListener);
        // BOTH enables the pull-down and pull-up gestures, which go to the two methods of
        // onRefreshListener.
        mLV.setMode(PullToRefreshBase.Mode.BOTH);
        mLV.setFirstAutoLoadListener(new IFirstAutoLoadListener()
        {
            @Override
            public void onFirstAutoLoad()
            {
                // Puts the list into its refreshing state on the first automatic load, so data is
                // requested without a manual pull.
                mLV.setRefreshing();
            }
        });

        mLV.setAdapter(mAdapter);
    }

    /***************************************************************
     * <UL>
     * <LI>Description: 监听ListView数据刷新</LI>
     ***************************************************************/
    private PullToRefreshBase.OnRefreshListener2 onRefreshListener = new PullToRefreshBase.OnRefreshListener2()
    {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView)
        {
            oriention = DOWN;
            // A pull down always restarts at page 0, so from is 0 and size is 20.
            mCurrentCount = 0;
            HistoryResultParams historyResultParams = new HistoryResultParams();
            historyResultParams.setStoreId(storeId);
            historyResultParams.setPatrolType(1);
            historyResultParams.setSize(20);
            historyResultParams.setFrom(mCurrentCount * 20);
            historyResultPresenter.getHistoryResultList(historyResultParams);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView)
        {
            oriention = UP;
            // The counter moves before the request is built, so after two pull-ups mCurrentCount
            // is 2 and from is 2*20=40; a failed load undoes this step.
            mCurrentCount++;
            HistoryResultParams historyResultParams = new HistoryResultParams();
            historyResultParams.setStoreId(storeId);
            historyResultParams.setPatrolType(1);
            historyResultParams.setSize(20);
            historyResultParams.setFrom(mCurrentCount * 20);
            historyResultPresenter.getHistoryResultList(historyResultParams);
        }
    };

    /***************************************************************
     * <UL>
     * <LI>Description: 点击进入详情</LI>
     ***************************************************************/
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // 列表带有下拉头部，位置需减一
            int i = position - 1;
            ObjHistory objHistory = (ObjHistory)mAdapter.getItem(i);
            int state = objHistory.getState();
            // A tap on a row with state 4 does nothing; any other state opens the detail screen
            // with the row's patrol type, ID and offline flag.
            if (state != 4)
            {
                Intent intent = new Intent();
                intent.setClass(HistoryResultListAct.this, KaopinprocessActivity.class);
                intent.putExtra("SOURSE_TYPE", objHistory.getPatrolType());
                intent.putExtra("COMMENT_ID", objHistory.getPatrolId());
                intent.putExtra("OFFLINE", objHistory.getOffline());
                startActivity(intent);
            }
        }
    };

    @Override
    public void onGetHistoryResultListSuccess(ArrayList<ObjHistory> list)
    {
        // The refresh indicator is stopped first so it clears even when the page is empty. A null
        // or empty page leaves the adapter's current rows as they are.
        mLV.onRefreshComplete();
        if (null == list || 0 == list.size())
        {
            return;
        }

        // oriention holds the direction set by the most recent pull.
        if (oriention == DOWN)
        {
            mAdapter.reset(list);
        }
        else
        {
            mAdapter.addAll(list);
        }

        // Needed after reset or addAll so the list redraws with the new rows.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetHistoryResultListFail(String code, String message, String detail)
    {
        mLV.onRefreshComplete();
        if (oriention == DOWN)
        {

        }
        else
        {
            // Rolls back the counter after a failed pull-up so the next pull-up asks for the same
            // page again; a pull down needs nothing, since it restarts at 0.
            mCurrentCount--;
        }
        // The toast shows the fixed error prefix followed by the server message.
        Toaster.showShort(HistoryResultListAct.this, getString(R.string.history_down_error) + message);
    }

    @Override
    protected void onDestroy()
    {
        if (historyResultPresenter != null)
        {
            // The presenter is released before the base class teardown.
            historyResultPresenter.destroy();
        }
        super.onDestroy();
    }
}
