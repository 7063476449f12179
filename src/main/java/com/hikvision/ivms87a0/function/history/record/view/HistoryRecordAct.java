/*
 * Screen that lists a store's history records in plan and random sections and opens a record's
 * detail screen on tap. onCreate reads the title, store id and comment result id from the intent,
 * builds the views, then has the presenter load. Pull-to-refresh repeats the same request with a
 * freshly read session id. Results come back through the IHistoryRecordView callbacks, which end
 * the refresh and then either fill the adapter or show an error. onDestroy detaches the view from
 * the presenter so late results are ignored.
 */
package com.hikvision.ivms87a0.function.history.record.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.config.Spf_Config;
import com.hikvision.ivms87a0.function.history.record.bean.ObjHistoryRecordBase;
import com.hikvision.ivms87a0.function.history.record.bean.ObjHistoryRecordContent;
import com.hikvision.ivms87a0.function.history.record.bean.ObjHistoryRecordDesc;
import com.hikvision.ivms87a0.function.history.record.presenter.HistortRecordPresenter;
import com.hikvision.ivms87a0.function.history.record.view.adapter.HistoryRecordAdapter;
import com.hikvision.ivms87a0.function.historykaopin.kaopinprocess.KaopinprocessActivity;
import com.hikvision.ivms87a0.util.Toaster;

import java.util.ArrayList;

public class HistoryRecordAct extends BaseAct implements IHistoryRecordView{

    private HistoryRecordAdapter mAdapter = null;
    private PullToRefreshListView mLV = null;
    private Toolbar mToolbar = null;
    private TextView title;
    private String head;
    private HistortRecordPresenter histortRecordPresenter;
    private String storeId;
    private String commentResultId;

    /**
     * Reuses the ids read in onCreate; only the session id is fetched again on each pull.
     */
    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {

        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            histortRecordPresenter.getHistoryRecordList(Spf_Config.getSessionID(HistoryRecordAct.this),
                    storeId, commentResultId);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_record_act);
        // The extras are read before initView because the toolbar title is set from head there.
        head = getIntent().getStringExtra("HEAD");
        storeId = getIntent().getStringExtra("STORE_ID");
        commentResultId = getIntent().getStringExtra("COMMENT_RESULT_ID");
        initView();
        // The views exist before the first load starts, since both result callbacks use mLV and
        // mAdapter.
        histortRecordPresenter = new HistortRecordPresenter(this);
        histortRecordPresenter.getHistoryRecordList(Spf_Config.getSessionID(HistoryRecordAct.this),
                storeId, commentResultId);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's back arrow closes the screen; the item is still passed on to the
            // superclass.
            case android.R.id.home:
                finish();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.result_tb);
        setCustomToolbar(mToolbar);
        mToolbar.setNavigationIcon(getDrawble(R.drawable.white_back_st));
        title = (TextView) findViewById(R.id.toolBar_title);
        title.setText(head);

        mAdapter = new HistoryRecordAdapter(this);
        mLV = (PullToRefreshListView) findViewById(R.id.result_prl1);
        mLV.setAdapter(mAdapter);
        mLV.setOnRefreshListener(onRefreshListener);
        mLV.setOnItemClickListener(onItemClickListener);
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The click position is one ahead of the adapter index, so clicking position 1 reads
            // adapter item 0. Section headers are disabled in the adapter, so the Desc branch does
            // nothing.
            ObjHistoryRecordBase objResultBase = (ObjHistoryRecordBase) mAdapter.getItem(position - 1);
            if (objResultBase instanceof ObjHistoryRecordDesc) {
            } else if (objResultBase instanceof ObjHistoryRecordContent) {
                ObjHistoryRecordContent objResultContent = (ObjHistoryRecordContent) objResultBase;
                //如果是计划任务
                if (objResultContent.getSourceType() == 0) {
                    //考评 id 为null 显示 无详情
                    if (objResultContent.getId() == null) {
                        // A plan task (source type 0) with no id has no detail page, so only a
                        // toast is shown; with an id the detail screen opens with source type 0.
                        Toaster.showShort(HistoryRecordAct.this, getString(R.string.history_no_detail));
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("COMMENT_ID", objResultContent.getId());
                        intent.putExtra("SOURSE_TYPE", 0);
                        intent.putExtra("TITLE", objResultContent.getHead());
                        intent.setClass(HistoryRecordAct.this, KaopinprocessActivity.class);
                        startActivity(intent);
                    }
                    //如果是随机任务
                } else if (objResultContent.getSourceType() == 1) {
                    // A random task (source type 1) always opens the detail screen, even with a
                    // null id; any other source type does nothing on click.
                    Intent intent = new Intent();
                    intent.putExtra("COMMENT_ID", objResultContent.getId());
                    intent.putExtra("SOURSE_TYPE", 1);
                    intent.putExtra("TITLE", objResultContent.getHead());
                    //如果offLine有值的话 跟着传过去
                    if (objResultContent.getOffLine() != null) {
                        // offLine is held as a string and is sent as an int extra, and only when
                        // present.
                        intent.putExtra("OFFLINE", Integer.parseInt(objResultContent.getOffLine()));
                    }
                    intent.setClass(HistoryRecordAct.this, KaopinprocessActivity.class);
                    startActivity(intent);
                }
            }
        }
    };

    @Override
    public void onLoadHistoryRecord(ArrayList<ObjHistoryRecordContent> list) {
        // The refresh spinner is stopped whether or not there is data.
        mLV.onRefreshComplete();
        if (list == null || list.size() == 0) {
            // A null or empty result leaves the rows from the previous load on screen.
            return;
        }
        mAdapter.reset(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadHistoryRecordFail(String errType, String errCode, String errMsg) {
        mLV.onRefreshComplete();
        // The toast shows the error code appended to the message; errType and errMsg are not
        // shown.
        Toaster.showShort(HistoryRecordAct.this, getString(R.string.history_down_error) + errCode);
    }

    @Override
    protected void onDestroy() {
        if (histortRecordPresenter != null) {
            // Detaches this activity so any result posted afterwards is skipped.
            histortRecordPresenter.destroy();
        }
        super.onDestroy();
    }
}
