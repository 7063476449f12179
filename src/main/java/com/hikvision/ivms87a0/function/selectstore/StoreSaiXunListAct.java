/*
 * Lets the user pick a store by drilling down an area tree and paging through the stores of the
 * chosen area. onCreate reads all AreaObj rows from the local database and groups them into a map
 * from parent id to child list. When a nodeId extra is passed, it rebuilds the columns down to
 * that node and requests the first page. Each tree level is a ListView column in
 * linearLayoutListView, paired with a breadcrumb TextView in linear12; item and breadcrumb clicks
 * add or remove columns and set lastNodeId. Store pages come back through callBack, and tapping a
 * store posts it on the EventBus under "StoreSelect" and finishes.
 */
package com.hikvision.ivms87a0.function.selectstore;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.selectstore.bean.AreaObj;
import com.hikvision.ivms87a0.function.selectstore.bean.StoreByAreaObj;
import com.hikvision.ivms87a0.function.selectstore.bean.StoreByUserIdObj;
import com.hikvision.ivms87a0.function.selectstore.bean.StoresByAreaIdReq;
import com.hikvision.ivms87a0.function.selectstore.bean.StoresByAreaIdRes;
import com.hikvision.ivms87a0.function.selectstore.biz.GetAreaBiz;
import com.hikvision.ivms87a0.util.Toaster;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.simple.eventbus.EventBus;

