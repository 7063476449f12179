/*
 * A store-detail card that shows one store's rectify-completion count and question count, fetched
 * through FirstBiz, and opens KaopinweekActivity when tapped. The superclass constructor inflates
 * the layout and calls init(view, storeID). That init stores the id, binds the ViewHolder, builds
 * the FirstBiz with a callback, wires the click and starts the first request. The callback hides
 * the wait dialog and fills both counts from the first overview, or shows placeholders on empty
 * data or error. destory releases the FirstBiz.
 */
package com.hikvision.ivms87a0.function.store.storedetail.chartitem;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.function.first.bean.QueryHomeOverviewReq;
import com.hikvision.ivms87a0.function.first.bean.QueryHomeOverviewRes;
import com.hikvision.ivms87a0.function.first.biz.FirstBiz;
import com.hikvision.ivms87a0.function.kaopinweek.KaopinweekActivity;

public class CheckAnalysisItem extends IItem {
    FirstBiz firstBiz;

    public CheckAnalysisItem(Context context, String storeID) {
        super(context, storeID);
    }

    @Override
    int setLayout() {
        return R.layout.store_detail_check_analysis;
    }

    /**
     * init runs inside the superclass constructor, before this class's field initializers would
     * run. These fields therefore have no initializers; adding one such as "= null" would wipe the
     * values init just set.
     */
    private String storeID;
    ViewHolder viewHolder;
    private String storeName;

    @Override
    void init(View view, String storeID) {
        // The id must be stored before init(view), because init ends with asyRenderData, which
        // puts storeID into the request.
        this.storeID = storeID;
        init(view);
    }

    @Override
    void init(View view) {
        // The holder is bound first, since both the callback and the click listener read its
        // views.
        viewHolder = new ViewHolder(view);
        firstBiz = new FirstBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object res) {
                hideWait();
                // The more link is hidden on every successful response, whether or not it carries
                // data.
                viewHolder.getMore.setVisibility(GONE);
                QueryHomeOverviewRes fetchQuestionOverviewRes = ((QueryHomeOverviewRes) res);
                // Only the first overview is read, which matches the size-1 request. A null
                // response, null data, null list or empty list all fall back to the placeholders.
                if (fetchQuestionOverviewRes != null && fetchQuestionOverviewRes.getData() != null && fetchQuestionOverviewRes.getData().getOverviews() != null && fetchQuestionOverviewRes.getData().getOverviews().size() > 0) {
                    // Concatenating an empty string passes the value to setText as text.
                    viewHolder.done.setText(fetchQuestionOverviewRes.getData().getOverviews().get(0).getRectifyCompleteTimes() + "");
                    viewHolder.have.setText(fetchQuestionOverviewRes.getData().getOverviews().get(0).getQuestionCount() + "");
                } else {
                    getDataError();
                }
            }

            @Override
            public void onError(String errCode, String errMsg) {
                hideWait();
                getDataError();
            }
        });
        viewHolder.check_parent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // storeID and storeName are read at click time, so later setter calls take effect.
                // storeName stays null until setStoreName is called.
                Intent intent = new Intent(mContext, KaopinweekActivity.class);
                intent.putExtra("STORE_ID", storeID);
                intent.putExtra("STORE_NAME", storeName);
                mContext.startActivity(intent);
            }
        });
        asyRenderData();
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Changing the id does not refetch. It only affects later asyRenderData calls and clicks.
     */
    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    @Override
    public void asyRenderData() {
        // The superclass shows the wait dialog. The success and error callbacks both hide it.
        super.asyRenderData();
        QueryHomeOverviewReq fetchQuestionOverviewReq = new QueryHomeOverviewReq();
        // Requesting size 1 from offset 0 asks for a single overview, the one onSuccess displays.
        fetchQuestionOverviewReq.setSize(1);
        fetchQuestionOverviewReq.setFrom(0);
        fetchQuestionOverviewReq.setStoreId(storeID);
        firstBiz.queryHomeOverview(fetchQuestionOverviewReq);
    }

    @Override
    void getDataError() {
        // Both counts show the same dash placeholder whenever data cannot be shown.
        viewHolder.done.setText("- -");
        viewHolder.have.setText("- -");
    }

    @Override
    public void destory() {
        // The null check covers a FirstBiz that init never created.
        if (firstBiz != null) {
            firstBiz.destory();
        }
    }

    static class ViewHolder {
        @BindView(R.id.done)
        TextView done;
        @BindView(R.id.t1)
        TextView t1;
        @BindView(R.id.have)
        TextView have;
        @BindView(R.id.t2)
        TextView t2;
        @BindView(R.id.linear)
        LinearLayout linear;
        @BindView(R.id.getMore)
        TextView getMore;
        @BindView(R.id.check_parent)
        RelativeLayout check_parent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
