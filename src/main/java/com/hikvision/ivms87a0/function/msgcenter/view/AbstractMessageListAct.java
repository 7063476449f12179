package com.hikvision.ivms87a0.function.msgcenter.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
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
import com.hikvision.ivms87a0.function.msgcenter.bean.MessageRes;
import com.hikvision.ivms87a0.function.msgcenter.bean.ObjMessage;
import com.hikvision.ivms87a0.function.msgcenter.biz.AsyncHasRead;
import com.hikvision.ivms87a0.function.msgcenter.biz.IOnHasReadLsn;
import com.hikvision.ivms87a0.function.msgcenter.biz.IUnReadMessageBiz;
import com.hikvision.ivms87a0.function.msgcenter.biz.MessageBiz;
import com.hikvision.ivms87a0.function.msgcenter.pre.MessagePre;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;
import com.hikvision.ivms87a0.http.response.IEmptyCallback;
import com.hikvision.ivms87a0.util.Toaster;

import java.util.ArrayList;
import java.util.List;

/**
 * Base screen for one message category, chosen by the "TYPE" extra. Subclasses supply the toolbar
 * title and may extend item clicks.
 */
public abstract class AbstractMessageListAct extends BaseAct implements IMessageView
{

    protected MessagePre messagePre;
    protected Toolbar toolbar;
    protected TextView tvTitle;
    protected TextView tvAllRead;
    protected PullToRefreshListView mPRL;
    protected MessageAdapter adapter;
    protected AsyncHasRead singleHasRead;
    protected String type;
    protected IUnReadMessageBiz unReadMessageBiz;
    /**
     * Next page to ask for on pull-up. A pull-down loads page 1 and sets this to 2. Each pull-up
     * result adds one, even if empty: 1, then 2, 3, 4 after two more pulls.
     */
    private int mCurrentItem = 1;
    private static int DOWN = 0;
    private static int UP = 1;
    /**
     * Direction of the newest pending request. It defaults to 0 (DOWN), so a result replaces the
     * list. Only the last pull's direction is kept.
     */
    private int oriention;
    protected ProgressDialog progressDialog;

    @Override
    protected void onDestroy()
    {
        // Detach the presenter and stop pending has-read work before the activity is torn down.
        if (messagePre != null)
        {
            messagePre.destroy();
        }
        if (singleHasRead != null)
        {
            singleHasRead.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_list_activity);
        // Null if the extra is absent. It is passed on as-is to the adapter and every request.
        type = getIntent().getStringExtra("TYPE");
        initView();
        messagePre = new MessagePre(this);
        singleHasRead = new AsyncHasRead();
        singleHasRead.setLsn(new IOnHasReadLsn()
        {
            @Override
            public void onSuccess(int position)
            {
                ((ObjMessage) adapter.getItem(position)).setStatus(0);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String code, String msg)
            {

            }
        });
        unReadMessageBiz = new MessageBiz();
    }

    protected void initView()
    {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setCustomToolbar(toolbar);
        toolbar.setNavigationIcon(getDrawble(R.drawable.white_back_st));
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(getToolbarTitle());
        tvAllRead = (TextView) $(R.id.tvAllRead);
        tvAllRead.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // An empty list sends nothing. The dialog is shown after the request starts and is
                // dismissed in both callbacks.
                if (adapter.getCount() > 0)
                {
                    unReadMessageBiz.allHasRead(sessionId, type, new IEmptyCallback()
                    {
                        @Override
                        public void onSuccess()
                        {
                            progressDialog.dismiss();
                            adapter.setAllHasRead();
                            adapter.notifyDataSetChanged();
                            toastShort(getString(R.string.common_request_success));
                        }

                        @Override
                        public void onFail(String code, String msg)
                        {
                            progressDialog.dismiss();
                            toastShort(getString(R.string.common_request_fail));
                        }
                    });
                    progressDialog.show();
                }
            }
        });
        adapter = new MessageAdapter(this, type);
        mPRL = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        mPRL.setMode(PullToRefreshBase.Mode.BOTH);
        mPRL.setAdapter(adapter);
        mPRL.setOnRefreshListener(onRefreshListener);
        mPRL.setOnItemClickListener(onItemClickListener);
        mPRL.setFirstAutoLoadListener(new IFirstAutoLoadListener()
        {
            @Override
            public void onFirstAutoLoad()
            {
                mPRL.setRefreshing();
            }
        });
        progressDialog = new ProgressDialog(this);
    }

    @Override
    public void onGetMessageSuccess(MessageRes res)
    {
        List<ObjMessage> list;
        // Null rows count as an empty page. res.getData() itself is not checked.
        if (res.getData().getRows() == null)
        {
            list = new ArrayList<>();
        }
        else
        {
            list = res.getData().getRows();
        }
        mPRL.onRefreshComplete();
        if (oriention == DOWN)
        {
            // Page 1 was just loaded, so the next pull-up asks for page 2.
            mCurrentItem = 2;
            adapter.setItemList(list);
        }
        else
        {
            // The page number advances even when the page came back empty.
            mCurrentItem++;
            if (list.size() != 0)
            {
                adapter.add(list);
            }
            else
            {
                Toast.makeText(this,
                        R.string.msg_no_news,
                        Toast.LENGTH_SHORT).show();
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetMessageFail(BaseFailObj baseFailObj)
    {
        mPRL.onRefreshComplete();
        Toaster.showShort(this,
                getString(R.string.msg_get_error) + baseFailObj.msg);
    }
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            performItemClick(parent, view, position, id);
        }
    };

    public abstract String getToolbarTitle();
    /**
     * Subclasses that override this must call super to keep the mark-as-read step.
     */
    public void performItemClick(AdapterView<?> parent, View view, int position, long id){
        // Click positions run one ahead of adapter indexes, so position - 1 is used for both
        // lookup and the read callback.
        final ObjMessage entity = (ObjMessage) adapter.getItem(position - 1);
        // 先标记该条已读
        if (entity.getStatus() == 1)
        {
            singleHasRead.start(position - 1, entity.getMessageId(), sessionId);
        }
    }

    private PullToRefreshBase.OnRefreshListener2<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>()
    {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
        {
            // Set before the request so the result handler knows whether to replace or append.
            oriention = DOWN;
            messagePre.getMessageList(sessionId,
                    type, 1,
                    getResources().getInteger(R.integer.default_page_size));
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
        {
            oriention = UP;
            messagePre.getMessageList(sessionId,
                    type,
                    mCurrentItem,
                    getResources().getInteger(R.integer.default_page_size));
        }
    };
}