public class StoreSaiXunListAct extends BaseAct {

    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.saixuan)
    ImageView saixuan;
    @BindView(R.id.all2)
    TextView all2;
    @BindView(R.id.linear12)
    LinearLayout linear12;
    @BindView(R.id.horizontalScrollView2)
    HorizontalScrollView horizontalScrollView2;
    @BindView(R.id.linear2)
    LinearLayout linear2;
    @BindView(R.id.listView)
    PullToRefreshListView listView;
    @BindView(R.id.linearLayout_listView)
    LinearLayout linearLayoutListView;
    @BindView(R.id.linearLayout_saixuan)
    LinearLayout linearLayoutSaixuan;
    @BindView(R.id.linearLayout_null)
    LinearLayout linearLayoutNull;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Holds each level's position in its parent's child list; getStorePerformList fills it from
     * the selected node upward, and reInitList reverses it so index 0 is the first column.
     */
    ArrayList<Integer> performItem = new ArrayList<>();//选中路径位置
    GetAreaBiz getAreaBiz;
    /**
     * Maps an area id to the list shown as that area's child column; it is built by dealAreaHash
     * and read through getData.
     */
    HashMap<String, List<AreaObj>> hashMapArea = new HashMap<>();
    List<AreaObj> areaList4Db;
    SelectStore4SelectAdapter selectStore4SelectAdapter;
    /**
     * One-based page number sent with each store request; pull-up raises it before requesting and
     * onError lowers it again.
     */
    int page = 1;
    /**
     * Stores accumulated over all loaded pages; callBack clears it whenever the response is for
     * page 1.
     */
    List<StoreByAreaObj> storeList4Wb = new ArrayList<>();
    /**
     * 根节点Id
     */
    String rootNodeId;
    /**
     * 当前节点Id
     */
    String lastNodeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_sai_xun_list);
        // setContentView must run first so the binding finds every view in the inflated layout.
        ButterKnife.bind(this);
        getAreaBiz = new GetAreaBiz(callBack);
        // This full list feeds both dealAreaHash and getStorePerformList.
        areaList4Db = DataSupport.findAll(AreaObj.class);
        rootNodeId = getIntent().getStringExtra("rootNodeId");
        // rootNodeId has to be read before dealAreaHash, which compares each area id with it.
        hashMapArea = dealAreaHash(areaList4Db);
        lastNodeId = getIntent().getStringExtra("nodeId");
        setCustomToolbar(toolbar);
        selectStore4SelectAdapter = new SelectStore4SelectAdapter(mContext);
        listView.setAdapter(selectStore4SelectAdapter);
        listView.setOnItemClickListener(onItemClickListener);
        // Pull-down reloads page 1 and pull-up asks for the next page, both for lastNodeId.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getStoreList3Wb(lastNodeId);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                getStoreList3Wb(lastNodeId);
            }
        });
        selectStore4SelectAdapter.notifyDataSetChanged();
        // Columns are built and the first request is sent here only when a nodeId extra was
        // passed.
        if (lastNodeId != null) {
            reInitList(lastNodeId);
            getStoreList3Wb(lastNodeId);
        }
    }

    /**
     * Requests page `page` of ten stores in areaID; the wait indicator shown here is hidden in
     * both callBack paths.
     */
    private void getStoreList3Wb(String areaID) {
        showWait();
        StoresByAreaIdReq storesByAreaIdReq = new StoresByAreaIdReq();
        storesByAreaIdReq.setPageNo(page);
        storesByAreaIdReq.setPageSize(10);//获取列表数量，默认10
        storesByAreaIdReq.setAreaId(areaID);//区域ID
        getAreaBiz.storesByAreaId(storesByAreaIdReq);
    }

    /**
     * On success only a StoresByAreaIdRes is handled; any other response type is ignored,
     * including the wait and refresh state.
     */
    BaseBiz.CallBack callBack = new BaseBiz.CallBack() {
        @Override
        public void onSuccess(Object responseInfo) {
            if (responseInfo instanceof StoresByAreaIdRes) {
                hideWait();
                listView.onRefreshComplete();
                StoresByAreaIdRes storesByUserIdRes = (StoresByAreaIdRes) responseInfo;
                // Page 1 replaces the list, even when empty, and later pages append to it.
                if (page == 1) {
                    storeList4Wb.clear();
                }
                // A null response, data or row list counts as an empty page and adds nothing.
                if (storesByUserIdRes != null && storesByUserIdRes.getData() != null && storesByUserIdRes.getData().getRows() != null && storesByUserIdRes.getData().getRows().size() > 0) {
                    storeList4Wb.addAll(storesByUserIdRes.getData().getRows());
                }
                // The adapter gets the whole accumulated list each time, not just the newest page.
                selectStore4SelectAdapter.reset(storeList4Wb);
                selectStore4SelectAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onError(String errorNo, String errorMess) {
            hideWait();
            listView.onRefreshComplete();
            // Rolling back means the next pull-up retries the failed page, e.g. pull-up moves page
            // 2 to 3, the error returns it to 2; page 1 is never lowered.
            if (page > 1) {
                page--;
            }
            Toaster.showLong(mContext, errorMess);
        }
    };

    /**
     * Builds the child map in two passes. The first gives every area an empty list and, except for
     * rootNodeId, a leading entry carrying the area's own id as both id and parent id, with its
     * name from a string resource. The second appends each area to its parent's list when that
     * parent is known and records its index as position; areas with an unknown parent appear in no
     * list. Example: root R with child A and A with child B gives R → [A at 0] and A → [leading
     * entry, B at 1].
     */
    private HashMap<String, List<AreaObj>> dealAreaHash(List<AreaObj> areaObjs) {
        HashMap<String, List<AreaObj>> hashMap = new HashMap<>();
        for (AreaObj areaObj : areaObjs) {
            List<AreaObj> areaObjslist = new ArrayList<>();
            hashMap.put(areaObj.getAreaId(), areaObjslist);
            if (!areaObj.getAreaId().equals(rootNodeId)) {
                AreaObj areaObjAll = new AreaObj();
                areaObjAll.setAreaId(areaObj.getAreaId());
                areaObjAll.setAreaName(getString(R.string.stringValue282));
                areaObjAll.setParentId(areaObj.getAreaId());
                areaObjslist.add(areaObjAll);
            }
        }
        for (AreaObj areaObj : areaObjs) {
            if (hashMap.get(areaObj.getParentId()) != null) {
                areaObj.setPosition(hashMap.get(areaObj.getParentId()).size());
                hashMap.get(areaObj.getParentId()).add(areaObj);
            }
        }
        return hashMap;
    }

    /**
     * Rebuilds every column and breadcrumb from the root and then replays item clicks along the
     * stored path down to nodeId.
     */
    private void reInitList(String nodeId) {
        linearLayoutListView.removeAllViews();
        linear12.removeAllViews();
        List<AreaObj> storeTreeObjs = getData(rootNodeId);
        // The first column lists the root's children with row 0 marked; the second shows that
        // row's children, and a breadcrumb is added for it.
        ListView listView = newListView(storeTreeObjs);
        StoreListAdapter storeListAdapter = (StoreListAdapter) listView.getAdapter();
        storeListAdapter.setPosition(0);
        storeListAdapter.notifyDataSetChanged();
        if (storeTreeObjs.size() > 0) {
            newListView(getData(storeTreeObjs.get(0).getAreaId()));//listview需要自动选中第一栏
            addHeaderText(storeTreeObjs.get(0));
        }
        // performItem is shared state, so it is emptied before the path for nodeId is collected.
        performItem.clear();
        if (nodeId != null) {
            getStorePerformList(nodeId);
            if (performItem.size() > 0) {
                // Positions were added from the node upward, so reversing puts the first column's
                // position first; e.g. A at 0 under root and B at 2 under A gives [2, 0], reversed
                // to [0, 2], so column 0 clicks row 0 and column 1 clicks row 2.
                Collections.reverse(performItem);
                int p = 0;
                for (Integer s : performItem) {
                    // Columns are looked up by index on each pass because every performed click
                    // can remove and add columns.
                    ListView listView2 = (ListView) ((linearLayoutListView.getChildAt(p) == null) ? null : (ListView) linearLayoutListView.getChildAt(p));
                    if (listView2 != null) {
                        listView2.performItemClick(listView2.getChildAt(s), s, listView2.getItemIdAtPosition(s));
                    }
                    p++;
                }
            }
        }
    }

    /**
     * Creates a column for storeList, appends it to linearLayoutListView and returns it; the
     * adapter index is the column count before adding, which is the column's own index.
     */
    private ListView newListView(List<AreaObj> storeList) {
        StoreListAdapter storeListAdapter = new StoreListAdapter(mContext);
        storeListAdapter.setIndex(linearLayoutListView.getChildCount());
        storeListAdapter.setData(storeList);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        ListView listView = new ListView(mContext);
        listView.setDivider(null);
        listView.setLayoutParams(layoutParams);
        listView.setAdapter(storeListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks act only while columns exist, and the last column is handled apart from
                // earlier ones.
                if (linearLayoutListView.getChildCount() != 0)
                    if (linearLayoutListView.getChildAt(linearLayoutListView.getChildCount() - 1).equals(parent)) {//最后一层需要单独处理
                        if (position == 0) {//点击的是“全部”
                            StoreListAdapter storeListAdapter = (StoreListAdapter) parent.getAdapter();
                            AreaObj storeTreeObj = storeListAdapter.getData().get(0);
                            // Row 0 of the last column reloads page 1 for that entry's area and
                            // rebuilds the path to it, but only if an area was already selected;
                            // linearLayoutSaixuan is hidden either way.
                            if (lastNodeId != null) {//有选中就刷新
                                lastNodeId = storeTreeObj.getAreaId();
                                page = 1;
                                reInitList(lastNodeId);
                                getStoreList3Wb(lastNodeId);
                            }
                            linearLayoutSaixuan.setVisibility(View.GONE);
                        } else {
                            // Any other row in the last column marks it, hides the column before
                            // it, adds a breadcrumb, and opens the row's children as the new last
                            // column.
                            StoreListAdapter storeListAdapter = (StoreListAdapter) parent.getAdapter();
                            List<AreaObj> storeTreeObjs = storeListAdapter.getData();
                            if (storeTreeObjs != null) {
                                storeListAdapter.setPosition(position);
                                storeListAdapter.notifyDataSetChanged();
                                AreaObj storeTreeObj = storeTreeObjs.get(position);
                                hideLastListView();
                                addHeaderText(storeTreeObj);
                                newListView(getData(storeTreeObj.getAreaId()));
                            }
                        }
                    } else {
                        // In an earlier column the last column and last breadcrumb are swapped for
                        // the clicked area's; e.g. with columns [c0, c1], row 3 in c0 removes c1,
                        // marks row 3 and opens its children as the new c1.
                        StoreListAdapter storeListAdapter = (StoreListAdapter) parent.getAdapter();
                        List<AreaObj> storeTreeObjs = storeListAdapter.getData();
                        if (storeTreeObjs != null) {
                            if (parent.getTag() != null) {
                                linearLayoutListView.removeViewAt(linearLayoutListView.getChildCount() - 1);
                                storeListAdapter.setPosition(position);
                                storeListAdapter.notifyDataSetChanged();
                                AreaObj storeTreeObj = storeTreeObjs.get(position);
                                linear12.removeViewAt(linear12.getChildCount() - 1);
                                addHeaderText(storeTreeObj);
                                newListView(getData(storeTreeObj.getAreaId()));
                            } else {
                                // Without a tag on the column, row 0 of an earlier column does
                                // nothing.
                                if (position != 0) {
                                    linearLayoutListView.removeViewAt(linearLayoutListView.getChildCount() - 1);
                                    storeListAdapter.setPosition(position);
                                    storeListAdapter.notifyDataSetChanged();
                                    AreaObj storeTreeObj = storeTreeObjs.get(position);
                                    linear12.removeViewAt(linear12.getChildCount() - 1);
                                    addHeaderText(storeTreeObj);
                                    newListView(getData(storeTreeObj.getAreaId()));
                                }
                            }
                        }
                    }
            }
        });
        storeListAdapter.notifyDataSetChanged();
        linearLayoutListView.addView(listView);
        // The count after adding picks the color: the second and fourth columns get bg_color, the
        // first and third white.
        if (linearLayoutListView.getChildCount() % 2 == 0) {
            listView.setBackgroundColor(getColour(R.color.bg_color));
        } else {
            listView.setBackgroundColor(getColour(R.color.white));
        }
        return listView;
    }

    //隐藏上一列表
    private void hideLastListView() {
        // With one column or none there is nothing to hide.
        if (linearLayoutListView.getChildCount() > 1) {
            linearLayoutListView.getChildAt(linearLayoutListView.getChildCount() - 2).setVisibility(View.GONE);
        }
    }

    /**
     * 根据当前父id
     */
    private List<AreaObj> getData(String parentNodeId) {
        // An unknown id yields a new empty list, so callers never get null; a known id returns the
        // map's own list.
        List<AreaObj> childList = hashMapArea.get(parentNodeId);
        if (childList == null) childList = new ArrayList<>();
        return childList;
    }

    /**
     * Appends a breadcrumb tagged with the area id; clicking it trims the trail back to it and
     * loads page 1 of that area's stores.
     */
    private void addHeaderText(final AreaObj storeTreeObj) {
        TextView seasonView = new TextView(mContext);
        seasonView.setTextSize(13);
        seasonView.setTextColor(getColour(R.color.white));
        seasonView.setText(storeTreeObj.getAreaName());
        seasonView.setTag(storeTreeObj.getAreaId());
        seasonView.setGravity(Gravity.CENTER_VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_white_24_next);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        seasonView.setCompoundDrawables(drawable, null, null, null);
        seasonView.setLayoutParams(
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                )
        );
        linear12.addView(seasonView);
        seasonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nodeId = (String) v.getTag();
                // Breadcrumb i pairs with column i + 1 because column 0 has no breadcrumb, and the
                // loop stops at index 1; e.g. breadcrumbs [b0, b1, b2] with columns [c0..c3],
                // clicking b1 removes b2 and c3, leaving c2 last.
                for (int i = linear12.getChildCount() - 1; i > 0; i--) {
                    if (linear12.getChildAt(i) == v) {
                        break;
                    }
                    linear12.removeViewAt(i);
                    linearLayoutListView.removeViewAt(i + 1);
                }
                lastNodeId = nodeId;
                page = 1;
                getStoreList3Wb(nodeId);
                if (linearLayoutListView.getChildCount() > 0) {
                    ListView lastListView = (ListView) linearLayoutListView.getChildAt(linearLayoutListView.getChildCount() - 1);
                    lastListView.setVisibility(View.VISIBLE);
                    StoreListAdapter storeListAdapter = (StoreListAdapter) lastListView.getAdapter();
                    // The adapter position is set to -1, which matches no row, because the area
                    // itself is now selected rather than one of its children.
                    storeListAdapter.setPosition(-1);
                    storeListAdapter.notifyDataSetChanged();
                }
                if (linearLayoutListView.getChildCount() > 1) {
                    linearLayoutListView.getChildAt(linearLayoutListView.getChildCount() - 2).setVisibility(View.VISIBLE);//当选中了最后那栏的点击前一栏列表显示出来。点击最后一栏后有了后面的可选择列表所以上一栏要显示。
                }
            }
        });
    }

    /**
     * 上次选中路径
     *
     * @param Id
     */
    private void getStorePerformList(String Id) {
        // Finds Id in the database list, adds its position when its parent has a child list, then
        // recurses on the parent; it stops at an unknown id or at an area whose parent has no
        // list, and positions are only valid after dealAreaHash has run.
        for (AreaObj storeTreeObj : areaList4Db) {
            if (!storeTreeObj.getAreaId().equals(Id)) {
                continue;
            }
            List<AreaObj> temp = hashMapArea.get(storeTreeObj.getParentId());
            if (temp != null) {
                performItem.add(storeTreeObj.position);
                getStorePerformList(storeTreeObj.getParentId());
            }
            break;
        }
    }

    /**
     * Copies the tapped store's user id, name and store id into a StoreByUserIdObj, posts it under
     * "StoreSelect" and closes this screen.
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            StoreByAreaObj store = (StoreByAreaObj) parent.getAdapter().getItem(position);
            StoreByUserIdObj storeByUserIdObj = new StoreByUserIdObj();
            storeByUserIdObj.setUserId(store.getUserId());
            storeByUserIdObj.setStoreName(store.getStoreName());
            storeByUserIdObj.setStoreId(store.getStoreId());
            EventBus.getDefault().post(storeByUserIdObj, "StoreSelect");
            finish();
        }
    };

    /**
     * Posts an empty Object under "closeAct" before finishing, so subscribers to that tag are
     * notified too.
     */
    @OnClick(R.id.ivClose)
    public void onIvCloseClicked() {//则关闭本界面
        EventBus.getDefault().post(new Object(), "closeAct");
        finish();
    }

    /**
     * Toggles linearLayoutSaixuan; hiding it rebuilds the columns down to lastNodeId, which drops
     * any drilling that did not change lastNodeId.
     */
    @OnClick(R.id.saixuan)
    public void onSaixuanClicked() {
        if (linearLayoutSaixuan.getVisibility() == View.GONE) {
            linearLayoutSaixuan.setVisibility(View.VISIBLE);
        } else {
            linearLayoutSaixuan.setVisibility(View.GONE);
            if (lastNodeId != null)
                reInitList(lastNodeId);
        }
    }

    /**
     * Does the same as hiding linearLayoutSaixuan through the saixuan button.
     */
    @OnClick(R.id.linearLayout_null)
    public void onlinearLayout_nullClicked() {
        linearLayoutSaixuan.setVisibility(View.GONE);
        if (lastNodeId != null)
            reInitList(lastNodeId);
    }

    /**
     * Only finishes, posting nothing on the EventBus.
     */
    @OnClick(R.id.all2)
    public void onall2Clicked() {
        finish();
    }
}
