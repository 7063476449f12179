/*
 * Lists alarm messages in a pull-to-refresh list and opens AlarmDetailAct for the tapped item.
 * Pulling down reloads page 1 and replaces the list; pulling up loads the page held in
 * mCurrentItem and appends it, and onGetAlarmLsn advances that page counter. The unread count
 * returned by each load is kept in unRead. It drops as single messages are marked read, and it
 * drives the title suffix and the visibility of the mark-all-read button. Tapping an unread item
 * sends a has-read request, and that request's success updates the row.
 */
package com.hikvision.ivms87a0.function.msgcenter.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.IFirstAutoLoadListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.msgcenter.bean.ObjAlarm;
import com.hikvision.ivms87a0.function.msgcenter.bean.ObjMsgType;
import com.hikvision.ivms87a0.function.msgcenter.biz.AsyncGetAlarm;
import com.hikvision.ivms87a0.function.msgcenter.biz.AsyncHasRead;
import com.hikvision.ivms87a0.function.msgcenter.biz.IOnHasReadLsn;
import com.hikvision.ivms87a0.function.msgcenter.biz.IUnReadMessageBiz;
import com.hikvision.ivms87a0.function.msgcenter.biz.MessageBiz;
import com.hikvision.ivms87a0.http.response.IEmptyCallback;
import com.hikvision.ivms87a0.util.Toaster;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class AlarmListAct extends BaseAct {
    /**
     * Values for oriention, recording which pull started the current load; read when the result
     * arrives to choose between replacing and appending.
     */
    private static int DOWN = 0;
    private static int UP = 1;

    private PullToRefreshListView mRFL = null;

    private AlarmAdapter mAdapter = null;
    private AsyncGetAlarm mAsyncgetAlarm = null;

    private Toolbar mToolbar = null;
    private TextView title;
    private AsyncHasRead mAsyncHasRead = null;
    private TextView tvAllRead;
    private IUnReadMessageBiz unReadMessageBiz;
    private ProgressDialog progressDialog;

    /**
     * Unread alarm count shared by the load and has-read callbacks: set from each load and
     * decremented on each successful has-read.
     */
    private int unRead = 0;

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Shifted by one to skip the pull-to-refresh header row, so it matches the adapter
            // index.
            position = position - 1;
            ObjAlarm objAlarm = (ObjAlarm) mAdapter.getItem(position);
            // Any read flag other than 2 triggers a has-read request. The detail screen opens
            // either way, without waiting for the reply.
            if (objAlarm.getIsRead() != 2) {
                // The position travels with the request and comes back in onHasReadLsn.onSuccess
                // to mark that row.
                mAsyncHasRead.start(position, objAlarm.getMessageId(), sessionId);
            }

            Intent intent = new Intent();
            intent.putExtra("TITLE", objAlarm.getMessageTitle());
            intent.putExtra("DATE", objAlarm.getCreateTime());
            intent.putExtra("FROM", objAlarm.getResourceName());
            intent.putExtra("PICURL", objAlarm.getMessagePicUrl());
            // The detail screen takes its store, type and pictures from the serialized ObjAlarm
            // added below.
            intent.putExtra("resouceId", objAlarm.getResourceId());

            intent.setClass(mContext, AlarmDetailAct.class);
            intent.putExtra("ObjAlarm", objAlarm);
            startActivity(intent);
        }
    };

    /**
     * Next page to request on pull-up. Pages are 1-based, so after a pull-down loads page 1 this
     * becomes 2.
     */
    private int mCurrentItem = 1;
    private int oriention = DOWN;
    private PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            oriention = DOWN;
            // Always asks for page 1 with the configured page size; the result replaces the list.
            mAsyncgetAlarm.start(sessionId, 1,
                    getResources().getInteger(R.integer.default_page_size));
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            oriention = UP;
            // Example: after a refresh mCurrentItem is 2, so this asks for page 2, and a
            // successful reply moves the counter to 3.
            mAsyncgetAlarm.start(sessionId, mCurrentItem,
                    getResources().getInteger(R.integer.default_page_size));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msgcenter_alarm_act);
        initView();
        mAsyncgetAlarm = new AsyncGetAlarm();
        mAsyncgetAlarm.setLsn(onGetAlarmLsn);
        mAsyncHasRead = new AsyncHasRead();
        mAsyncHasRead.setLsn(onHasReadLsn);
        unReadMessageBiz = new MessageBiz();
    }

    @Override
    protected void onPause() {
        // Posts an empty object under the DIANJITONGZHI tag each time the screen pauses.
        EventBus.getDefault().post(new Object(), "DIANJITONGZHI");
        super.onPause();
    }

    private IOnHasReadLsn onHasReadLsn = new IOnHasReadLsn() {
        @Override
        public void onSuccess(int position) {
            Log.e("HasRead", "hasRead.onSuccess,position = " + position);
            // Marks the row at the position that was sent with the request.
            mAdapter.isRead(position);
            mAdapter.notifyDataSetChanged();
            // Title rules: 0 or less shows the bare title and hides mark-all-read, 1 to 99 shows
            // the count, and above 99 shows 99+. For example, 100 unread drops to 99 and shows
            // (99).
            unRead--;

            String titles = "报警消息";
            if (unRead <= 0) {
                tvAllRead.setVisibility(View.GONE);
            }

            if (unRead > 0 && unRead <= 99) {
                titles = "报警消息(" + unRead + ")";
                tvAllRead.setVisibility(View.VISIBLE);
            }

            if (unRead > 99) {
                titles = "报警消息(99+)";
                tvAllRead.setVisibility(View.VISIBLE);
            }

            title.setText(titles);
        }

        @Override
        public void onFail(String code, String msg) {
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }

        // Home finishes the activity and still falls through to the base handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Stops the alarm loader before the activity is torn down.
        if (mAsyncgetAlarm != null) {
            mAsyncgetAlarm.stop();
        }
        super.onDestroy();
    }

    private void initView() {
        progressDialog = new ProgressDialog(this);
        mToolbar = (Toolbar) findViewById(R.id.alarm_tb);

        setCustomToolbar(mToolbar);
        mToolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.white_back_st));
        title = (TextView) findViewById(R.id.alarm_title);

        mAdapter = new AlarmAdapter(this);
        mRFL = (PullToRefreshListView) findViewById(R.id.alarm_prl1);
        mRFL.setAdapter(mAdapter);
        mRFL.setOnRefreshListener(onRefreshListener);
        mRFL.setOnItemClickListener(onItemClickListener);
        // Asks the list to show its refreshing state on its first automatic load.
        mRFL.setFirstAutoLoadListener(new IFirstAutoLoadListener() {
            @Override
            public void onFirstAutoLoad() {
                mRFL.setRefreshing();
            }
        });

        // Both pull directions are enabled: down refreshes and up loads more.
        mRFL.setMode(PullToRefreshBase.Mode.BOTH);

        tvAllRead = (TextView)$(R.id.tvAllRead);
        tvAllRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent while the list is empty.
                if (mAdapter.getCount()>0){
                    // Marks every alarm-type message read on the server; the progress dialog shown
                    // below is dismissed in these callbacks.
                    unReadMessageBiz.allHasRead(sessionId, ObjMsgType.MSG_TYPE_ALARM, new IEmptyCallback() {
                        @Override
                        public void onSuccess() {
                            if (mAdapter.getCount()>0){
                                progressDialog.dismiss();
                                // On success every row is marked read, and the title loses its
                                // count.
                                mAdapter.allRead();
                                mAdapter.notifyDataSetChanged();
                                tvAllRead.setVisibility(View.GONE);
                                title.setText("报警消息");
                                toastShort(getString(R.string.common_request_success));
                            }
                        }

                        @Override
                        public void onFail(String code, String msg) {
                            progressDialog.dismiss();
                            // On failure the list is left unchanged, and the server message is
                            // appended to the toast.
                            toastShort(getString(R.string.common_request_fail)+":"+msg);
                        }
                    });
                    progressDialog.show();
                }
            }
        });
    }


    private AsyncGetAlarm.IOnGetAlarmLsn onGetAlarmLsn = new AsyncGetAlarm.IOnGetAlarmLsn() {
        @Override
        public void onSuccess(ArrayList<ObjAlarm> result, int unread) {
            // Ends the pull animation whether the page replaces the list or extends it.
            mRFL.onRefreshComplete();
            // The server's unread total replaces any local count left by earlier has-read
            // decrements.
            unRead = unread;
            if (unRead > 0) {
                tvAllRead.setVisibility(View.VISIBLE);
            } else {
                tvAllRead.setVisibility(View.GONE);
            }
            String titles = getString(R.string.stringValue30);
            if (unRead > 0 && unRead <= 99) {
                titles = getString(R.string.stringValue30) + "(" + unRead + ")";
            }
            if (unRead > 99) {
                titles = getString(R.string.msg_99);
            }
            title.setText(titles);

            // A pull-down restarts paging: page 1 has replaced the list, so the next pull-up asks
            // for page 2.
            if (oriention == DOWN) {
                mCurrentItem = 2;
                mAdapter.reset(result);
            } else {
                // Advances on every successful pull-up. A null result leaves the list as it is and
                // shows the no-news toast.
                mCurrentItem++;

                if (result == null) {
                    Toaster.showShort(AlarmListAct.this.mContext, getString(R.string.msg_no_news));
                } else {
                    mAdapter.add(result);
                }
            }
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFail(String detailCode, String detailMsg, String detailDesc) {
            // Only stops the pull animation; the list, title and page counter are left unchanged.
            mRFL.onRefreshComplete();
        }
    };

}
