/*
 * Lets the user search locally stored areas by name, by typing, by voice or from past searches,
 * and reports the chosen area. onCreate loads every AreaObj row once into areaObjs4DB. A search
 * action or voice result filters that list with getData and passes the matches to
 * SelectArea4DBAdapter. Whether the field holds text decides whether the history panel or the
 * result list is shown. A picked result is recorded through SearchPre. Both result and history
 * clicks post an AreaObj on EventBus with the tag "QuyuSelect" and then finish.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.db.litepal.table.SearchHistory;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.selectstore.bean.AreaObj;
import com.hikvision.ivms87a0.function.selectstore.pre.SearchPre;
import com.hikvision.ivms87a0.function.selectstore.view.HistoryAdapter;
import com.hikvision.ivms87a0.function.selectstore.view.ISearchView;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.edittext.ClearEditText;
import com.hikvision.ivms87a0.xunfei.XunfeiVoice;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.simple.eventbus.EventBus;

public class SelectAreaByNameAct extends BaseAct implements ISearchView {

    /**
     * ButterKnife.bind in onCreate assigns these fields through SelectAreaByNameAct$$ViewBinder,
     * so they are null before that call.
     */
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

    /**
     * The clear-history footer most recently added to listView2; the footer's click handler
     * removes the view held here.
     */
    View footerView;
    HistoryAdapter historyAdapter;
    SearchPre searchPre;
    /**
     * An in-memory snapshot of all AreaObj rows, read once in onCreate; later searches filter this
     * list and do not query the database again.
     */
    List<AreaObj> areaObjs4DB;

    SelectArea4DBAdapter selectArea4DBAdapter;

    XunfeiVoice xunfeiVoice = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_store_by_name_act);
        ButterKnife.bind(this);
        // Results stay hidden until the field holds text; afterTextChanged then swaps them with
        // the history panel.
        listView.setVisibility(View.GONE);
        setCustomToolbar(toolbar, 0);
        historyAdapter = new HistoryAdapter(this);
        edit.addTextChangedListener(textWatcher);
        edit.setOnEditorActionListener(onEditorActionListener);
        xunfeiVoice = new XunfeiVoice(this);
        xunfeiVoice.setIOnGetXunfeiResult(iOnGetXunfeiResult);
        edit.setHint(R.string.search_hint_quyu);
        // Must be loaded before any search runs, because getData iterates this list without a null
        // check.
        areaObjs4DB = DataSupport.findAll(AreaObj.class);
        // true selects area mode, which hides the icon and distance views in every result row.
        selectArea4DBAdapter = new SelectArea4DBAdapter(this, true);
        listView.setAdapter(selectArea4DBAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null == parent.getAdapter()) {
                    return;
                }
                AreaObj store = (AreaObj) parent.getAdapter().getItem(position);
                // Records the pick as history with type "1", the same type that is used to load
                // and clear history, before the selection is posted.
                if (searchPre != null) {
                    searchPre.insert(store.getAreaId(), store.getAreaName(), "1", Spf_LoginInfo.getUserId
                            (mContext));
                }
                // A subscriber receives this only if it listens for the same "QuyuSelect" tag.
                EventBus.getDefault().post(store, "QuyuSelect");
                finish();
            }
        });
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // History entries hold only a node id and a name, so the AreaObj posted here
                // carries just those two values.
                SearchHistory searchHistory = (SearchHistory) parent.getAdapter().getItem(position);
                AreaObj storeTreeObj = new AreaObj();
                storeTreeObj.setAreaName(searchHistory.getNodeName());
                storeTreeObj.setAreaId(searchHistory.getNodeId());
                EventBus.getDefault().post(storeTreeObj, "QuyuSelect");
                finish();
            }
        });
        listView2.setAdapter(historyAdapter);
        searchPre = new SearchPre(this);
        // Asks for the stored history of the logged-in user and type "1"; SearchPre delivers it
        // through resetHistory.
        searchPre.selectHistory(Spf_LoginInfo.getUserId(this), "1");
    }


    TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean isHandled = false;
            // Only the IME search action is consumed; for any other action false is returned, so
            // default handling goes on.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 若editText中有数据，则搜索
                String currentKey = edit.getText().toString().trim();
                // An empty or all-space key leaves the previous results in place, yet the action
                // is still reported as handled.
                if (!TextUtils.isEmpty(currentKey)) {// editText中有内容，则进行搜索
                    selectArea4DBAdapter.setSearchKey(currentKey);
                    selectArea4DBAdapter.reset(getData(currentKey));
                    selectArea4DBAdapter.notifyDataSetChanged();
                }
                isHandled = true;
            }
            return isHandled;
        }

    };

    private XunfeiVoice.IOnGetXunfeiResult iOnGetXunfeiResult = new XunfeiVoice.IOnGetXunfeiResult() {

        @Override
        public void onResult(String result) {
            edit.setText(result);
            selectArea4DBAdapter.setSearchKey(result);
            selectArea4DBAdapter.reset(getData(result));
            selectArea4DBAdapter.notifyDataSetChanged();

        }

        @Override
        public void onError(String errorMsg) {
            Toaster.showShort(mContext, getString(R.string.selectstore_shibie_error) + errorMsg);
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s == null) {
                return;
            }
            // Any non-empty text, even spaces, shows the result list. Typing does not run a
            // search, so results refresh only on the search action or a voice result.
            if (s.length() != 0) {
                select_title.setVisibility(View.GONE);
                historyList.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            } else {
                select_title.setVisibility(View.VISIBLE);
                historyList.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * A case-sensitive substring match on the area name that skips entries whose name is null or
     * empty. Example: with the names "North Zone" and "South", the key "th" returns both and
     * "Zone" returns only the first. An empty key matches every named entry.
     */
    private List<AreaObj> getData(String name) {
        List<AreaObj> areaObjs = new ArrayList<>();
        for (AreaObj areaObj : areaObjs4DB) {
            if (!TextUtils.isEmpty(areaObj.getAreaName())) {
                if (areaObj.getAreaName().contains(name)) {
                    areaObjs.add(areaObj);
                }
            }

        }
        return areaObjs;
    }


    /**
     * Builds the clear-history footer. Clicking it removes the footer, empties the adapter, shows
     * the empty-history text and asks SearchPre to clear the stored history for this user and type
     * "1".
     */
    private View getListViewFooterView() {
        LayoutInflater lif = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = lif.inflate(R.layout.search_history_clear, listView2, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listView2.removeFooterView(footerView);
                history_center_text.setVisibility(View.VISIBLE);
                history_text1.setVisibility(View.GONE);
                historyAdapter.reset(new ArrayList<SearchHistory>());
                historyAdapter.notifyDataSetChanged();
                searchPre.clearHistory(Spf_LoginInfo.getUserId(mContext), "1");
            }
        });
        return view;
    }

    @OnClick(R.id.cancle)
    public void onCancleClicked() {
        finish();
    }

    @OnClick(R.id.search_ivVoice)
    public void onSearch_ivVoiceClicked() {
        xunfeiVoice.beginVoiceToTxt();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (xunfeiVoice != null) {
            xunfeiVoice.onDestroy();
        }
        if (searchPre != null) {
            searchPre.destroy();
        }
    }


    @Override
    public void resetHistory(List<SearchHistory> list) {
        // list must not be null. An empty list shows the centred empty-history text; otherwise the
        // history heading is shown and a newly built clear footer is added below the items.
        if (list.size() == 0) {
            history_center_text.setVisibility(View.VISIBLE);
            history_text1.setVisibility(View.GONE);
        } else {
            history_center_text.setVisibility(View.GONE);
            history_text1.setVisibility(View.VISIBLE);
        }

        historyAdapter.reset(list);
        if (list.size() > 0) {
            footerView = getListViewFooterView();
            listView2.addFooterView(footerView);
        }
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void toast(String msg) {
        toastShort(msg);
    }
}
