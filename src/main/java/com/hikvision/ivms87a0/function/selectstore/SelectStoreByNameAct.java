/*
 * A store search screen: the user types or speaks a store name, and matching stores are fetched
 * page by page into a pull-to-refresh list. While the box is empty, the screen shows this user's
 * saved search history instead. onCreate builds the request helper, binds the views, wires the
 * listeners, and finally creates the presenter that loads the history. pageNo is shared: the
 * keyboard search, the voice result and pull-down all reset it to 1, pull-up raises it, and
 * callBack either replaces or appends rows depending on it. Picking a result or a history entry
 * posts the store on EventBus under "StoreSelect" and closes the screen.
 */
package com.hikvision.ivms87a0.function.selectstore;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.db.litepal.table.SearchHistory;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.selectstore.bean.StoreByUserIdObj;
import com.hikvision.ivms87a0.function.selectstore.bean.StoresByUserIdReq;
import com.hikvision.ivms87a0.function.selectstore.bean.StoresByUserIdRes;
import com.hikvision.ivms87a0.function.selectstore.biz.GetAreaBiz;
import com.hikvision.ivms87a0.function.selectstore.pre.SearchPre;
import com.hikvision.ivms87a0.function.selectstore.view.HistoryAdapter;
import com.hikvision.ivms87a0.function.selectstore.view.ISearchView;
import com.hikvision.ivms87a0.function.store.Spf_MyLocation;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.edittext.ClearEditText;
import com.hikvision.ivms87a0.xunfei.XunfeiVoice;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SelectStoreByNameAct extends BaseAct implements ISearchView {


    @BindView(R.id.edit)
    ClearEditText edit;
    @BindView(R.id.select_title)
    ImageView select_title;
    @BindView(R.id.cancle)
    TextView cancle;
    @BindView(R.id.history_center_text)
    TextView history_center_text;
    @BindView(R.id.history_text1)
    TextView history_text1;
    @BindView(R.id.R1)
    RelativeLayout R1;
    @BindView(R.id.listView)
    PullToRefreshListView listView;


    @BindView(R.id.listView2)
    ListView listView2;
    @BindView(R.id.historyList)
    RelativeLayout historyList;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    SelectStore4DBAdapter selectStore4DBAdapter;
    SearchPre searchPre;
    HistoryAdapter historyAdapter;
    View footerView;
    /**
     * Comes from the intent extra "type", defaulting to 0; only the value 6 changes behaviour,
     * making cancel and back also post "closeAct".
     */
    int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 0);
        setContentView(R.layout.select_store_by_name_act);
        // getAreaBiz reports every store request through callBack, which fills the result list.
        getAreaBiz = new GetAreaBiz(callBack);

        ButterKnife.bind(this);

        // The results list starts hidden, so the history area is what shows until text is entered.
        listView.setVisibility(View.GONE);


        setCustomToolbar(toolbar, 0);
        historyAdapter = new HistoryAdapter(this);
        edit.setOnEditorActionListener(onEditorActionListener);
        xunfeiVoice = new XunfeiVoice(this);
        xunfeiVoice.setIOnGetXunfeiResult(iOnGetXunfeiResult);
        edit.setHint(R.string.search_hint);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The untrimmed text is tested, so a box holding only spaces counts as non-empty
                // and switches to the results list.
                if (TextUtils.isEmpty(edit.getText().toString())) {
                    // Emptying the adapter here keeps old results from reappearing when the user
                    // starts typing a new name.
                    selectStore4DBAdapter.clear();
                    selectStore4DBAdapter.notifyDataSetChanged();
                    select_title.setVisibility(View.VISIBLE);
                    historyList.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    select_title.setVisibility(View.GONE);
                    historyList.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
            }
        });

        selectStore4DBAdapter = new SelectStore4DBAdapter(this, false);
        listView.setAdapter(selectStore4DBAdapter);

        selectStore4DBAdapter.notifyDataSetChanged();


        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always restarts at page 1; with an empty box nothing is fetched and
                // only the refresh spinner is stopped.
                SelectStoreByNameAct.this.pageNo = 1;
                if (TextUtils.isEmpty(edit.getText().toString())) {
                    listView.onRefreshComplete();
                } else {
                    getData(edit.getText().toString());
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (TextUtils.isEmpty(edit.getText().toString())) {
                    listView.onRefreshComplete();
                } else {
                    // Pull-up requests the next page; if that request fails, onError steps pageNo
                    // back, so a failed page 3 is asked for again on the next pull.
                    SelectStoreByNameAct.this.pageNo += 1;
                    getData(edit.getText().toString());
                }

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped store is saved to history under type "0" for the current user, then
                // posted for the "StoreSelect" subscriber before the screen finishes.
                if (parent.getAdapter() != null) {
                    StoreByUserIdObj store = (StoreByUserIdObj) parent.getAdapter().getItem(position);

                    if (searchPre != null) {
                        searchPre.insert(store.getStoreId(), store.getStoreName(), "0", Spf_LoginInfo.getUserId(mContext));
                    }

                    EventBus.getDefault().post(store, "StoreSelect");
                    finish();
                }
            }
        });
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A history row is rebuilt into a StoreByUserIdObj carrying only the id, user id
                // and name, so "StoreSelect" receives the same type as for a search hit.
                SearchHistory searchHistory = (SearchHistory) parent.getAdapter().getItem(position);
                StoreByUserIdObj storeByUserIdObj = new StoreByUserIdObj();
                storeByUserIdObj.setStoreId(searchHistory.getNodeId());
                storeByUserIdObj.setUserId(searchHistory.getUserId());
                storeByUserIdObj.setStoreName(searchHistory.getNodeName());
                EventBus.getDefault().post(storeByUserIdObj, "StoreSelect");
                finish();
            }
        });
        listView2.setAdapter(historyAdapter);

        // The history request is answered through resetHistory.
        searchPre = new SearchPre(this);

        //历史记录
        searchPre.selectHistory(Spf_LoginInfo.getUserId(this), "0");

    }




    /**
     * Sends one page request with page size 10, the current pageNo, the last stored location cast
     * to float, and the name. The wait dialog opened here is closed in both callBack methods.
     */
    private void getData(String name) {

        showWait();
        StoresByUserIdReq storesByUserIdReq = new StoresByUserIdReq();
        storesByUserIdReq.setPageSize(10);
        storesByUserIdReq.setPageNo(pageNo);
        storesByUserIdReq.setStoreLat((float) Spf_MyLocation.getLat(this));
        storesByUserIdReq.setStoreLng((float) Spf_MyLocation.getLon(this));
        storesByUserIdReq.setStoreName(name);
        getAreaBiz.storesByUserId(storesByUserIdReq);


    }

    @Override
    public void toast(String msg) {
        toastShort(msg);
    }

    /**
     * 1-based page of the current search, shared by all search triggers and read by callBack to
     * decide between replacing and appending.
     */
    int pageNo = 1;
    GetAreaBiz getAreaBiz;
    BaseBiz.CallBack callBack = new BaseBiz.CallBack() {
        @Override
        public void onSuccess(Object data) {
            hideWait();
            listView.onRefreshComplete();
            if (data instanceof StoresByUserIdRes) {
                StoresByUserIdRes storesByUserIdRes = (StoresByUserIdRes) data;
                // A response without data or rows leaves the list as it was, although the spinner
                // and wait dialog are already dismissed.
                if (storesByUserIdRes != null && storesByUserIdRes.getData() != null && storesByUserIdRes.getData().getRows() != null) {
                    // Later pages are appended into a fresh list; for example, 10 rows held plus
                    // 10 received gives 20. Page 1 replaces whatever was shown.
                    if (pageNo != 1) {
                        ArrayList<StoreByUserIdObj> storeByUserIdObjs = new ArrayList<>();
                        if (selectStore4DBAdapter.getDatas() != null)
                            storeByUserIdObjs.addAll(selectStore4DBAdapter.getDatas());
                        storeByUserIdObjs.addAll(storesByUserIdRes.getData().getRows());
                        selectStore4DBAdapter.reset(storeByUserIdObjs);
                    } else {
                        selectStore4DBAdapter.reset(storesByUserIdRes.getData().getRows());
                    }
                    selectStore4DBAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onError(String code, String msg) {
            hideWait();
            listView.onRefreshComplete();
            // This undoes the pull-up increment so pageNo still matches the pages actually loaded;
            // it never goes below 1.
            if (pageNo > 1) {
                pageNo -= 1;
            }
            toast(msg);

        }
    };


    TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard's search action is handled and consumed; any other action returns
            // false so default handling continues.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //搜索
                String currentKey = edit.getText().toString().trim();
                // A blank key after trimming starts no request, but the action is still consumed.
                if (!TextUtils.isEmpty(currentKey)) {
                    selectStore4DBAdapter.setSearchKey(currentKey);
                    pageNo = 1;
                    getData(currentKey);
                }
                return true;
            }
            return false;
        }
    };

    @OnClick(R.id.cancle)
    public void onCancleClicked() {
        // With type 6, a "closeAct" event is posted before finishing; onBackPressed does the same,
        // so both ways out behave alike.
        if (type == 6) {
            EventBus.getDefault().post(new Object(), "closeAct");
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (type == 6) {
            EventBus.getDefault().post(new Object(), "closeAct");
        }
        super.onBackPressed();
    }


    @Override
    public void resetHistory(List<SearchHistory> list) {
        // An empty history shows the centred text and hides the header text; otherwise the
        // reverse.
        if (list.size() == 0) {
            history_center_text.setVisibility(View.VISIBLE);
            history_text1.setVisibility(View.GONE);
        } else {
            history_center_text.setVisibility(View.GONE);
            history_text1.setVisibility(View.VISIBLE);
        }
        historyAdapter.reset(list);

        // footerView keeps the added footer so the footer's own click handler can remove it.
        if (list.size() > 0) {
            footerView = getListViewFooterView();
            listView2.addFooterView(footerView);
        }


        historyAdapter.notifyDataSetChanged();
    }


    /**
     * Builds the clear-history footer. It is inflated against listView2 without being attached, so
     * the list's layout params apply. Its click removes itself, shows the empty state, empties the
     * adapter and asks searchPre to clear the stored history for this user and type "0".
     */
    private View getListViewFooterView() {
        LayoutInflater lif = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = lif.inflate(R.layout.search_history_clear, listView2, false);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listView2.removeFooterView(footerView);
                history_center_text.setVisibility(View.VISIBLE);
                history_text1.setVisibility(View.GONE);
                historyAdapter.reset(new ArrayList<SearchHistory>());
                historyAdapter.notifyDataSetChanged();
                searchPre.clearHistory(Spf_LoginInfo.getUserId(mContext), "0");
            }
        });
        return v;
    }

    /**
     * 讯飞部分
     */
    XunfeiVoice xunfeiVoice = null;

    /**
     * Starts speech-to-text; the recognised text arrives in iOnGetXunfeiResult.
     */
    @OnClick(R.id.search_ivVoice)
    public void onSearch_ivVoiceClicked() {
        xunfeiVoice.beginVoiceToTxt();
    }

    private XunfeiVoice.IOnGetXunfeiResult iOnGetXunfeiResult = new XunfeiVoice.IOnGetXunfeiResult() {
        @Override
        public void onResult(String result) {
            // setText fires afterTextChanged, which shows the results list for non-empty text; a
            // page-1 search then runs with the untrimmed result.
            edit.setText(result);
            if (selectStore4DBAdapter != null) {
                selectStore4DBAdapter.setSearchKey(result);
            }
            pageNo = 1;
            getData(result);
        }

        @Override
        public void onError(String errorMsg) {
            // Shows the recognition failure prefix string followed by the reported message.
            Toaster.showShort(mContext, getString(R.string.selectstore_shibie_error) + errorMsg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each helper is null-checked and then released so that no callback outlives the screen.
        if (xunfeiVoice != null) {
            xunfeiVoice.onDestroy();
        }
        if (searchPre != null) {
            searchPre.destroy();
        }
        if (getAreaBiz != null) {
            getAreaBiz.destory();
        }

    }

}
