/*
 * Screen for finding a store, either by typing or speaking a keyword or by drilling through a
 * store tree shown as side-by-side columns. While the search box is empty the tree area
 * (list_Layout) shows; any text switches to the results area (select_Layout). A search runs only
 * on the keyboard search action or a voice result, through SearchPre, which answers in resetStore.
 * On creation two background loads start: a store list kept in list for opening store details, and
 * the tree, whose nodes getTree groups by parent id into hashMap so that getData can return any
 * node's children. Picking a type "1" node or a map icon either posts an EventBus event or opens
 * StoreInfoAct, and the screen then closes.
 */
package com.hikvision.ivms87a0.function.search.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.db.litepal.table.SearchHistory;
import com.hikvision.ivms87a0.db.litepal.table.Store;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.search.pre.SearchPre;
import com.hikvision.ivms87a0.function.selectstore.StackAdapter;
import com.hikvision.ivms87a0.function.selectstore.VDHLayout;
import com.hikvision.ivms87a0.function.selectstore.bean.StoreTreeObj;
import com.hikvision.ivms87a0.function.selectstore.pre.IGetStoreTreePre;
import com.hikvision.ivms87a0.function.selectstore.pre.IGetStoreTreePreImp;
import com.hikvision.ivms87a0.function.selectstore.view.IGetStoreTreeView;
import com.hikvision.ivms87a0.function.store.storeinfo.view.StoreInfoAct;
import com.hikvision.ivms87a0.function.store.storelist.biz.AsyncGetStoreList;
import com.hikvision.ivms87a0.function.store.storelist.biz.IOnStoreListResultLsn;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.edittext.ClearEditText;
import com.hikvision.ivms87a0.widget.mlistview.UnScrollListView;
import com.hikvision.ivms87a0.xunfei.XunfeiVoice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 搜索界面
 */
public class SearchAct extends BaseAct implements ISearchView,IGetStoreTreeView,IOnStoreListResultLsn {

    private Toolbar toolbar;

    // 取消按钮
    private TextView mTxtCancel = null;
    // 搜索框
    private ClearEditText mEtSearch = null;
    //语音识别
    private ImageView ivVoiceSearch = null;
    // 搜索结果ListView
    private UnScrollListView mLvResult = null;
    /**
     * Adapter for the search results; it also holds the keyword that the rows highlight.
     */
    private StoreAdapter mSearchResultAdapter = null;
    // 当前用户
    private String mLoginAccount = null;
    //搜索Pre
    private SearchPre mPre = null;
    //语音服务
    private XunfeiVoice xunfeiVoice = null;
    /**
     * Holds the tree columns, which are visible while the search box is empty.
     */
    private FrameLayout list_Layout;
    /**
     * Holds the search results, which are visible while the search box has text.
     */
    private ScrollView select_Layout;
    /**
     * First tree column, filled by getTree with the children of the first root node.
     */
    private ListView listView;
    private StackAdapter arrayAdapter;
    private TextView not_data;
    private List<StoreTreeObj> storeList;
    private IGetStoreTreePre iGetStoreTreePre;
    private float DownX;
    private float DownY;

