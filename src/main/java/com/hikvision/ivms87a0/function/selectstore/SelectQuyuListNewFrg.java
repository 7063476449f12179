/*
 * Shows an area tree as a row of side-by-side ListView columns with a clickable breadcrumb bar,
 * and posts the chosen area on the EventBus under the "QuyuSelect" tag. init binds the views and
 * asks GetAreaBiz for the tree. The callback turns the flat list into hashMapArea, which maps a
 * parent id to its child list; each list starts with a synthetic "all" entry. initList then builds
 * the first two columns. Each row click appends or replaces the next column and a breadcrumb, with
 * breadcrumb i matching column i+1, and a breadcrumb click trims both bars together.
 */
package com.hikvision.ivms87a0.function.selectstore;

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
import butterknife.Unbinder;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.base.BaseFragment;
import com.hikvision.ivms87a0.function.selectstore.bean.AreaObj;
import com.hikvision.ivms87a0.function.selectstore.bean.AreaTreeByUserIdRes;
import com.hikvision.ivms87a0.function.selectstore.biz.GetAreaBiz;
import com.hikvision.ivms87a0.util.Toaster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SelectQuyuListNewFrg extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.linear12)
    LinearLayout linear12;    //区域点击线性布局
    @BindView(R.id.horizontalScrollView2)
    HorizontalScrollView horizontalScrollView2;
    @BindView(R.id.linear2)
    LinearLayout linear2;
    @BindView(R.id.linearLayout_listView)
    LinearLayout linearLayoutListView;

    /**
     * Keys are parent area ids plus the fixed key "-1" for the top column, and each list starts
     * with an entry that stands for the parent itself.
     */
    HashMap<String, List<AreaObj>> hashMapArea = new HashMap<>();
    /**
     * Id of the area whose parent id is the empty string; if several areas qualify, the last one
     * in response order is kept.
     */
    String rootAreaId;
    GetAreaBiz getAreaBiz;

    @Override
    public int setLayout() {
        return R.layout.select_quyu_list_new_frg;
    }

    @Override
    public void init(View decorView) {
        unbinder = ButterKnife.bind(this, decorView);
        getAreaBiz = new GetAreaBiz(callBack);
        getAreaBiz.areaTreeByUserId();
    }

    BaseBiz.CallBack callBack = new BaseBiz.CallBack() {
        @Override
        public void onSuccess(Object obj) {
            // unbind in onDestroyView nulls the views, so a response that arrives after the view
            // is gone is dropped here.
            if (linearLayoutListView == null) {
                return;
            }
            if (obj instanceof AreaTreeByUserIdRes) {
                AreaTreeByUserIdRes areaTreeByUserIdRes = (AreaTreeByUserIdRes) obj;
                if (areaTreeByUserIdRes != null && areaTreeByUserIdRes.getAreaObj() != null && areaTreeByUserIdRes.getAreaObj().size() > 0) {
                    // rootAreaId must be found before dealAreaHash runs, because that method
                    // copies it into the top "-1" entry.
                    for (AreaObj areaObj : areaTreeByUserIdRes.getAreaObj()) {
                        if (areaObj.getParentId().equals("")) {
                            rootAreaId = areaObj.getAreaId();
                        }
                    }
                    //处理成hash map
                    hashMapArea = dealAreaHash(areaTreeByUserIdRes.getAreaObj());
                    //对于每个节点设置子节点个数
                    for (String s : hashMapArea.keySet()) {
                        // The first entry of each list is the "all" entry, so the child count is
                        // the list size minus one. For example, an area whose list is [all, B, C]
                        // gets 2, and an id with no key gets 0.
                        for (AreaObj areaObj : hashMapArea.get(s)) {
                            List<AreaObj> areaObjtemp = hashMapArea.get(areaObj.getAreaId());
                            if (areaObjtemp != null) {
                                areaObj.setChildCount(areaObjtemp.size() - 1);
                            } else {
                                areaObj.setChildCount(0);
                            }
                        }
                    }
                    // If no area has an empty parent id, the columns are never built and no
                    // message is shown.
                    if (rootAreaId != null) {
                        initList();
                    }

                } else {
                    Toaster.showShort(mContext, getString(R.string.store_selelct_not_get_area));
                }
            }
        }

        @Override
        public void onError(String code, String errorMsg) {
            Toaster.showShort(mContext, errorMsg);
        }
    };

    /**
     * 整理成hashmap
     */
    private HashMap<String, List<AreaObj>> dealAreaHash(List<AreaObj> areaObjs) {
        // Builds the map in two passes: the first makes a list for every area, so the second can
        // append each area to its parent's list whatever the input order. For example, A (parent
        // ""), B (parent A) and C (parent B) give "-1"→[all A], A→[all, B], B→[all, C] and
        // C→[all]. An area whose parent id has no key, such as the root, is reached only through
        // the "-1" entry.
        HashMap<String, List<AreaObj>> hashMap = new HashMap<>();
        if (areaObjs != null) {
            // 插入-1分类
            List<AreaObj> rootlist = new ArrayList<>();
            // The top column holds a single entry whose id is the root id, so choosing it opens
            // the root's children.
            AreaObj areaObjroot = new AreaObj();
            areaObjroot.setAreaName(getString(R.string.paccenger_all_qyu));
            areaObjroot.setLastName(getString(R.string.paccenger_all_qyu));
            areaObjroot.setAreaId(rootAreaId);
            areaObjroot.setParentId(rootAreaId);
            rootlist.add(areaObjroot);
            hashMap.put("-1", rootlist);


            for (AreaObj areaObj : areaObjs) {
                List<AreaObj> areaObjslist = new ArrayList<>();
                hashMap.put(areaObj.getAreaId(), areaObjslist);
                // areaName shows the stringValue282 label while lastName keeps the real name, and
                // the click handler copies lastName back into areaName before posting.
                AreaObj areaObjAll = new AreaObj();
                areaObjAll.setAreaName(getString(R.string.stringValue282));
                areaObjAll.setLastName(areaObj.getAreaName());
                areaObjAll.setAreaId(areaObj.getAreaId());
                areaObjAll.setParentId(areaObj.getAreaId());
                areaObjslist.add(areaObjAll);
            }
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
        // This nulls the bound views that the callback checks; running it twice would throw.
        unbinder.unbind();
    }

    private void initList() {
        // Both bars are cleared so that a repeated load starts from an empty set of columns.
        linearLayoutListView.removeAllViews();
        linear12.removeAllViews();
        List<AreaObj> storeTreeObjs = getData("-1");
        ListView listView = newListView(storeTreeObjs);
        StoreListAdapter storeListAdapter = (StoreListAdapter) listView.getAdapter();
        // Marks the single top entry as chosen, then opens its children as the second column and
        // adds the first breadcrumb for it.
        storeListAdapter.setPosition(0);
        storeListAdapter.notifyDataSetChanged();
        if (storeTreeObjs.size() > 0) {
            newListView(getData(storeTreeObjs.get(0).getAreaId()));
            addHeaderText(storeTreeObjs.get(0));
        }
    }

    private ListView newListView(List<AreaObj> storeList) {
        StoreListAdapter storeListAdapter = new StoreListAdapter(mContext);
        // The index passed is the column's zero-based position, read before the list is added.
        storeListAdapter.setIndex(linearLayoutListView.getChildCount());
        storeListAdapter.setData(storeList);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        ListView listView = new ListView(mContext);
        listView.setDivider(null);
        listView.setLayoutParams(layoutParams);
        listView.setAdapter(storeListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click in the last column drills down. A click in an earlier column, which can
                // only be the visible one before the last, replaces what follows it.
                if (linearLayoutListView.getChildCount() != 0) {
                    if (linearLayoutListView.getChildAt(linearLayoutListView.getChildCount() - 1) == parent) {
                        // Position 0 is the "all" entry, whose lastName holds the real name of the
                        // column's area, so choosing it selects that area itself.
                        if (position == 0) {
                            StoreListAdapter storeListAdapter1 = (StoreListAdapter) parent.getAdapter();
                            AreaObj storeTreeObj = (AreaObj) storeListAdapter1.getData().get(0);
                            storeTreeObj.setAreaName(storeTreeObj.lastName);
                            EventBus.getDefault().post(storeTreeObj, "QuyuSelect");
                        } else {
                            final StoreListAdapter storeListAdapter1 = (StoreListAdapter) parent.getAdapter();
                            List<AreaObj> storeTreeObjs = storeListAdapter1.getData();
                            if (storeTreeObjs != null) {
                                storeListAdapter1.setPosition(position);
                                storeListAdapter1.notifyDataSetChanged();
                                final AreaObj storeTreeObj = storeTreeObjs.get(position);

                                // Hides the column before the clicked one, so only the clicked
                                // column and the new child column stay visible.
                                hideLastListView();
                                addHeaderText(storeTreeObj);
                                //创建下一个
                                newListView(getData(storeTreeObj.getAreaId()));
                            }
                        }

                    } else {
                        // Here the last column and the last breadcrumb are removed and rebuilt for
                        // the new choice, instead of another column being appended.
                        final StoreListAdapter storeListAdapter1 = (StoreListAdapter) parent.getAdapter();
                        List<AreaObj> storeTreeObjs = storeListAdapter1.getData();
                        if (storeTreeObjs != null) {
                            // With no tag on the list, position 0 posts the area just as in the
                            // last column; with a tag, position 0 is handled like any other row.
                            if (parent.getTag() == null) {
                                if (position == 0) {//区域
                                    AreaObj storeTreeObj = (AreaObj) storeListAdapter1.getData().get(0);
                                    storeTreeObj.setAreaName(storeTreeObj.lastName);
                                    EventBus.getDefault().post(storeTreeObj, "QuyuSelect");
                                } else {
                                    linearLayoutListView.removeViewAt(linearLayoutListView.getChildCount() - 1);
                                    storeListAdapter1.setPosition(position);
                                    storeListAdapter1.notifyDataSetChanged();
                                    final AreaObj storeTreeObj = storeTreeObjs.get(position);

                                    linear12.removeViewAt(linear12.getChildCount() - 1);
                                    addHeaderText(storeTreeObj);
                                    //创建下一个
                                    newListView(getData(storeTreeObj.getAreaId()));
                                }
                            } else {
                                linearLayoutListView.removeViewAt(linearLayoutListView.getChildCount() - 1);
                                storeListAdapter1.setPosition(position);
                                storeListAdapter1.notifyDataSetChanged();
                                final AreaObj storeTreeObj = storeTreeObjs.get(position);

                                linear12.removeViewAt(linear12.getChildCount() - 1);
                                addHeaderText(storeTreeObj);
                                //创建下一个
                                newListView(getData(storeTreeObj.getAreaId()));
                            }
                        }

                    }
                }
            }
        });
        storeListAdapter.notifyDataSetChanged();
        linearLayoutListView.addView(listView);
        // The count is read after the add, so column colours alternate: the first column (count 1)
        // is white, the second (count 2) uses bg_color, and so on.
        if (linearLayoutListView.getChildCount() % 2 == 0) {
            listView.setBackgroundColor(SelectQuyuListNewFrg.this.getColour(R.color.bg_color));
        } else {
            listView.setBackgroundColor(SelectQuyuListNewFrg.this.getColour(R.color.white));
        }
        return listView;
    }

    private List<AreaObj> getData(String parentNodeId) {
        // An id with no entry yields a new empty list, so a leaf area opens an empty column.
        List<AreaObj> childList = hashMapArea.get(parentNodeId);
        if (childList == null) {
            childList = new ArrayList<>();
        }
        return childList;
    }

    /**
     * 自动添加tag TextView
     *
     * @param storeTreeObj
     */
    private void addHeaderText(AreaObj storeTreeObj) {
        final TextView textView = new TextView(mContext);
        // 设置文属性
        textView.setTextSize(13);
        textView.setTextColor(getColour(R.color.white)); //白色
        textView.setText(storeTreeObj.getAreaName());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // The first breadcrumb shows the stringValue282 label instead of the area name and has no
        // arrow. Later breadcrumbs get the next-arrow drawable on their left.
        if (linear12.getChildCount() != 0) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_white_24_next);
            // setCompoundDrawables uses the drawable's existing bounds, so the bounds must be set
            // first or the icon is not drawn.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        } else {
            textView.setText(R.string.stringValue282);
        }
        // 设置对齐摆放
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 添加文本到viewGroup
        linear12.addView(textView);
        // 文本设置监听
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Walks from the last breadcrumb down to the clicked one, removing each breadcrumb
                // and the column it opened (column i+1). For example, with breadcrumbs 0–2 and
                // columns 0–3, clicking breadcrumb 1 removes breadcrumb 2 and column 3. Index 0 is
                // never removed.
                for (int i = linear12.getChildCount() - 1; i > 0; i--) {
                    if (linear12.getChildAt(i) != v) {
                        linear12.removeViewAt(i);
                        linearLayoutListView.removeViewAt(i + 1);
                    } else {
                        break;
                    }
                }
                // The new last column is shown with its selection cleared, and the column before
                // it is made visible again because hideLastListView may have hidden it.
                if (linearLayoutListView.getChildCount() > 0) {
                    ListView listView = (ListView) linearLayoutListView.getChildAt(linearLayoutListView.getChildCount() - 1);
                    listView.setVisibility(View.VISIBLE);
                    StoreListAdapter storeListAdapter1 = (StoreListAdapter) listView.getAdapter();
                    storeListAdapter1.setPosition(-1);
                    storeListAdapter1.notifyDataSetChanged();
                    if (linearLayoutListView.getChildCount() > 1) {
                        linearLayoutListView.getChildAt(linearLayoutListView.getChildCount() - 2).setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // The scroll is posted so it runs after layout has measured the new breadcrumb, which
        // keeps the newest breadcrumb in view.
        horizontalScrollView2.post(new Runnable() {
            @Override
            public void run() {
                horizontalScrollView2.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }


    /**
     * 隐藏上上一个listview
     */
    private void hideLastListView() {
        // Needs at least two columns; with only one, nothing is hidden.
        if (linearLayoutListView.getChildCount() > 1) {
            linearLayoutListView.getChildAt(linearLayoutListView.getChildCount() - 2).setVisibility(View.GONE);
        }
    }
}
