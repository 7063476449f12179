/*
 * Fragment that shows a ranked list of stores with their comment scores, either the first ten or
 * the last ten. Its state is the ranking type, the area, the store and a time range. init loads
 * the area, store and range from StoreTool and TimeTool, binds the views and makes the first
 * request. Radio clicks and two event-bus tags each change one field and refetch. Presenter
 * results are posted through mHandler, and each result either rebuilds the rows in linear or shows
 * the kongbai image.
 */
package com.hikvision.ivms87a0.function.find.view.kaopintongji.kaopingpaihangnewfrg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.find.bean.EvaluationCommentRankStatsReqObj;
import com.hikvision.ivms87a0.function.find.bean.EvaluationCommentRankStatsResObj;
import com.hikvision.ivms87a0.function.find.bean.StoreAreaObj;
import com.hikvision.ivms87a0.function.find.view.data.StoreTool;
import com.hikvision.ivms87a0.function.find.view.data.TimeTool;
import com.hikvision.ivms87a0.mvp.MVPBaseFragment;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.horizontall_sort.KaopingItemView;
import com.hikvision.ivms87a0.widget.radiobutton.MyRadioButton;

import org.simple.eventbus.Subscriber;

public class KaopingPaihangNewFrg extends MVPBaseFragment<KaopingPaihangNewFrgContract.View, KaopingPaihangNewFrgPresenter>implements KaopingPaihangNewFrgContract.View {

    Unbinder unbinder;
    @BindView(R.id.check_day)
    MyRadioButton checkDay;
    @BindView(R.id.check_year)
    MyRadioButton checkYear;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.kongbai)
    ImageView kongbai;
    /**
     * Sent as the request type, and switched between "top10" and "last10" by the two radio
     * buttons.
     */
    String type = "top10";
    String areaId;
    String storeID;
    /**
     * Expected as "start,end" and split on the comma in getData.
     */
    String time;

    @Override
    public int setLayout() {
        return R.layout.kaopinpaihangnew_frg;
    }

    @Override
    public void init(View view) {
        areaId = StoreTool.getArea(mContext);
        storeID = StoreTool.getStore(mContext);
        time = TimeTool.getTime(mContext);
        // Views are bound before the first fetch, so linear and kongbai are set when the response
        // handler uses them.
        unbinder = ButterKnife.bind(this, view);
        getData();
    }

    private void getData() {
        EvaluationCommentRankStatsReqObj evaluationCommentRankStatsReqObj = new EvaluationCommentRankStatsReqObj();
        // A value without a comma makes index 1 below throw ArrayIndexOutOfBoundsException. For
        // "a,b", startDate is "a" and endDate is "b".
        evaluationCommentRankStatsReqObj.startDate = time.split(",")[0];
        evaluationCommentRankStatsReqObj.endDate = time.split(",")[1];
        evaluationCommentRankStatsReqObj.areaId = areaId;
        evaluationCommentRankStatsReqObj.storeId = storeID;
        evaluationCommentRankStatsReqObj.type = type;
        mPresenter.commentPaihang(evaluationCommentRankStatsReqObj);
    }


    @OnClick(R.id.check_day)
    public void onCheckDayClicked() {
        // The request is only sent when the type actually changes, so tapping the already-selected
        // button does nothing.
        if (type.equals("last10")) {
            type = "top10";
            getData();
        }

    }

    @OnClick(R.id.check_year)
    public void onCheckYearClicked() {
        if (type.equals("top10")) {
            type = "last10";
            getData();
        }
    }

    @Subscriber(tag = "TAG_update_kaopin_time")
    public void updateTime(Object o) {
        // The event payload must be a String in "start,end" form, otherwise the cast throws
        // ClassCastException.
        time = (String)o;
        getData();
    }

    @Subscriber(tag = "TAG_update_keliu_store_area")
    public void updateStoreArea(StoreAreaObj o) {
        areaId = o.arearId;
        storeID = o.storeId;
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSuccess(final EvaluationCommentRankStatsResObj o) {
        // The UI update is posted to mHandler, so the rows are rebuilt on the handler's thread
        // rather than in the callback.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The list is built only when the response, its data, the score list and the name
                // list are all present; otherwise the empty image is shown.
                if (o != null && o.getData() != null && o.getData().getScore() != null && o.getData().getxStoreName() != null) {
                    // Old rows are removed first so that repeated fetches replace the list instead
                    // of appending to it.
                    linear.removeAllViews();
                    linear.setVisibility(View.VISIBLE);
                    kongbai.setVisibility(View.GONE);
                    // Names are read with the same index as scores, so a name list shorter than
                    // the score list throws IndexOutOfBoundsException.
                    for (int i = 0; i < o.getData().getScore().size(); i++) {
                        KaopingItemView kaopingItemView = new KaopingItemView(mContext);
                        if (o.getData().getxStoreName().get(i) == null) {
                            // A null store name still shows the rank, for example "3." for index
                            // 2.
                            kaopingItemView.setmiaosu((i + 1) + ".");
                        } else {
                            kaopingItemView.setmiaosu((i + 1) + "." + o.getData().getxStoreName().get(i));
                        }
                        kaopingItemView.setDefen(o.getData().getScore().get(i) + "");
                        // Only indices 0 to 2, the first three rows, get the top3_3 colour.
                        if (i < 3) {
                            kaopingItemView.setColor(getColour(R.color.top3_3));
                        }
                        // The divider is hidden on the last row only, so no line trails below the
                        // list.
                        if (i == o.getData().getScore().size() - 1) {
                            kaopingItemView.setLineViewVissable(false);
                        }
                        linear.addView(kaopingItemView);
                    }

                } else {
                    linear.removeAllViews();
                    linear.setVisibility(View.GONE);
                    kongbai.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void onError(final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // An error clears the rows and shows the empty image, then toasts the message.
                linear.removeAllViews();
                linear.setVisibility(View.GONE);
                kongbai.setVisibility(View.VISIBLE);
                Toaster.showShort(mContext, msg);
            }
        });
    }
}