    /**
     * Half the display width, recomputed in addChildView each time a column is added.
     */
    private int childViewWidth = 0;
    /**
     * Maps a parent node id to its child nodes in the order received; only chuliData fills it.
     */
    private HashMap<String, List<StoreTreeObj>> hashMap = new HashMap<String, List<StoreTreeObj>>();
    /**
     * Stores from AsyncGetStoreList; null before success or after a failure, and then selectStore
     * finds nothing.
     */
    private List<Store> list = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_act);
        initView();
        initData();
        asyncGetStoreList = new AsyncGetStoreList();
        String loginAccount = Spf_LoginInfo.getLoginUsn(mContext);
        // The callbacks of this fetch only set list, which selectStore reads later when a store is
        // picked in the tree.
        asyncGetStoreList.start(1,100,sessionId,loginAccount,this);
        // Must run before the tree arrives, because getTree writes to listView and arrayAdapter.
        initView2();
        iGetStoreTreePre = new IGetStoreTreePreImp(this);
        iGetStoreTreePre.getTree();
    }

    private void initView2() {
        list_Layout = (FrameLayout) findViewById(R.id.list_Layout);
        // The children of this VDHLayout are the column ListViews from left to right; index 0 is
        // the first column.
        final VDHLayout layout = (VDHLayout) findViewById(R.id.R1);
        listView = (ListView) findViewById(R.id.listView);
        // The level passed here is 0 for the first column; columns added later pass their own
        // index.
        arrayAdapter = new StackAdapter(this,0);
        listView.setAdapter(arrayAdapter);
        arrayAdapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // A node opens only when the first column is also the last one. When deeper
                // columns exist, a tap here just removes them, and the user must tap again.
                if (parent == layout.getChildAt(layout.getChildCount() - 1)) {
                    // The tag is set only when getTree found children, so null means the column is
                    // empty.
                    if (parent.getTag() == null){
                        log("没有数据");
                    }else {
                        List<StoreTreeObj> list = (List<StoreTreeObj>)parent.getTag();
                        // Type "1" nodes are chosen and close the screen; any other type opens a
                        // column of its children.
                        if (list.get(position).getType().equals("1")) {
                            log(list.get(position).getNodeId());
                            StoreTreeObj treeObj = new StoreTreeObj();
                            treeObj.setNodeId(list.get(position).getNodeId());
                            // The "全部" node is posted as an area: the node id is cleared, the area
                            // id takes the node's id, and the name becomes "总客流报表". Any other node
                            // keeps its id and name, with a null area id.
                            if (list.get(position).getNodeName().equals("全部")) {
                                treeObj.setNodeName("总客流报表");
                                treeObj.setNodeId(null);
                                treeObj.setAreaId(list.get(position).getNodeId());
                            } else {
                                treeObj.setNodeName(list.get(position).getNodeName());
                                treeObj.setAreaId(null);
                            }
                            EventBus.getDefault().post(treeObj, "TAG_STORE_TREE_SELECT");
                            finish();
                        } else {
                            // Marks the row as chosen in the adapter before the child column is
                            // added to its right.
                            arrayAdapter.setPosition(position);
                            arrayAdapter.notifyDataSetChanged();
                            addChildView(layout, list.get(position));
                        }
                    }
                } else {
                    // Counts down from the last column so that each removal leaves the lower
                    // indices still to remove unchanged; index 0 stays.
                    for (int j = layout.getChildCount()-1; j > 0; j--) {
                        layout.removeViewAt(j);
                    }
                }
            }
        });
    }
    /**
     * Converts dp to pixels by screen density, adding 0.5 before the int cast to round. For
     * example, 5 dp at density 1.5 gives 7.5 + 0.5 = 8 px, and at density 2.0 gives 10.5, which
     * truncates to 10.
     */
    public int Dp2Px( float dp )
    {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
    /**
     * Appends a column listing the children of storeTreeObj to the right of the existing columns,
     * half the display wide and full height. Its adapter gets the column count before adding as
     * its level, which is also the new column's index.
     */
    private void addChildView(final VDHLayout layout, final StoreTreeObj storeTreeObj) {
        Display d = getWindowManager().getDefaultDisplay();
        childViewWidth = d.getWidth()/2;
        final StackAdapter arrayAdapter2 = new StackAdapter(this, layout.getChildCount());
        List<StoreTreeObj> storeTreeObjs = getData(storeTreeObj);
        arrayAdapter2.setStackObjList(storeTreeObjs);
        ListView listView1 = new ListView(this);
        // The tag is left null when there are no children, and the click handler ignores taps in a
        // column with a null tag.
        if (storeTreeObjs.size() != 0){
            listView1.setTag(storeTreeObjs);
        }
        listView1.setBackgroundResource(R.drawable.store_select_tree);
        listView1.setPadding(Dp2Px(5.0f), 0, 0, 0);
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

                ListView mListView = null;
                // 只处理最后两列的点击
                if (parent == layout.getChildAt(layout.getChildCount() - 1) || parent == layout.getChildAt(layout.getChildCount() - 2)) {

                } else {
                    Log.i("1", "1");
                    return;
                }

                if (parent.getTag() != null) {
                    List<StoreTreeObj> list = (List<StoreTreeObj>) parent.getTag();
                     // A tap in the second-to-last column replaces the contents of the last column
                     // instead of adding one, so the number of columns stays the same.
                     if (parent == layout.getChildAt(layout.getChildCount() - 2)) {
                        // Opens store details through selectStore and then closes, even when no
                        // store in list matched.
                        if (list.get(position).getType().equals("1")) {
                            log(list.get(position).getNodeId());
                            selectStore(list.get(position).getNodeId());
                            finish();
                        } else {
                            mListView = (ListView) layout.getChildAt(layout.getChildCount() - 1);
                            StackAdapter mAdapter = (StackAdapter) mListView.getAdapter();
                            List<StoreTreeObj> storeTreeObjs = getData(list.get(position));
                            if (storeTreeObjs.size() != 0) {
                                mListView.setTag(storeTreeObjs);
                            }
                            // Refills the last column with the tapped node's children, then marks
                            // the tapped row in the column before it.
                            mAdapter.setStackObjList(getData(list.get(position)));
                            mAdapter.notifyDataSetChanged();
                            ListView listView = (ListView) layout.getChildAt(layout.getChildCount() - 2);
                            StackAdapter adapter = (StackAdapter) listView.getAdapter();
                            adapter.setPosition(position);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // A tap in the last column either opens the store or marks the row and
                        // adds a new column, so the stack grows by one.
                        if (list.get(position).getType().equals("1")) {
                            log(list.get(position).getNodeId());
                            selectStore(list.get(position).getNodeId());
                            finish();
                        } else {
                            mListView = (ListView) layout.getChildAt(layout.getChildCount() - 1);
                            StackAdapter mAdapter = (StackAdapter) mListView.getAdapter();
                            mAdapter.setPosition(position);
                            mAdapter.notifyDataSetChanged();
                            addChildView(layout, list.get(position));
                        }
                    }
                }
            }
        });
        listView1.setDividerHeight(0);
        listView1.setAdapter(arrayAdapter2);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(childViewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        listView1.setLayoutParams(layoutParams);
        layout.addView(listView1);
    }

    /**
     * Looks up a node's children by its node id. For a node with no entry it returns a fresh empty
     * list that is not stored in the map, so callers check size() rather than null; otherwise it
     * returns the map's own list object.
     */
    private List<StoreTreeObj> getData(StoreTreeObj storeTreeObj) {
        List<StoreTreeObj> list = hashMap.get(storeTreeObj.getNodeId());
        if (list == null){
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Scans list for stores whose id equals mStoreID and starts StoreInfoAct for each match,
     * passing the store's fields as extras under the same keys as a search-result tap. If list is
     * null or nothing matches, no screen opens.
     */
    public void selectStore(String mStoreID){
        if (list != null){
            for (Store store : list){
                if (store.getStoreID().equals(mStoreID)){
                    Intent intent = new Intent();
                    intent.setClass(mContext, StoreInfoAct.class);
                    intent.putExtra("STORE_ID", store.getStoreID());
                    intent.putExtra("STORE_ADS", store.getAddressPcc());
                    intent.putExtra("STORE_IMAGE", store.getStoreImage());
                    intent.putExtra("STORE_ISFAVE", store.isFavoStore());
                    intent.putExtra("STORE_MEASUER", store.getStoreMeasure());
                    intent.putExtra("STORE_NAME", store.getStoreName());
                    intent.putExtra("STORE_PHONE", store.getStoreTelphoneNumber());
                    intent.putExtra("STORE_USER_ID", store.getUserId());
                    startActivity(intent);
                }
            }
        }

    }

    /**
     * Groups tree nodes by parent id into hashMap, keeping input order within each group. For
     * example, nodes A (parent ""), B (parent A) and C (parent A) give "" → [A] and A → [B, C]. A
     * null list adds nothing, and each call adds to the entries already present.
     */
    private void chuliData(List<StoreTreeObj> treeObjs) {
        if (treeObjs != null){
            for (StoreTreeObj storeTreeObj : treeObjs){
                if (hashMap.get(storeTreeObj.getParentId()) == null){
                    ArrayList<StoreTreeObj> l = new ArrayList<>();
                    l.add(storeTreeObj);
                    hashMap.put(storeTreeObj.getParentId(),l);
                }else {
                    hashMap.get(storeTreeObj.getParentId()).add(storeTreeObj);
                }
            }
        }
    }

    /**
     * Created in onCreate and stopped in onDestroy.
     */
    private AsyncGetStoreList asyncGetStoreList = null;

    @Override
    protected void onDestroy() {
        // Shuts down the voice service, the tree presenter and the store-list fetch, skipping any
        // that were not created, before calling super.
        if (xunfeiVoice != null){
            xunfeiVoice.onDestroy();
        }
        if (iGetStoreTreePre != null){
            iGetStoreTreePre.destory();
        }
        if (asyncGetStoreList != null){
            asyncGetStoreList.stop();
        }
        super.onDestroy();
    }

    /**初始化数据*/
    private void initData(){
        // This account is sent with every search; voice results are routed to iOnGetXunfeiResult.
        mLoginAccount = Spf_LoginInfo.getLoginUsn(this);
        mPre = new SearchPre(this);
        xunfeiVoice = new XunfeiVoice(this);
        xunfeiVoice.setIOnGetXunfeiResult(iOnGetXunfeiResult);
    }

    /**初始化视图*/
    private void initView(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setCustomToolbar(toolbar);
        // The navigation icon is removed; the cancel text closes the screen instead.
        toolbar.setNavigationIcon(null);
        select_Layout = (ScrollView) findViewById(R.id.select_Layout);
        ivVoiceSearch = (ImageView) findViewById(R.id.search_ivVoice);
        ivVoiceSearch.setOnClickListener(onClickListener);
        not_data = (TextView) findViewById(R.id.not_data);
        mTxtCancel = (TextView) findViewById(R.id.search_tvCancel);
        mTxtCancel.setOnClickListener(onClickListener);
        mSearchResultAdapter = new StoreAdapter(this);
        mSearchResultAdapter.setOnMapIconClickLsn(onMapIconClickLsn);
        mLvResult = (UnScrollListView) findViewById(R.id.search_lvResult);
        mLvResult.setAdapter(mSearchResultAdapter);
        mLvResult.setOnItemClickListener(onResultItemClickLsn);
        mEtSearch = (ClearEditText) findViewById(R.id.search_ed);
        mEtSearch.setOnTextChangeListen(new ClearEditText.OnTextChangeListen() {
            @Override
            public void onTextChange(CharSequence s, int start, int before, int count) {
                // The voice button shows only while the box is empty.
                if(s.length() > 0){
                    ivVoiceSearch.setVisibility(View.GONE);
                }else{
                    ivVoiceSearch.setVisibility(View.VISIBLE);
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean res = false;
                // Only the search action is handled. A key that is empty after trimming starts no
                // search but still returns true, so the action is consumed; other actions return
                // false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    String currentKey = mEtSearch.getText().toString().trim();
                    if(!TextUtils.isEmpty(currentKey)){
                        // The key is set before searching so that the rows highlight it when
                        // resetStore delivers the results.
                        mSearchResultAdapter.setKey(currentKey);
                        mPre.selectStore(currentKey,mLoginAccount);
                    }
                    res = true;
                }
                return res;
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box clears the results and shows the tree. Typed text only switches to
                // the results area and does not search, so earlier results stay until the next
                // search.
                if (s.length() == 0){
                    mSearchResultAdapter.clear();
                    mSearchResultAdapter.notifyDataSetChanged();
                    list_Layout.setVisibility(View.VISIBLE);
                    select_Layout.setVisibility(View.GONE);
                }else {
                    list_Layout.setVisibility(View.GONE);
                    select_Layout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void resetHistory(List<SearchHistory> datas) {

    }

    /**
     * Replaces the result rows (null becomes empty), shows the results area, and shows not_data
     * when the list is null or empty. The highlight uses the adapter key set when the search
     * started.
     */
    @Override
    public void resetStore(List<Store> datas,String key) {
        mSearchResultAdapter.reset(datas);
        mSearchResultAdapter.notifyDataSetChanged();
        list_Layout.setVisibility(View.GONE);
        select_Layout.setVisibility(View.VISIBLE);
        if (datas == null || datas.size() == 0){
            not_data.setVisibility(View.VISIBLE);
        }else {
            not_data.setVisibility(View.GONE);
        }
    }
    @Override
    public void toast(String msg) {
        Toaster.showShort(this,msg);
    }

    /**
     * One listener serves both the cancel and voice buttons, told apart by view identity.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mTxtCancel){ //取消
                finish();
            } else if (v == ivVoiceSearch) { //输入语音
                xunfeiVoice.beginVoiceToTxt();
            }
        }
    };

    /**
     * The Intent is only a data carrier with no target class: the latitude, longitude and store id
     * are posted under "TAG_MOVE_AND_SHOW_MAP", and the screen closes.
     */
    private OnMapIconClickLsn onMapIconClickLsn = new OnMapIconClickLsn() {
        @Override
        public void onMapIconClick(Store store) {
            Intent intent = new Intent();
            intent.putExtra("LAT", store.getStoreLat());
            intent.putExtra("LNG", store.getStoreLng());
            intent.putExtra("STORE_ID", store.getStoreID());
            EventBus.getDefault().post(intent, "TAG_MOVE_AND_SHOW_MAP");
            finish();
        }
    };

    /**
     * 语音回调
     */
    private XunfeiVoice.IOnGetXunfeiResult iOnGetXunfeiResult = new XunfeiVoice.IOnGetXunfeiResult() {
        @Override
        public void onResult(String result) {
            // Setting the text triggers afterTextChanged, which shows the results area for
            // non-empty text. The search then uses the recognised text as it is, without the trim
            // and empty check of the keyboard path.
            mEtSearch.setText(result);
            mSearchResultAdapter.setKey(result);
            mPre.selectStore(result,mLoginAccount);
        }

        @Override
        public void onError(String errorMsg) {
            Toaster.showShort(mContext,"识别失败:"+errorMsg);
        }
    };

    /**
     * Opens StoreInfoAct for the tapped result, with the same extras as selectStore.
     */
    private AdapterView.OnItemClickListener onResultItemClickLsn = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Store store = (Store) mSearchResultAdapter.getItem(position);
            if (store != null){
                Intent intent = new Intent();
                intent.setClass(mContext, StoreInfoAct.class);
                intent.putExtra("STORE_ID",store.getStoreID());
                intent.putExtra("STORE_ADS",store.getAddressPcc());
                intent.putExtra("STORE_IMAGE",store.getStoreImage());
                intent.putExtra("STORE_ISFAVE",store.isFavoStore());
                intent.putExtra("STORE_MEASUER",store.getStoreMeasure());
                intent.putExtra("STORE_NAME",store.getStoreName());
                intent.putExtra("STORE_PHONE",store.getStoreTelphoneNumber());
                intent.putExtra("STORE_USER_ID",store.getUserId());
                startActivity(intent);
            }
        }
    };

    /**
     * A null list only shows a toast. Otherwise the nodes are grouped, root nodes are those whose
     * parent id equals the empty string, and only the children of the first root fill the first
     * column. With no root the column stays empty.
     */
    @Override
    public void getTree(List<StoreTreeObj> datas) {
        if (datas == null){
            toastShort("未获取到门店列表");
        }else{
            chuliData(datas);
            storeList = datas;
            List<StoreTreeObj> list = new ArrayList<StoreTreeObj>();
            if (datas != null){
                for (StoreTreeObj treeObj : storeList){
                    if (treeObj.getParentId().equals("")){
                        list.add(treeObj);
                    }
                }
                if (list.size() != 0){
                    listView.setTag(getData(list.get(0)));
                    arrayAdapter.setStackObjList(getData(list.get(0)));
                    arrayAdapter.notifyDataSetChanged();
                }
            }
        }
    }
    @Override
    public void onSuccess(ArrayList<Store> list, ArrayList<String> urllist) {
        // Kept for selectStore; urllist is not stored.
        this.list = list;
    }

    @Override
    public void onFail(String code, String msg) {
        // Clearing list means store picks in the tree open nothing until a later success.
        this.list = null;
    }

    @Override
    public void onError(String t, String detail) {
        this.list = null;
    }
}
