/*
 * Displays the signed-in user's system messages as a paged list. A pull-down sends a request for
 * page 1 stamped with a new timestamp. A pull-up asks for the next page with that same timestamp.
 * Each response arrives in onGetSystemMessageSuccess, which turns the rows into SystemMsgObj
 * items, adds a date header row before each day, and either replaces or extends the list. Tapping
 * a message opens its detail screen when it has a comment id and marks it read in the background.
 * The unread count (unRead), the page counter and the accumulated list (last) are shared between
 * the refresh, click and response paths.
 */
package com.hikvision.ivms87a0.function.msgcenter.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.IFirstAutoLoadListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.historykaopin.kaopinprocess.KaopinprocessActivity;
import com.hikvision.ivms87a0.function.msgcenter.bean.MessageRes;
import com.hikvision.ivms87a0.function.msgcenter.bean.ObjMsgType;
import com.hikvision.ivms87a0.function.msgcenter.bean.SystemMsgObj;
import com.hikvision.ivms87a0.function.msgcenter.bean.SystemResObj;
import com.hikvision.ivms87a0.function.msgcenter.biz.AsyncHasRead;
import com.hikvision.ivms87a0.function.msgcenter.biz.IOnHasReadLsn;
import com.hikvision.ivms87a0.function.msgcenter.biz.IUnReadMessageBiz;
import com.hikvision.ivms87a0.function.msgcenter.biz.MessageBiz;
import com.hikvision.ivms87a0.function.msgcenter.pre.MessagePre;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.http.response.IEmptyCallback;
import com.hikvision.ivms87a0.util.DateUtil;
import com.hikvision.ivms87a0.util.Toaster;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SystemMsgAct extends BaseAct implements IMessageView {
    private static final int SYSTEM_CODE = 11;

    /**
     * Stored in oriention so the response handler knows whether a page replaces the list (DOWN) or
     * is appended to it (UP); oriention starts at 0, so a response that arrives before any pull is
     * handled as DOWN.
     */
    private static int DOWN = 0;
    private static int UP = 1;

    private PullToRefreshListView mRFL = null;

    private SystemAdapter mAdapter = new SystemAdapter(this);
    private MessagePre messagePre = new MessagePre(this);

    /**
     * Used as a set of "yyyy/MM/dd" day keys that already have a header row in the current addDate
     * pass; only the keys matter, and addDate clears it at the start of every pass.
     */
    private HashMap<String, Object> seenDates = new HashMap<>();
    /**
     * Messages without header rows, gathered from the last pull-down and every non-empty pull-up
     * after it; on each append addDate is run again over the whole list.
     */
    private ArrayList<SystemMsgObj> last = new ArrayList<>();

    private Toolbar toolbar;
    private TextView title;
    private TextView tvAllRead;

    private IUnReadMessageBiz unReadMessageBiz;
    private ProgressDialog progressDialog;
    private AsyncHasRead asyncHasRead;
    private List<AsyncHasRead> hasReadTasks = new ArrayList<>();

    /**
     * Captured on pull-down and passed again with every pull-up, so all pages since that pull-down
     * are requested with the same value; it stays 0 until the first pull-down.
     */
    private long currentTime = 0;
    /**
     * Set from the server on each response and lowered locally by one for every message marked
     * read.
     */
    private int unRead = 0;
    /**
     * Page number used by the next pull-up: set to 2 after a pull-down loads page 1, and raised by
     * one only after a pull-up that returned rows.
     */
    private int mCurrentItem = 1;

    private int oriention;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.system_act);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setCustomToolbar(toolbar);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.white_back_st));
        title = (TextView) findViewById(R.id.alarm_title);

        tvAllRead = (TextView) $(R.id.tvAllRead);
        tvAllRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent while the list is empty; on success every row is marked read and
                // the button and title count are cleared, but unRead itself is left as it was.
                if (mAdapter.getCount() > 0) {
                    unReadMessageBiz.allHasRead(sessionId, ObjMsgType.MSG_TYPE_SYSTEM_MSG, new IEmptyCallback() {
                        @Override
                        public void onSuccess() {
                            progressDialog.dismiss();
                            mAdapter.setAllHasRead();
                            mAdapter.notifyDataSetChanged();

                            tvAllRead.setVisibility(View.GONE);
                            title.setText(R.string.stringValue11);

                            toastShort(getString(R.string.common_request_success));
                        }

                        @Override
                        public void onFail(String code, String msg) {
                            progressDialog.dismiss();
                            toastShort(getString(R.string.common_request_fail));
                        }
                    });

                    // The dialog is shown once the request has been issued, and both callbacks
                    // dismiss it.
                    progressDialog.show();
                }
            }
        });

        mRFL = (PullToRefreshListView) findViewById(R.id.alarm_prl1);
        mRFL.setAdapter(mAdapter);
        mRFL.setOnRefreshListener(onRefreshListener);
        mRFL.setOnItemClickListener(onItemClickListener);
        mRFL.setFirstAutoLoadListener(new IFirstAutoLoadListener() {
            @Override
            public void onFirstAutoLoad() {
                mRFL.setRefreshing();
            }
        });

        // BOTH turns on pull-down and pull-up, which reach onPullDownToRefresh and
        // onPullUpToRefresh of the listener set above.
        mRFL.setMode(PullToRefreshBase.Mode.BOTH);

        unReadMessageBiz = new MessageBiz();
        progressDialog = new ProgressDialog(this);
    }

    @Override
    protected void onPause() {
        // Posts an empty Object under the tag "DIANJITONGZHI" each time the screen pauses; only
        // the tag carries meaning for subscribers.
        EventBus.getDefault().post(new Object(), "DIANJITONGZHI");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        for (AsyncHasRead task : hasReadTasks) {
            task.stop();
        }

        messagePre.destroy();
        super.onDestroy();
    }

    private PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // oriention is set before the request so the response is treated as a reload; a page
            // size of 10 is also used by pull-up.
            oriention = DOWN;
            currentTime = new Date().getTime();
            messagePre.getSystemMessageList(sessionId, ObjMsgType.MSG_TYPE_SYSTEM_MSG, 1, 10, currentTime);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            oriention = UP;

            // Reuses currentTime from the last pull-down; if none has happened yet, page
            // mCurrentItem is requested with 0.
            messagePre.getSystemMessageList(sessionId, ObjMsgType.MSG_TYPE_SYSTEM_MSG, mCurrentItem, 10, currentTime);
        }
    };

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //未读点击之后
            if (mAdapter != null) {
                // The list's position is one ahead of the adapter index, so position - 1 indexes
                // mAdapter's data, which includes the date header rows.
                if (mAdapter.getData().get(position - 1) == null) {
                    return;
                }
                // Header rows built by addDate have isItem false, so tapping a date header does
                // nothing.
                if (mAdapter.getData().get(position - 1).isItem) {
                    // The detail screen opens only when commentId is non-empty; the mark-read
                    // request below is sent either way.
                    if (!TextUtils.isEmpty(mAdapter.getData().get(position - 1).commentId)) {
                        Intent intent = new Intent();
                        intent.putExtra("COMMENT_ID", mAdapter.getData().get(position - 1).commentId);
                        intent.putExtra("SOURSE_TYPE", mAdapter.getData().get(position - 1).sourceType);
                        intent.putExtra("OFFLINE", mAdapter.getData().get(position - 1).offLine);
                        intent.putExtra("TITLE", mAdapter.getData().get(position - 1).title);

                        intent.setClass(SystemMsgAct.this, KaopinprocessActivity.class);
                        startActivity(intent);
                    }
                    if (!mAdapter.getData().get(position - 1).hasRead) {
                        final SystemMsgObj clickedMsg = mAdapter.getData().get(position - 1);
                        asyncHasRead = new AsyncHasRead();
                        hasReadTasks.add(asyncHasRead);
                        asyncHasRead.setLsn(new IOnHasReadLsn() {
                            @Override
                            public void onSuccess(int position) {
                                // The clicked message object is marked directly, because the list
                                // may have been replaced since start() was called.
                                clickedMsg.hasRead = true;
                                mAdapter.notifyDataSetChanged();
                                // Example: unRead 100 becomes 99 and the title shows the count
                                // form "(99)"; 101 becomes 100 and the title keeps the
                                // msg_System_99 text; at 0 or below the plain title is shown and
                                // the button is hidden.
                                unRead--;
                                String titles = getString(R.string.stringValue11);
                                if (unRead <= 0) {
                                    tvAllRead.setVisibility(View.GONE);
                                }
                                if (unRead > 0 && unRead <= 99) {
                                    titles = getString(R.string.stringValue11) + "(" + unRead + ")";
                                    tvAllRead.setVisibility(View.VISIBLE);
                                }
                                if (unRead > 99) {
                                    titles = getString(R.string.msg_System_99);
                                    tvAllRead.setVisibility(View.VISIBLE);
                                }
                                title.setText(titles);
                            }

                            @Override
                            public void onFail(String code, String msg) {
                                toastShort(getString(R.string.msg_haveread_error));
                            }
                        });
                        // Only the latest AsyncHasRead is kept in the field. Every started task is
                        // also kept in hasReadTasks, and onDestroy stops them all.
                        asyncHasRead.start(position - 1, mAdapter.getData().get(position - 1).msgId, sessionId);
                    }
                }
            }
        }
    };

    @Override
    public void onGetMessageSuccess(MessageRes res) {

    }

    @Override
    public void onGetSystemMessageSuccess(SystemResObj res) {
        // Taken from every response, pull-ups included, so a later page resets any local
        // decrements to the server's figure.
        unRead = res.getData().getUnReadNum();
        if (unRead > 0) {
            tvAllRead.setVisibility(View.VISIBLE);
        } else {
            tvAllRead.setVisibility(View.GONE);
        }
        String titles = getString(R.string.stringValue11);
        // Example: 5 unread gives the base title plus "(5)"; 150 gives the msg_System_99 string; 0
        // gives the base title alone.
        if (unRead > 0 && unRead <= 99) {
            titles = getString(R.string.stringValue11) + "(" + unRead + ")";
        }
        if (unRead > 99) {
            titles = getString(R.string.msg_System_99);
        }
        title.setText(titles);

        List<SystemResObj.Data.MessageList.Rows> list;

        // A missing message list or missing rows is treated as an empty page.
        if (res.getData().getMessageList() != null && res.getData().getMessageList().getRows() != null) {
            list = res.getData().getMessageList().getRows();
        } else {
            list = new ArrayList<>();
        }
        mRFL.onRefreshComplete();

        List<SystemMsgObj> temp = dealRes(list);
        // On DOWN, last is replaced and the page counter becomes 2. On UP with rows, the headers
        // are rebuilt over all of last, so a day that spans two pages gets one header rather than
        // two. An empty UP page leaves the list and the counter as they were and shows a toast.
        if (oriention == DOWN) {
            last.clear();
            last.addAll(temp);
            mCurrentItem = 2;
            mAdapter.setData(addDate(temp));
        } else {
            if (list.size() != 0) {
                last.addAll(temp);
                mAdapter.setData(addDate(last));
                mCurrentItem++;
            } else {
                Toast.makeText(this, getString(R.string.msg_no_news), Toast.LENGTH_SHORT).show();
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetMessageFail(BaseFailObj baseFailObj) {
        mRFL.onRefreshComplete();
        Toaster.showShort(this, getString(R.string.msg_get_error) + baseFailObj.msg);
    }

    private List<SystemMsgObj> dealRes(List<SystemResObj.Data.MessageList.Rows> list) {
        List<SystemMsgObj> systemMsgObjs = new ArrayList<>();
        for (SystemResObj.Data.MessageList.Rows objMessage : list) {
            SystemMsgObj systemMsgObj = new SystemMsgObj();
            // Only status 2 counts as read; any other status leaves the message unread.
            systemMsgObj.hasRead = objMessage.getStatus() == 2;
            systemMsgObj.msg = objMessage.getContent();
            systemMsgObj.msgId = objMessage.getMessageId();
            // time is the display string, while timeLong keeps the raw value that addDate groups
            // by day.
            systemMsgObj.time = DateUtil.getTimeFromLong(objMessage.getTime());
            systemMsgObj.timeLong = objMessage.getTime();
            systemMsgObj.title = objMessage.getName();
            systemMsgObj.commentId = objMessage.getCommentId();
            systemMsgObj.offLine = objMessage.getOffLine();
            systemMsgObj.storeId = objMessage.getStoreId();
            systemMsgObj.sourceType = objMessage.getSourceType();
            systemMsgObjs.add(systemMsgObj);
        }
        return systemMsgObjs;
    }

    /**
     * Walks the messages in order and inserts a header row before the first message of each day
     * key. Example: days A, A, B give [header A, A1, A2, header B, B1]. A day seen earlier in the
     * same pass gets no second header, even if messages of other days came in between.
     */
    private List<SystemMsgObj> addDate(List<SystemMsgObj> systemMsgObjs) {
        seenDates.clear();
        List<SystemMsgObj> result = new ArrayList<>();
        for (SystemMsgObj msgObj : systemMsgObjs) {
            String temp = getDay(msgObj.timeLong);
            if (seenDates.get(temp) == null) {
                seenDates.put(temp, new Object());
                SystemMsgObj msgObjTemp = new SystemMsgObj();
                msgObjTemp.isItem = false;

                // Today and yesterday are tested before the week check, so those two days get
                // their own labels instead of a weekday name; dates outside the current week keep
                // the raw "yyyy/MM/dd" key.
                if (isToday(temp)) {
                    msgObjTemp.date = getString(R.string.today);
                } else if (isYesterDay(temp)) {
                    msgObjTemp.date = getString(R.string.text_yestoday);
                } else if (getWeek(temp) != null) {
                    msgObjTemp.date = getWeek(temp);
                } else {
                    msgObjTemp.date = temp;
                }
                result.add(msgObjTemp);
                result.add(msgObj);
            } else {
                result.add(msgObj);
            }
        }
        return result;
    }

    /**
     * Formats in the device's default time zone, so which day a message falls on depends on the
     * device settings.
     */
    private String getDay(long time) {
        Date date = new Date(time);
        SimpleDateFormat F = new SimpleDateFormat("yyyy/MM/dd");
        return F.format(date);
    }

    private boolean isToday(String date) {
        Date dateTemp = new Date();
        SimpleDateFormat F = new SimpleDateFormat("yyyy/MM/dd");
        String s = F.format(dateTemp);
        return date.equals(s);

    }

    /**
     * Returns null for dates outside the current week, which makes addDate fall back to the raw
     * date; dayForWeek only yields 1 to 7, so inside the week every date gets a name.
     */
    private String getWeek(String date) {
        String s = null;
        if (isSameWeek(date)) {
            switch (dayForWeek(date)) {
                case 1:
                    s = getString(R.string.text_zhou1);
                    break;
                case 2:
                    s = getString(R.string.text_zhou2);
                    break;
                case 3:
                    s = getString(R.string.text_zhou3);
                    break;
                case 4:
                    s = getString(R.string.text_zhou4);
                    break;
                case 5:
                    s = getString(R.string.text_zhou5);
                    break;
                case 6:
                    s = getString(R.string.text_zhou6);
                    break;
                case 7:
                    s = getString(R.string.text_zhou7);
                    break;
            }
        }
        return s;

    }

    /**
     * Compares the given day with now using the default Calendar, whose week numbering depends on
     * the locale. In the same year, both WEEK_OF_YEAR values must match and the days of the year
     * must be less than 7 apart. Across a year boundary, the earlier date must fall in December
     * and share its WEEK_OF_YEAR with the later one. A date that cannot be parsed returns false.
     */
    private boolean isSameWeek(String date1) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        Date d1 = null;
        Date d2 = new Date();
        try {
            d1 = format.parse(date1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (d1 != null && d2 != null) {
            Calendar cal1 = Calendar.getInstance();
            Calendar cal2 = Calendar.getInstance();
            cal1.setTime(d1);
            cal2.setTime(d2);
            int subYear = cal1.get(Calendar.YEAR) - cal2.get(Calendar.YEAR);
            if (subYear == 0) {    // subYear==0,说明是同一年
                if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR)
                        && Math.abs(cal1.get(Calendar.DAY_OF_YEAR) - cal2.get(Calendar.DAY_OF_YEAR)) < 7) {
                    return true;
                }
            } else if (subYear == 1) {    // 例子:cal1是"2008-1-1"，cal2是"2007-12-31",subYear==1,说明cal1比cal2大一年;java的一月用"0"标识，那么12月用"11"表示
                if (cal2.get(Calendar.MONTH) == Calendar.DECEMBER && cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR)) {
                    return true;
                }
            } else if (subYear == -1) {    // 例子:cal1是"2007-12-31"，cal2是"2008-1-1",subYear==-1,说明cal1比cal2小一年
                if (cal1.get(Calendar.MONTH) == Calendar.DECEMBER && cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Maps Calendar.DAY_OF_WEEK (Sunday 1 to Saturday 7) to Monday 1 to Sunday 7. Example:
     * Wednesday is 4 and becomes 3; Sunday becomes 7. If parsing fails, the Calendar keeps the
     * current time.
     */
    private int dayForWeek(String pTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(pTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int dayForWeek;
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            dayForWeek = 7;
        } else {
            dayForWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
        }
        return dayForWeek;
    }

    /**
     * Adds one day to the parsed date and compares the result with today's key. If parsing fails,
     * the Calendar holds the current time, so now plus one day never matches today and the method
     * returns false.
     */
    private boolean isYesterDay(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.add(Calendar.DATE, 1);
        if (format.format(c.getTime()).equals(format.format(new Date()))) {
            return true;
        }
        return false;
    }
}
