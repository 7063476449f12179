/*
 * Shows a tree of nodes as a stack of side-by-side lists and returns the picked node to whoever
 * listens on the event bus. The presenter created in onCreate loads the tree and calls back
 * getTree. getTree groups the flat node list by parent into hashMap (chuliData) and fills the root
 * list with the children of the first root. Tapping an entry whose type is not "1" pushes or
 * refills a list of that node's children in the VDHLayout. Tapping a type "1" entry posts a new
 * StoreTreeObj under "TAG_STORE_TREE_SELECT" and finishes. When a storeId or areaId extra is
 * given, getTree replays item clicks down the path to that node, so the stack opens on it.
 */
package com.hikvision.ivms87a0.function.selectstore;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.selectstore.bean.StoreTreeObj;
import com.hikvision.ivms87a0.function.selectstore.pre.IGetStoreTreePre;
import com.hikvision.ivms87a0.function.selectstore.pre.IGetStoreTreePreImp;
import com.hikvision.ivms87a0.function.selectstore.view.IGetStoreTreeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SelectStoreListActivity extends BaseAct implements IGetStoreTreeView
{
    /**
     * Flat node list from the last getTree call; getStorePerformList searches it by node id.
     */
    private List<StoreTreeObj> storeList;
    private VDHLayout layout;
    private ListView listView;
    private StackAdapter arrayAdapter;
    private IGetStoreTreePre iGetStoreTreePre;
    /**
     * Half the display width, recomputed in each addChildView and used as the width of each pushed
     * list.
     */
    private int childViewWidth = 0;
    /**
     * Children of each node keyed by parent id, built by chuliData. Every list starts with a
     * synthetic "全部" entry, and getData returns these lists themselves, so adapters and ListView
     * tags share them.
     */
    private HashMap<String, List<StoreTreeObj> > hashMap = new HashMap<>();
    private String title = "";
    private String storeId = "";
    private String areaId = "";

    private TextView tvTitle;
    private Toolbar toolbar;
    private View title1;
    /**
     * Id of the last node with an empty parent id seen in getTree; children of that node get the
     * "总客流报表" name when picked from the topmost list.
     */
    private String rootNodeId = "";
    /**
     * Row positions to click, root side first, when reopening the path to the storeId or areaId
     * extra.
     */
    private ArrayList<Integer> performItem = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_store_list);
        // Any of these extras may be absent. A null title leaves the toolbar title as it is, and
        // in getTree storeId takes priority over areaId.
        title = getIntent().getStringExtra("title");
        storeId = getIntent().getStringExtra("storeId");
        areaId = getIntent().getStringExtra("areaId");
        log("storeId:" + storeId + "  areaId:" + areaId);

        // initView runs before the presenter is created, so listView, layout and arrayAdapter
        // exist when getTree is called back.
        initView();
        iGetStoreTreePre = new IGetStoreTreePreImp(this);
        iGetStoreTreePre.getTree();
    }

    /**
     * Converts dp to pixels, rounding to the nearest integer: at density 1.5, 5dp gives 7.5 + 0.5
     * = 8.
     */
    public int Dp2Px(float dp)
    {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }



    /**
     * 初始化界面
     */
    private void initView()
    {
        toolbar = (Toolbar) findViewById(R.id.toolBar1);
        setCustomToolbar(toolbar);
        toolbar.setNavigationIcon(getDrawble(R.drawable.white_back_st));
        title1 = findViewById(R.id.title1);
        // Tapping the title area closes the picker without posting a selection.
        title1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        tvTitle = (TextView) findViewById(R.id.toolBar_title);
        if(title != null)
        {
            tvTitle.setText(title);
        }
        layout = (VDHLayout)findViewById(R.id.R1);
        listView = (ListView)findViewById(R.id.listView);
        // StackAdapter ignores the second argument, so no row starts highlighted.
        arrayAdapter = new StackAdapter(this, 0);
        listView.setAdapter(arrayAdapter);
        arrayAdapter.notifyDataSetChanged();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // If lists are stacked above the root, a tap on the root list only collapses the
                // stack back to index 0, without selecting anything.
                if (parent != layout.getChildAt(layout.getChildCount() - 1))
                {
                    for(int i = layout.getChildCount() - 1; i > 0; i--)
                    {
                        layout.removeViewAt(i);
                    }
                }
                else
                {
                    // The tag is set only once getTree has filled the list; before that, taps are
                    // only logged.
                    if(parent.getTag() == null)
                    {
                        log("没有数据");
                    }
                    else
                    {
                        List<StoreTreeObj> list = (List<StoreTreeObj>)parent.getTag();
                        // Type "1" ends the pick. The synthetic "全部" entry carries its parent's
                        // id, so picking it returns that id as areaId with a null nodeId and the
                        // fixed name. Any other leaf returns its own id with a null areaId.
                        if(list.get(position).getType().equals("1"))
                        {
                            log(list.get(position).getNodeId());
                            StoreTreeObj treeObj = new StoreTreeObj();
                            treeObj.setNodeId(list.get(position).getNodeId());
                            if(list.get(position).getNodeName().equals("全部") )
                            {
                                treeObj.setNodeName("总客流报表");
                                treeObj.setNodeId(null);
                                treeObj.setAreaId(list.get(position).getNodeId());
                            }
                            else
                            {
                                treeObj.setNodeName(list.get(position).getNodeName());
                                treeObj.setAreaId(null);
                            }
                            EventBus.getDefault().post(treeObj, "TAG_STORE_TREE_SELECT");
                            finish();
                        }
                        else
                        {
                            // Highlights the tapped row, then pushes a new list with that node's
                            // children to the right.
                            arrayAdapter.setPosition(position);
                            arrayAdapter.notifyDataSetChanged();
                            addChildView(layout, list.get(position));
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds a list for the children of storeTreeObj and pushes it on top of layout;
     * VDHLayout.addView then attaches the swipe handling and slides it in. Clicks are honoured
     * only on the two topmost lists. On the topmost one, a non-leaf pushes another list; on the
     * one below it, a non-leaf refills the existing topmost list in place instead of pushing.
     */
    private void addChildView(final VDHLayout layout, StoreTreeObj storeTreeObj)
    {
        Display display = getWindowManager().getDefaultDisplay();
        childViewWidth = display.getWidth() /2;
        final StackAdapter childAdapter = new StackAdapter(this, layout.getChildCount());
        List<StoreTreeObj> storeTreeObjs = getData(storeTreeObj);
        childAdapter.setStackObjList(storeTreeObjs);

        ListView childListView = new ListView(this);
        // An empty child list gets no tag, so its listener ignores taps.
        if(storeTreeObjs.size() != 0)
        {
            childListView.setTag(storeTreeObjs);
        }
        childListView.setBackgroundResource(R.drawable.store_select_tree);
        childListView.setPadding(Dp2Px(5), 0, 0, 0);
        childListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Taps on lists deeper in the stack are not handled here; VDHLayout collapses the
                // stack when they are released.
                if(parent == layout.getChildAt(layout.getChildCount() - 1) || parent == layout.getChildAt(layout.getChildCount() - 2))
                {
                    if(parent.getTag() != null)
                    {
                        List<StoreTreeObj> list = (List<StoreTreeObj>)parent.getTag();
                        if(parent == layout.getChildAt(layout.getChildCount() - 2))
                        {
                            if(list.get(position).getType().equals("1"))
                            {
                                log(list.get(position).getNodeId());
                                StoreTreeObj treeObj = new StoreTreeObj();
                                treeObj.setNodeId(list.get(position).getNodeId());
                                // As in the root list, "全部" stands for its parent. The name comes
                                // from lastName, the parent's name set in chuliData, and the
                                // parent id goes to areaId.
                                if(list.get(position).getNodeName().equals("全部") )
                                {
                                    treeObj.setNodeName(list.get(position).lastName);
                                    treeObj.setNodeId(null);
                                    treeObj.setAreaId(list.get(position).getNodeId());
                                }
                                else
                                {
                                    treeObj.setNodeName(list.get(position).getNodeName());
                                    treeObj.setAreaId(null);
                                }
                                // A picked node whose id is "-1" is reported under the fixed name
                                // instead.
                                if(treeObj.getNodeId() != null)
                                {
                                    if(treeObj.getNodeId().equals("-1"))
                                    {
                                        treeObj.setNodeName("总客流报表");
                                    }
                                }
                                EventBus.getDefault().post(treeObj, "TAG_STORE_TREE_SELECT");
                                finish();
                            }
                            else
                            {
                                // The tapped row is one level behind the top, so the topmost list
                                // is reused: its data becomes the tapped node's children and the
                                // highlight moves in the tapped list, keeping the stack depth the
                                // same.
                                ListView listView = (ListView)layout.getChildAt(layout.getChildCount() - 1);
                                StackAdapter stackAdapter = (StackAdapter)listView.getAdapter();
                                List<StoreTreeObj> storeTreeObjs = getData(list.get(position));
                                if(storeTreeObjs.size() != 0)
                                {
                                    listView.setTag(storeTreeObjs);
                                }
                                // getData returns the same list from hashMap as the call above.
                                stackAdapter.setStackObjList(getData(list.get(position)));

                                stackAdapter.notifyDataSetChanged();

                                ListView listViewL = (ListView)layout.getChildAt(layout.getChildCount() - 2);
                                StackAdapter stackAdapterL = (StackAdapter)listViewL.getAdapter();
                                stackAdapterL.setPosition(position);
                                stackAdapterL.notifyDataSetChanged();
                            }

                        }
                        else
                        {
                            if(list.get(position).getType().equals("1"))
                            {
                                StoreTreeObj treeObj = new StoreTreeObj();
                                treeObj.setNodeId(list.get(position).getNodeId());
                                if(list.get(position).getNodeName().equals("全部") )
                                {
                                    treeObj.setNodeName(list.get(position).lastName);
                                    treeObj.setNodeId(null);
                                    treeObj.setAreaId(list.get(position).getNodeId());
                                }
                                else
                                {
                                    treeObj.setNodeName(list.get(position).getNodeName());
                                    treeObj.setAreaId(null);
                                }
                                // Children of rootNodeId are reported under the fixed name.
                                if(list.get(position).getParentId().equals(rootNodeId))
                                {
                                    treeObj.setNodeName("总客流报表");
                                }
                                EventBus.getDefault().post(treeObj, "TAG_STORE_TREE_SELECT");
                                finish();
                            }
                            else
                            {
                                // This is the tapped list itself: highlight the row and push its
                                // children as a new list.
                                ListView listView = (ListView)layout.getChildAt(layout.getChildCount() - 1);
                                StackAdapter stackAdapter = (StackAdapter)listView.getAdapter();
                                stackAdapter.setPosition(position);
                                stackAdapter.notifyDataSetChanged();
                                addChildView(layout, list.get(position));
                            }
                        }
                    }
                }
            }
        });
        childListView.setDividerHeight(0);
        childListView.setAdapter(childAdapter);
        // Half-screen-wide column filling the layout height; VDHLayout positions it by
        // translationX.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(childViewWidth,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        childListView.setLayoutParams(layoutParams);
        layout.addView(childListView);
    }

    @Override
    public void getTree(List<StoreTreeObj> treeObjs)
    {
        // A null result only shows a toast; the lists stay empty.
        if(treeObjs == null)
        {
            toastShort("未获取到门店列表");
        }
        else
        {
            // chuliData must run first, because it fills hashMap and writes each node's position,
            // and getData and getStorePerformList depend on both.
            chuliData(treeObjs);
            storeList = treeObjs;
            List<StoreTreeObj> firstList = new ArrayList<>();
            // Nodes with an empty parent id are roots. rootNodeId keeps the last one found, while
            // only the first root's children are shown.
            for(StoreTreeObj storeTreeObj : storeList)
            {
                if(storeTreeObj.getParentId().equals(""))
                {
                    rootNodeId = storeTreeObj.getNodeId();
                    firstList.add(storeTreeObj);
                }
            }
            if(firstList.size() != 0)
            {
                // The tag gives the click listener the same list that the adapter shows.
                listView.setTag(getData(firstList.get(0)));
                arrayAdapter.setStackObjList(getData(firstList.get(0)));
                arrayAdapter.notifyDataSetChanged();
                // Example: for root > A (row 2) > B (row 1) > store (row 3), the walk gives [3, 1,
                // 2, rootRow]. Reversing gives [rootRow, 2, 1, 3], and dropping the root and the
                // store leaves [2, 1]. List 0 clicks row 2, pushing A's children, and list 1
                // clicks row 1, pushing B's children, so the store is shown but not picked.
                if(storeId != null)
                {
                    performItem.clear();
                    getStorePerformList(storeId);
                    if(performItem.size() > 1)
                    {
                        Collections.reverse(performItem);
                        performItem.remove(0);
                        performItem.remove(performItem.size() - 1);
                        int i = 0;
                        for(Integer integer : performItem)
                        {
                            ListView listView = (ListView)layout.getChildAt(i);
                            if(listView != null)
                            {
                                // performItemClick runs the listener at once, so each click pushes
                                // the list the next step clicks in. The listeners read only the
                                // position, not the row view.
                                listView.performItemClick(listView.getChildAt(integer), integer, listView.getItemIdAtPosition(integer));
                            }
                            i++;
                        }
                    }
                }
                else if (areaId != null)
                {
                    performItem.clear();
                    getStorePerformList(areaId);
                    if(performItem.size() > 0)
                    {
                        Collections.reverse(performItem);
                        performItem.remove(0);
                        int i = 0;
                        for(Integer integer : performItem)
                        {
                            ListView listView = (ListView)layout.getChildAt(i);
                            if(listView != null)
                            {
                                listView.performItemClick(listView.getChildAt(integer), integer, listView.getItemIdAtPosition(integer));
                            }
                            i++;
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks from the node with id Id up through its parents, appending each node's position in its
     * parent's group, so performItem ends up leaf first. A node is added only if its parent id has
     * a group in hashMap. Only the first node with a matching id is used, and the walk stops at
     * the first id that no node has.
     */
    private void getStorePerformList(String Id)
    {
        for(StoreTreeObj storeTreeObj : storeList)
        {
            if(storeTreeObj.getNodeId().equals(Id))
            {
                List<StoreTreeObj> temp = hashMap.get(storeTreeObj.getParentId());
                if(temp != null)
                {
                    performItem.add(storeTreeObj.position);
                    getStorePerformList(storeTreeObj.getParentId());
                }
                break;
            }
        }
    }

    /**
     * Returns the node's child group from hashMap, with the leading "全部" entry, or a new empty
     * list that is not stored.
     */
    private List<StoreTreeObj> getData(StoreTreeObj storeTreeObj)
    {
        List<StoreTreeObj> temp = hashMap.get(storeTreeObj.getNodeId());
        if(temp == null)
        {
            temp = new ArrayList<>();
        }
        return temp;
    }

    @Override
    protected void onDestroy()
    {
        // The presenter is created only at the end of onCreate, hence the null check.
        if(iGetStoreTreePre != null)
        {
            iGetStoreTreePre.destory();
        }
        super.onDestroy();
    }

    /**
     * Groups nodes by parent id in list order, writing each node's position in its group. A
     * parent's first child creates the group with a synthetic "全部" entry at position 0. That entry
     * has the parent id as both nodeId and parentId, type "1", and lastName set to the parent's
     * name when the parent is in the list. Example: children X and Y of P give group P = [全部(0),
     * X(1), Y(2)]. Roots are grouped the same way under the empty parent id.
     */
    private void chuliData(List<StoreTreeObj> treeObjs)
    {
        for(StoreTreeObj storeTreeObj : treeObjs)
        {
            if(hashMap.get(storeTreeObj.getParentId()) == null)
            {
                ArrayList<StoreTreeObj> group = new ArrayList<>();
                StoreTreeObj treeObjAll = new StoreTreeObj();
                treeObjAll.setNodeId(storeTreeObj.getParentId());
                treeObjAll.setParentId(storeTreeObj.getParentId());
                treeObjAll.setNodeName("全部");
                for(StoreTreeObj storeTreeObj1 : treeObjs)
                {
                    if(storeTreeObj1.getNodeId().equals(storeTreeObj.getParentId()))
                    {
                        treeObjAll.lastName = storeTreeObj1.getNodeName();
                        break;
                    }
                }
                treeObjAll.setType("1");
                treeObjAll.position = 0;
                group.add(treeObjAll);
                storeTreeObj.position = 1;
                group.add(storeTreeObj);
                hashMap.put(storeTreeObj.getParentId(), group);
            }
            else
            {
                storeTreeObj.position = hashMap.get(storeTreeObj.getParentId()).size();
                hashMap.get(storeTreeObj.getParentId()).add(storeTreeObj);
            }
        }
    }
}
