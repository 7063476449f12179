/*
 * Shows a store picker with two parts. One is a paged pull-to-refresh list of the user's stores.
 * The other is a panel, linearLayoutSaixuan, that drills down an area tree through side-by-side
 * ListViews, with a breadcrumb row in linear12. init sends both requests through one GetAreaBiz,
 * and the shared callBack routes each result by its type. The area tree is stored with LitePal,
 * indexed by parent id into hashMapArea and used to build the first columns, while store pages are
 * merged into storeList4Wb. Picking a store posts it on the EventBus under the StoreSelect tag,
 * and pageNo is shared by both refresh directions and by both callback paths.
 */
package com.hikvision.ivms87a0.function.selectstore;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.base.BaseFragment;
import com.hikvision.ivms87a0.function.selectstore.bean.AreaObj;
import com.hikvision.ivms87a0.function.selectstore.bean.AreaTreeByUserIdRes;
import com.hikvision.ivms87a0.function.selectstore.bean.StoreByUserIdObj;
import com.hikvision.ivms87a0.function.selectstore.bean.StoresByUserIdReq;
import com.hikvision.ivms87a0.function.selectstore.bean.StoresByUserIdRes;
import com.hikvision.ivms87a0.function.selectstore.biz.GetAreaBiz;
import com.hikvision.ivms87a0.function.store.Spf_MyLocation;
import com.hikvision.ivms87a0.util.Toaster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SelectStoreListNewFrg extends BaseFragment {
    @BindView(R.id.listView)
    PullToRefreshListView listView;
    @BindView(R.id.linearLayout_listView)
    LinearLayout linearLayoutListView;
    @BindView(R.id.linearLayout_null)
    LinearLayout linearLayoutNull;
    Unbinder unbinder;
    @BindView(R.id.linearLayout_saixuan)
    LinearLayout linearLayoutSaixuan;
    GetAreaBiz getAreaBiz;
    @BindView(R.id.linear12)
    LinearLayout linear12;
    @BindView(R.id.horizontalScrollView2)
    HorizontalScrollView horizontalScrollView2;
    @BindView(R.id.linear2)
    LinearLayout linear2;
    @BindView(R.id.all2)
    TextView all2;

    String rootAreaId;
    /**
     * Holds the store rows across pages. It is cleared only when a page-1 response actually has
     * rows, and it is handed to the adapter again after every store response.
     */
    List<StoreByUserIdObj> storeList4Wb = new ArrayList<StoreByUserIdObj>();
    /**
     * The page last requested: pull-down sets it to 1, pull-up raises it before sending, and
     * onError steps a failed pull-up back.
     */
    int pageNo = 1;
    /**
     * Maps an area id to the areas listed under it. Every non-root list begins with a synthetic
     * entry for the area itself, so the list size minus one is its real child count.
     */
    private HashMap<String, List<AreaObj>> hashMapArea = new HashMap<String, List<AreaObj>>();
    SelectStore4UserAdapter selectStore4SelectAdapter;
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            StoreByUserIdObj storeByUserIdObj = (StoreByUserIdObj) parent.getAdapter().getItem(position);
            // The chosen store is broadcast rather than returned, so any subscriber to the
            // StoreSelect tag handles the pick.
            EventBus.getDefault().post(storeByUserIdObj, "StoreSelect");

        }
    };
    BaseBiz.CallBack callBack = new BaseBiz.CallBack() {
        @Override
        public void onSuccess(Object result) {
            // Both request types report to this one callback, so the runtime type of the result
            // picks the branch.
            if (result instanceof AreaTreeByUserIdRes) {
                // The wait shown at the end of init is hidden here and in onError, but not when a
                // store page arrives.
                hideWait();
                AreaTreeByUserIdRes areaTreeByUserIdRes = (AreaTreeByUserIdRes) result;
                if (areaTreeByUserIdRes != null && areaTreeByUserIdRes.getAreaObj() != null && areaTreeByUserIdRes.getAreaObj().size() > 0) {
                    // The stored AreaObj table is emptied before saving, so it holds only the
                    // latest tree.
                    DataSupport.deleteAll(AreaObj.class);
                    DataSupport.saveAll(areaTreeByUserIdRes.getAreaObj());
                    for (AreaObj areaObj : areaTreeByUserIdRes.getAreaObj()) {
                        // An area with an empty parent id counts as the root; if several match,
                        // the last one seen becomes rootAreaId.
                        if (areaObj.getParentId().equals("")) {
                            rootAreaId = areaObj.getAreaId();
                        }
                    }

                    // rootAreaId must be set before this call, because dealAreaHash uses it to
                    // leave the root's list without a synthetic first entry.
                    hashMapArea = dealAreaHash(areaTreeByUserIdRes.getAreaObj());
                    // Each listed area gets its own list's size minus the synthetic entry as its
                    // child count, or 0 when it has no list. For example, an area whose list is
                    // [placeholder, B, C] gets 2.
                    for (String areaId : hashMapArea.keySet()) {
                        for (AreaObj areaObj : hashMapArea.get(areaId)) {
                            List<AreaObj> areaObjtemp = hashMapArea.get(areaObj.getAreaId());
                            if (areaObjtemp != null) {
                                areaObj.setChildCount(areaObjtemp.size() - 1);
                            } else {
                                areaObj.setChildCount(0);
                            }
                        }
                    }

                    if (rootAreaId != null) {
                        initList();
                    }
                } else {
                    Toaster.showShort(mContext, getString(R.string.store_selelct_not_get_area));
                }
            } else if (result instanceof StoresByUserIdRes) {
                // Ends the pull animation whether or not the page had rows.
                listView.onRefreshComplete();
                StoresByUserIdRes storesByUserIdRes = (StoresByUserIdRes) result;
                // A missing or empty page leaves the current rows in place, so a pull-down that
                // returns nothing keeps the old list on screen.
                if (storesByUserIdRes != null && storesByUserIdRes.getData() != null && storesByUserIdRes.getData().getRows() != null && storesByUserIdRes.getData().getRows().size() > 0) {
                    if (pageNo == 1) {
                        storeList4Wb.clear();
                    }
                    storeList4Wb.addAll(storesByUserIdRes.getData().getRows());
                }
                selectStore4SelectAdapter.reset(storeList4Wb);
                selectStore4SelectAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onError(String code, String msg) {
            hideWait();
            // A failed pull-up page goes back so the next pull-up requests it again.
            if (listView.isRefreshing() && listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END && pageNo > 1) {
                pageNo--;
            }
            listView.onRefreshComplete();
            Toaster.showShort(mContext, msg);

        }
    };

    @Override
    public int setLayout() {
        return R.layout.select_store_list_new_frg;
    }

    @Override
    public void init(View view) {
        // Binding comes first because the adapter, listeners and requests below touch the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        // A single GetAreaBiz sends both the area-tree and the store requests, and every result
        // goes to callBack.
        getAreaBiz = new GetAreaBiz(callBack);

        selectStore4SelectAdapter = new SelectStore4UserAdapter(mContext);
        selectStore4SelectAdapter.reset(storeList4Wb);
        listView.setAdapter(selectStore4SelectAdapter);
        listView.setOnItemClickListener(onItemClickListener);
        // Pull-down restarts at page 1 and pull-up asks for the next page. Both send 10 rows per
        // page with the stored location, and callBack merges the result.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                StoresByUserIdReq storesByUserIdRes = new StoresByUserIdReq();
                storesByUserIdRes.setPageNo(pageNo);
                storesByUserIdRes.setPageSize(10);
                // The coordinates come from Spf_MyLocation and are narrowed to float for the
                // request.
                storesByUserIdRes.setStoreLat(((float) Spf_MyLocation.getLat(mContext)));
                storesByUserIdRes.setStoreLng(((float) Spf_MyLocation.getLon(mContext)));
                getAreaBiz.storesByUserId(storesByUserIdRes);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo++;
                StoresByUserIdReq storesByUserIdRes = new StoresByUserIdReq();
                storesByUserIdRes.setPageNo(pageNo);
                storesByUserIdRes.setPageSize(10);
                storesByUserIdRes.setStoreLat(((float) Spf_MyLocation.getLat(mContext)));
                storesByUserIdRes.setStoreLng(((float) Spf_MyLocation.getLon(mContext)));
                getAreaBiz.storesByUserId(storesByUserIdRes);
            }
        });
        selectStore4SelectAdapter.notifyDataSetChanged();


        // The area tree and page 1 of the stores are requested back to back; pageNo is already 1
        // at this point.
        getAreaBiz.areaTreeByUserId();
        StoresByUserIdReq storesByUserIdRes = new StoresByUserIdReq();
        storesByUserIdRes.setPageNo(1);
        storesByUserIdRes.setPageSize(10);
        storesByUserIdRes.setStoreLat(((float) Spf_MyLocation.getLat(mContext)));
        storesByUserIdRes.setStoreLng(((float) Spf_MyLocation.getLon(mContext)));
        getAreaBiz.storesByUserId(storesByUserIdRes);
        showWait();
    }

    private HashMap<String, List<AreaObj>> dealAreaHash(List<AreaObj> areaObjs) {
        // The first pass keys an empty list by each area's id. For every area except the root, it
        // also puts first a synthetic AreaObj with that area's own id and the stringValue282
        // label. That entry is what position 0 in a column acts on.
        HashMap<String, List<AreaObj>> hashMap = new HashMap<String, List<AreaObj>>();
        if (areaObjs != null) {
            for (AreaObj areaObj : areaObjs) {
                List<AreaObj> areaObjslist = new ArrayList<AreaObj>();

                hashMap.put(areaObj.getAreaId(), areaObjslist);
                if (!areaObj.getAreaId().equals(rootAreaId)) {
                    AreaObj areaObjAll = new AreaObj();
                    areaObjAll.setAreaId(areaObj.getAreaId());
                    areaObjAll.setAreaName(getString(R.string.stringValue282));
                    areaObjAll.setParentId(areaObj.getAreaId());
                    areaObjslist.add(areaObjAll);
                }
            }

            // The second pass appends each area to its parent's list. An area whose parent id has
            // no list, such as the root, appears in no list. Example: root R with child A, and A
            // with children B and C, gives R→[A], A→[A', B, C], B→[B'], C→[C'].
            for (AreaObj areaObj : areaObjs) {
                if (hashMap.get(areaObj.getParentId()) != null) {
                    hashMap.get(areaObj.getParentId()).add(areaObj);
                }
            }
        }

        return hashMap;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // unbind may run only once, which matches the single ButterKnife.bind in init.
        unbinder.unbind();
        if (getAreaBiz != null) {
            getAreaBiz.destory();
        }
    }

    private void initList() {
        // Rebuilds the panel from scratch. It clears all columns and breadcrumbs, then shows the
        // root's children as the first column, tagged isFirst, with position 0 marked. If that
        // list is non-empty, it adds the first child's list as the second column and that child's
        // name as the only breadcrumb.
        linearLayoutListView.removeAllViews();
        linear12.removeAllViews();

        List<AreaObj> storeTreeObjs = getData(rootAreaId);//获取初始数据
        ListView listView = newListView(storeTreeObjs);//新建列表
        // The tag lets a click handler tell this root column, which has no synthetic first row,
        // from the other columns.
        listView.setTag("isFirst");
        StoreListAdapter storeListAdapter = (StoreListAdapter) listView.getAdapter();
        storeListAdapter.setPosition(0);
        storeListAdapter.notifyDataSetChanged();
        if (storeTreeObjs.size() > 0) {
            newListView(getData(storeTreeObjs.get(0).getAreaId()));//初始化第二列表
            addHeaderText(storeTreeObjs.get(0));
        }
    }


    /**
     * 创建头菜单
     */
    private void addHeaderText(AreaObj storeTreeObj) {
        // Appends a breadcrumb for the area to linear12. Clicking breadcrumb i removes every later
        // breadcrumb and every column after index i+1, then shows the new last column and the one
        // before it. Example: with breadcrumbs [A, B, C] and four columns, clicking A removes C, B
        // and columns 3 and 2, leaving [A] and two columns.
        TextView textView = new TextView(mContext);
        textView.setTextSize(13);
        textView.setTextColor(getColour(R.color.white));
        textView.setText(storeTreeObj.getAreaName());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_white_24_next);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linear12.addView(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The walk runs from the end and stops at the clicked breadcrumb. Index 0 is never
                // reached, so the first breadcrumb and the first two columns always survive.
                for (int i = linear12.getChildCount() - 1; i > 0; i--) {
                    if (linear12.getChildAt(i) == v) {
                        break;
                    }
                    linear12.removeViewAt(i);
                    linearLayoutListView.removeViewAt(i + 1);
                }
                if (linearLayoutListView.getChildCount() > 0) {
                    ListView listView = (ListView) linearLayoutListView.getChildAt(linearLayoutListView.getChildCount() - 1);

                    listView.setVisibility(View.VISIBLE);
                    StoreListAdapter storeListAdapter = (StoreListAdapter) listView.getAdapter();
                    // The marked position on the new last column is reset to -1.
                    storeListAdapter.setPosition(-1);
                    storeListAdapter.notifyDataSetChanged();
                    if (linearLayoutListView.getChildCount() > 1) {
                        linearLayoutListView.getChildAt(linearLayoutListView.getChildCount() - 2).setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // post delays the scroll until the new breadcrumb has been laid out, so fullScroll
        // accounts for its width.
        horizontalScrollView2.post(new Runnable() {
            @Override
            public void run() {
                horizontalScrollView2.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }

    private List<AreaObj> getData(String parentNodeId) {
        // The list returned is the one stored in hashMapArea, or a new empty list when the id has
        // none, so callers never get null.
        List<AreaObj> childList = hashMapArea.get(parentNodeId);
        if (childList == null) {
            childList = new ArrayList<AreaObj>();
        }
        return childList;
    }


    /**
     * Only flag 1 is handled. It toggles linearLayoutSaixuan, and hiding the panel also rebuilds
     * the columns from the root.
     */
    @Subscriber(tag = "SELECT_STORE_LIST_SAIXUAN")
    public void SELECT_STORE_LIST_SAIXUAN(int flag) {//筛选
        if (flag == 1) {

            if (linearLayoutSaixuan.getVisibility() == View.GONE) {
                linearLayoutSaixuan.setVisibility(View.VISIBLE);
            } else {
                linearLayoutSaixuan.setVisibility(View.GONE);
                initList();
            }
        }
    }

    /**
     * 将数据增加到列表上
     * 如果是当前列表是底下最后的一个，则点击后添加列表
     */
    private ListView newListView(List<AreaObj> storeList) {

        // Builds one column: its adapter's index is the column's position before it is added, and
        // it is appended with weight 1. Its background alternates with the new column count, white
        // when odd and bg_color when even, so the first column is white and the second bg_color.
        StoreListAdapter storeListAdapter = new StoreListAdapter(mContext);
        storeListAdapter.setIndex(linearLayoutListView.getChildCount());
        storeListAdapter.setData(storeList);

        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1);
        ListView listView = new ListView(mContext);
        listView.setDivider(null);
        listView.setLayoutParams(layoutParams);
        listView.setAdapter(storeListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no columns there is nothing to act on, so the click is ignored.
                if (linearLayoutListView.getChildCount() == 0) {
                    return;
                }
                // A click in the last column drills deeper; a click in an earlier column replaces
                // everything to its right.
                if (linearLayoutListView.getChildAt(linearLayoutListView.getChildCount() - 1) == parent) {
                    if (position == 0) {//如果点击了全部
                        StoreListAdapter storeListAdapter = (StoreListAdapter) parent.getAdapter();

                        // Row 0 of a non-root column is the synthetic entry, so its id is the area
                        // this column lists. After the activity starts, the panel is hidden and
                        // reset to the root.
                        AreaObj storeTreeObj = (AreaObj) storeListAdapter.getData().get(0);
                        Intent intent = new Intent(mContext, StoreSaiXunListAct.class);
                        intent.putExtra("nodeId", storeTreeObj.getAreaId());
                        intent.putExtra("rootNodeId", rootAreaId);
                        startActivity(intent);
                        linearLayoutSaixuan.setVisibility(View.GONE);
                        initList();
                    } else {
                        StoreListAdapter storeListAdapter = (StoreListAdapter) parent.getAdapter();
                        List<AreaObj> storeTreeObjs = storeListAdapter.getData();
                        if (storeTreeObjs != null) {
                            storeListAdapter.setPosition(position);
                            storeListAdapter.notifyDataSetChanged();//修改字体变色

                            AreaObj storeTreeObj = storeTreeObjs.get(position);
                            // The column before this one is hidden, so after the child column is
                            // added only this column and its child stay visible.
                            hideLastListView();//隐藏掉次列表
                            addHeaderText(storeTreeObj);
                            newListView(getData(storeTreeObj.getAreaId()));//添加子列表

                        }
                    }
                } else {

                    StoreListAdapter storeListAdapter = (StoreListAdapter) parent.getAdapter();
                    List<AreaObj> storeTreeObjs = storeListAdapter.getData();
                    if (storeTreeObjs != null) {
                        //判断该列表是不是初始化状态
                        if (parent.getTag() == null) {

                            // Row 0 of an untagged column is the synthetic entry and is ignored
                            // here; in the isFirst column every row switches the branch.
                            if (position != 0) {//除了“全部”
                                // Only the last two columns are visible, so a clicked non-last
                                // column is second to last. Dropping the last column and the last
                                // breadcrumb and then adding new ones replaces the branch in
                                // place.
                                linearLayoutListView.removeViewAt(linearLayoutListView.getChildCount() - 1);//去掉最后一个
                                storeListAdapter.setPosition(position);
                                storeListAdapter.notifyDataSetChanged();//修改字体变色

                                AreaObj storeTreeObj = storeTreeObjs.get(position);
                                linear12.removeViewAt(linear12.getChildCount() - 1);
                                addHeaderText(storeTreeObj);
                                newListView(getData(storeTreeObj.getAreaId()));//添加子列表

                            }
                        } else {

                            linearLayoutListView.removeViewAt(linearLayoutListView.getChildCount() - 1);
                            storeListAdapter.setPosition(position);
                            storeListAdapter.notifyDataSetChanged();//修改字体变色
                            AreaObj storeTreeObj = storeTreeObjs.get(position);
                            linear12.removeViewAt(linear12.getChildCount() - 1);
                            addHeaderText(storeTreeObj);
                            newListView(getData(storeTreeObj.getAreaId()));//添加子列表
                        }
                    }
                }
            }
        });
        storeListAdapter.notifyDataSetChanged();
        linearLayoutListView.addView(listView);
        if (linearLayoutListView.getChildCount() % 2 == 0) {
            listView.setBackgroundColor(getColour(R.color.bg_color));
        } else {
            listView.setBackgroundColor(getColour(R.color.white));
        }
        return listView;
    }

    /**
     * 隐藏掉倒数第二个listView
     */
    private void hideLastListView() {
        // With fewer than two columns there is nothing to hide.
        if (linearLayoutListView.getChildCount() > 1) {
            ListView listView = (ListView) linearLayoutListView.getChildAt(linearLayoutListView.getChildCount() - 2);
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Like onall2Clicked, this hides the panel and rebuilds the columns from the root, as picking
     * row 0 of the last column does apart from opening the activity.
     */
    @OnClick(R.id.linearLayout_null)
    public void onlinearLayout_nullClicked() {
        linearLayoutSaixuan.setVisibility(View.GONE);
        initList();
    }

    @OnClick(R.id.all2)
    public void onall2Clicked() {
        linearLayoutSaixuan.setVisibility(View.GONE);
        initList();
    }
}
