/*
 * Shows a home-screen card with question totals and a paged list of per-store rectification
 * counts, five stores per page. init wires one button that means "more", "collapse" or "reload"
 * depending on its text, and a FirstBiz whose callback fills the card, then starts the first load.
 * pageNo is shared by the click handler, the request builder and both callbacks: it is raised
 * before a next-page request and lowered again if that request fails. Tapping a store row opens
 * KaopinweekActivity for that store.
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
import com.hikvision.ivms87a0.function.first.bean.QueryHomeOverviewReq;
import com.hikvision.ivms87a0.function.first.bean.QueryHomeOverviewRes;
import com.hikvision.ivms87a0.function.first.biz.FirstBiz;
import com.hikvision.ivms87a0.function.kaopinweek.KaopinweekActivity;
import com.hikvision.ivms87a0.widget.horizontall_sort.KeliuItemView;

public class KaopinItem extends FirstItem {
    ViewHolder viewHolder;
    FirstBiz firstBiz;


    /**
     * These initializers run after the FirstItem constructor has already called init and sent the
     * first request, so getData sets pageSize itself rather than relying on this value.
     */
    int pageSize = 5;
    int pageNo = 0;

    public KaopinItem(Context context) {
        super(context);

    }

    @Override
    int setLayout() {
        return R.layout.first_kaopin_item;
    }

    @Override
    void init(View inflate) {
        viewHolder = new ViewHolder(inflate);
        viewHolder.getMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's current text decides the action: the "more" label loads the next
                // page, the collapse label trims back to the first page, and any other text, such
                // as the reload label set by getDataError, restarts from page 0.
                if (viewHolder.getMore.getText().toString().equals(mContext.getString(R.string.stringValue52))) {
                    pageNo++;
                    getData();
                } else if (viewHolder.getMore.getText().toString().equals(mContext.getString(R.string.first_shouqi))) {
                    viewHolder.getMore.setText(R.string.stringValue52);
                    pageNo = 0;
                    // Removes from the end down to index 5 so lower indices stay valid; e.g. 12
                    // rows lose indices 11 through 5, leaving the first five.
                    for (int i = viewHolder.linear.getChildCount() - 1; i >= 5; i--) {
                        viewHolder.linear.removeViewAt(i);
                    }
                } else {
                    asyRenderData();
                }
            }
        });

        firstBiz = new FirstBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object o) {
                hideWait();
                // Both are hidden first; getMore is shown again below only when more stores exist.
                viewHolder.getMore.setVisibility(View.GONE);
                viewHolder.errorDetail.setVisibility(View.GONE);
                QueryHomeOverviewRes fetchQuestionOverviewRes = (QueryHomeOverviewRes) o;
                if (fetchQuestionOverviewRes != null && fetchQuestionOverviewRes.getData()!=null
                        && fetchQuestionOverviewRes.getData().getOverviews()!=null
                        && fetchQuestionOverviewRes.getData().getOverviews().size() > 0) {
                    //正常数据
                    viewHolder.done.setText(fetchQuestionOverviewRes.getData().getTotalRectifyCompleteTimes() + "");
                    viewHolder.done.setTextColor(getResources().getColor(R.color.first_kaopin_done));
                    viewHolder.have.setText(fetchQuestionOverviewRes.getData().getTotalQuestionCount() + "");
                    // Page 0 replaces the list; later pages append to the rows already shown.
                    if (pageNo == 0) {
                        viewHolder.linear.removeAllViews();
                    }
                    for (QueryHomeOverviewRes.DataBean.OverviewsBean overviewsBean : fetchQuestionOverviewRes.getData().getOverviews()) {
                        addItem(overviewsBean);
                    }

                    // totalCount is the number of stores overall; five or fewer fit on the first
                    // page, so no button is needed.
                    if (fetchQuestionOverviewRes.getData().getTotalCount() <= 5) {
                        viewHolder.getMore.setVisibility(View.GONE);
                    } else {
                        viewHolder.getMore.setVisibility(View.VISIBLE);
                        // Once every store is shown the button offers collapse; e.g. totalCount 12
                        // gives 5, then 10, then 12 rows, and the third page switches the label.
                        if (viewHolder.linear.getChildCount() == fetchQuestionOverviewRes.getData().getTotalCount()) {
                            viewHolder.getMore.setText(R.string.first_shouqi);
                        } else {
                            viewHolder.getMore.setText(R.string.stringValue52);
                        }
                    }
                } else {
                    // A response without overview rows is handled like a failed request.
                    getDataError();
                }


            }

            @Override
            public void onError(String errorCode, String message) {
                hideWait();
                // getDataError either shows the empty state on page 0 or undoes the page
                // increment.
                getDataError();
            }
        });
        asyRenderData();
    }

    private void addItem(final QueryHomeOverviewRes.DataBean.OverviewsBean overviewsBean) {
        KeliuItemView kaopingItemView = new KeliuItemView(mContext);

        // The score text is completed count over question count, e.g. "3/7".
        kaopingItemView.setDefen(overviewsBean.getRectifyCompleteTimes()+"/"+ overviewsBean.getQuestionCount());
        kaopingItemView.setMiaosuColor(mContext.getResources().getColor(R.color.first_miaosu));
        kaopingItemView.setColor(mContext.getResources().getColor(R.color.first_down));
        // The number comes from the row count before this row is added, so rows are numbered from
        // 1 across all loaded pages: the sixth row reads "6." plus the store name.
        kaopingItemView.setmiaosu(viewHolder.linear.getChildCount() + 1 + "." + overviewsBean.getStoreName());
        kaopingItemView.setLineViewVissable(false);
        kaopingItemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, KaopinweekActivity.class);
                // KaopinweekActivity receives the store id and name under these extra keys.
                intent.putExtra("STORE_ID", overviewsBean.getStoreId());
                intent.putExtra("STORE_NAME", overviewsBean.getStoreName());
                mContext.startActivity(intent);
            }
        });
        viewHolder.linear.addView(kaopingItemView);
    }

    private void getData() {
        // Needed because the first request is sent from init, before the field initializer runs,
        // while pageSize is still 0; without this the first request would ask for zero rows.
        pageSize = 5;
        QueryHomeOverviewReq fetchQuestionOverviewReq = new QueryHomeOverviewReq();
        fetchQuestionOverviewReq.setSize(pageSize);
        // from is a row offset: pageNo 2 with size 5 requests rows starting at 10.
        fetchQuestionOverviewReq.setFrom(pageNo * pageSize);
        firstBiz.queryHomeOverview(fetchQuestionOverviewReq);

    }

    @Override
    public void asyRenderData() {
        super.asyRenderData();
        // Always restarts at page 0, so the success callback clears the list before adding rows.
        pageNo = 0;
        getData();
    }

    @Override
    void getDataError() {
        // On the first page the card shows "- -" placeholders, clears the list and turns the
        // button into a reload prompt; on later pages the rows already shown stay and the page
        // counter steps back so the next "more" press retries the same page.
        if (pageNo == 0) {
            viewHolder.done.setText("- -");
            viewHolder.done.setTextColor(getResources().getColor(R.color.first_kaopin_no_data));
            viewHolder.have.setText("- -");
            viewHolder.linear.removeAllViews();
            viewHolder.getMore.setText(R.string.first_error_reload);
            viewHolder.getMore.setVisibility(View.VISIBLE);
            viewHolder.errorDetail.setVisibility(View.VISIBLE);
        } else {
            pageNo--;
            viewHolder.getMore.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void destory() {
        if (firstBiz != null) {
            firstBiz.destory();
        }
    }

    /**
     * Filled by ButterKnife.bind from the first_kaopin_item views through
     * KaopinItem$ViewHolder$$ViewBinder.
     */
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
        @BindView(R.id.error_detail)
        TextView errorDetail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
