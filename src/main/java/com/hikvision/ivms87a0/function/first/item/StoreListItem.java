/*
 * Renders a card listing the user's stores. init binds the views, wires the click handlers and a
 * FirstBiz callback, and then asyRenderData asks for one page of up to nine stores. The callback
 * keeps the returned rows in list and adds a StoreView for each of the first three rows into
 * linear. Clicking getMore then shows more rows from list, collapses back to three, or, after an
 * error, clears and reloads. The child count of linear and the getMore text together hold the
 * card's display state, so the two must change in step.
 */
package com.hikvision.ivms87a0.function.first.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.first.bean.StoreResourcePageReq;
import com.hikvision.ivms87a0.function.first.bean.StoreResourcePageRes;
import com.hikvision.ivms87a0.function.first.biz.FirstBiz;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.selectstore.SelectStoreListAct;
import com.hikvision.ivms87a0.widget.store.StoreView;

import java.util.List;

/**
 * 门店列表Item
 */

public class StoreListItem extends FirstItem {

    ViewHolder viewHolder;
    FirstBiz firstBiz;
    /**
     * Page number sent with each request; the code here only ever sets it to 1, so every load
     * fetches the first page.
     */
    int pageNo=1;

    public StoreListItem(Context context) {
        super(context);
    }

    @Override
    int setLayout() {
        return R.layout.first_storelist_item;
    }

    @Override
    void init(View view) {
        pageNo=1;
        viewHolder = new ViewHolder(view);
        viewHolder.allStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //全部门店
                Intent intent=new Intent(mContext,SelectStoreListAct.class);
                intent.putExtra("type",7);
                mContext.startActivity(intent);
            }
        });
        viewHolder.getMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The getMore text picks the action: stringValue52 means expand, first_shouqi
                // means collapse, and any other text (first_error_reload, set by getDataError)
                // means reload.
                if(viewHolder.getMore.getText().toString().equals(mContext.getString(R.string.stringValue52))){
                    // Expansion relies on linear holding exactly the first N rows of list in
                    // order, so its child count is the index of the next row to add.
                    if(viewHolder.linear.getChildCount()==3){
                       // With more than six rows, rows 3 to 5 are added and the label stays on
                       // expand; otherwise the rest are added and it flips to collapse. For 5 rows
                       // the children go from 3 to 5; for 9 rows they go from 3 to 6 here and from
                       // 6 to 9 on the next click.
                       if(list.size()>6){
                           for(int i=3;i<6;i++){
                               getStoreItem(list.get(i));
                           }
                           viewHolder.getMore.setText(R.string.stringValue52);
                       }else{
                           for(int i=3;i<list.size();i++){
                               getStoreItem(list.get(i));
                           }
                           viewHolder.getMore.setText(R.string.first_shouqi);
                       }
                    }else if(viewHolder.linear.getChildCount()==6){

                        for(int i=6;i<list.size();i++){
                            getStoreItem(list.get(i));
                        }
                        viewHolder.getMore.setText(R.string.first_shouqi);
                    }
                }else if(viewHolder.getMore.getText().toString().equals(mContext.getString(R.string.first_shouqi))){
                    viewHolder.getMore.setText(R.string.stringValue52);
                    // Removes children from the last one down to index 3, leaving the first three
                    // store views.
                    for(int i=viewHolder.linear.getChildCount()-1 ;i>2;i--){
                        viewHolder.linear.removeViewAt(i);
                    }

                }else{
                    // pageNo is reset before reloading so the retry asks for the first page.
                    viewHolder.linear.removeAllViews();
                    pageNo=1;
                    asyRenderData();
                }
            }
        });

        firstBiz = new FirstBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object data) {
                // Responses of any other type are ignored, leaving the card unchanged.
                if (data instanceof StoreResourcePageRes) {
                    viewHolder.getMore.setVisibility(View.GONE);
                    viewHolder.errorDetail.setVisibility(View.GONE);

                    // Clears views left from an earlier load so rows are not shown twice.
                    if (viewHolder.linear.getChildCount() > 0) {
                        viewHolder.linear.removeAllViews();
                    }
                    StoreResourcePageRes res = (StoreResourcePageRes) data;
                    if (res != null && res.getData() != null && res.getData().getRows() != null && res.getData().getRows().size() > 0) {
                        // list is kept for the getMore handler, which adds the remaining rows from
                        // it without a new request.
                        list=res.getData().getRows();
                        if(res.getData().getRows().size()>3){
                            for (int i=0;i<3;i++){
                                StoreResourcePageRes.DataBean.RowsBean rowsBean =list.get(i);
                                getStoreItem(rowsBean);
                            }
                            viewHolder.getMore.setVisibility(View.VISIBLE);
                        }else{
                            for (StoreResourcePageRes.DataBean.RowsBean rowsBean :res.getData().getRows()){
                               getStoreItem(rowsBean);
                            }
                            viewHolder.getMore.setVisibility(View.GONE);
                        }
                        viewHolder.getMore.setText(R.string.stringValue52);
                    } else {
                        // An empty or missing row list is shown as the error state.
                        getDataError();
                    }
                }
            }

            @Override
            public void onError(String errorCode, String msg) {
                getDataError();
            }
        });

        asyRenderData();
    }
    List<StoreResourcePageRes.DataBean.RowsBean> list;

    /**
     * Appends one StoreView per row to the end of linear, so child order follows list order; an
     * isFavo of "1" marks the store as collected and any other value marks it as not collected.
     */
    private void getStoreItem(StoreResourcePageRes.DataBean.RowsBean rowsBean){
        StoreView storeView = new StoreView(mContext);
        storeView.setIpcList(rowsBean.getResourceList());
        storeView.setStoreId(rowsBean.getStoreId());
        storeView.setIsCollect(rowsBean.getIsFavo().equals("1") ? true : false);
        storeView.setName(rowsBean.getStoreName());
        storeView.setUserId(rowsBean.getUserId());
        viewHolder.linear.addView(storeView);
    }

    @Override
    public void asyRenderData() {
        viewHolder.linear.removeAllViews();
        StoreResourcePageReq req = new StoreResourcePageReq();
        req.setPageNo(pageNo);
        req.setPageSize(9);
        req.setUserId(Spf_LoginInfo.getUserId(mContext));
        firstBiz.storeResourcePage(req);
    }

    @Override
    void getDataError() {
        viewHolder.linear.removeAllViews();
        viewHolder.getMore.setText(R.string.first_error_reload);
        viewHolder.getMore.setVisibility(View.VISIBLE);
        viewHolder.errorDetail.setText(R.string.first_no_store);
        viewHolder.errorDetail.setVisibility(View.VISIBLE);
    }

    /**
     * The fields are filled by the generated ViewBinder during ButterKnife.bind and become null
     * again after its unbinder runs.
     */
    static class ViewHolder {
        @BindView(R.id.getMore)
        TextView getMore;
        @BindView(R.id.error_detail)
        TextView errorDetail;
        @BindView(R.id.linear)
        LinearLayout linear;
        @BindView(R.id.allStore)
        TextView allStore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void destory() {
        if (firstBiz != null) {
            firstBiz.destory();
        }
    }
}
