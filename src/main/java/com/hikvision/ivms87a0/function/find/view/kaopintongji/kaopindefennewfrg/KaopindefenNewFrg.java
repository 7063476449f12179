/*
 * Shows four arc charts and their counts for one date range, area and store. init reads the saved
 * area, store and time, binds the views and sends the first request through the presenter. Two
 * event-bus subscribers each replace either the time or the area and store, then request again
 * with the other values unchanged. The presenter answers through onSuccess or onError. Both post
 * their view work to mHandler and either fill the chart blocks by data type or switch to the empty
 * image. The fields time, areaId and storeID are the state every request is built from.
 */
package com.hikvision.ivms87a0.function.find.view.kaopintongji.kaopindefennewfrg;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.find.bean.FetchCommentRateReq;
import com.hikvision.ivms87a0.function.find.bean.FetchCommentRateRes;
import com.hikvision.ivms87a0.function.find.bean.StoreAreaObj;
import com.hikvision.ivms87a0.function.find.view.data.StoreTool;
import com.hikvision.ivms87a0.function.find.view.data.TimeTool;
import com.hikvision.ivms87a0.mvp.MVPBaseFragment;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.customarc.CustomArcView;

import org.simple.eventbus.Subscriber;

public class KaopindefenNewFrg extends MVPBaseFragment<KaopindefenNewFrgContract.View, KaopindefenNewFrgPresenter> implements KaopindefenNewFrgContract.View {
    /**
     * Set in init and released in onDestroyView; the bound view fields below hold views only
     * between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.customArcView1)
    CustomArcView customArcView1;
    @BindView(R.id.firstLv)
    TextView firstLv;
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.textView11)
    TextView textView11;
    @BindView(R.id.customArcView2)
    CustomArcView customArcView2;
    @BindView(R.id.pingjunDefen)
    TextView pingjunDefen;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.textView22)
    TextView textView22;
    @BindView(R.id.customArcView3)
    CustomArcView customArcView3;
    @BindView(R.id.fugaiLv)
    TextView fugaiLv;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.textView33)
    TextView textView33;
    @BindView(R.id.textView333)
    TextView textView333;
    @BindView(R.id.customArcView4)
    CustomArcView customArcView4;
    @BindView(R.id.wanchengLv)
    TextView wanchengLv;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.textView44)
    TextView textView44;
    @BindView(R.id.textView444)
    TextView textView444;
    @BindView(R.id.data)
    LinearLayout data;
    @BindView(R.id.kongbai)
    ImageView kongbai;
    @BindView(R.id.nodata1)
    TextView nodata1;
    @BindView(R.id.L1)
    LinearLayout L1;
    @BindView(R.id.nodata2)
    TextView nodata2;
    @BindView(R.id.L2)
    LinearLayout L2;
    @BindView(R.id.nodata3)
    TextView nodata3;
    @BindView(R.id.L3)
    LinearLayout L3;
    @BindView(R.id.nodata4)
    TextView nodata4;
    @BindView(R.id.L4)
    LinearLayout L4;
    /**
     * Holds the start and end dates joined by a comma, as split in getData.
     */
    String time;
    String areaId;
    String storeID;

    @Override
    public int setLayout() {
        return R.layout.kaopindefennew_frg;
    }

    @Override
    public void init(View view) {
        // These three values must be set before getData, which reads all of them. Binding comes
        // before the request, so a posted response finds the view fields already assigned.
        areaId = StoreTool.getArea(mContext);
        storeID = StoreTool.getStore(mContext);
        time = TimeTool.getTime(mContext);
        unbinder = ButterKnife.bind(this, view);
        getData();

    }

    private void getData() {
        FetchCommentRateReq fetchCommentRateReq = new FetchCommentRateReq();
        // time must contain a comma; with none, index 1 throws ArrayIndexOutOfBoundsException. For
        // example, "A,B" gives startDate A and endDate B, and any part after a second comma is
        // dropped.
        fetchCommentRateReq.startDate = time.split(",")[0];
        fetchCommentRateReq.endDate = time.split(",")[1];
        fetchCommentRateReq.areaId = areaId;
        fetchCommentRateReq.storeId = storeID;
        // Every call sends a new request, and whichever response is handled last decides what the
        // views show.
        mPresenter.commentRate(fetchCommentRateReq);
    }

    @Subscriber(tag = "TAG_update_kaopin_time")
    public void updateTime(Object o) {
        time = (String) o;
        getData();
    }

    @Subscriber(tag = "TAG_update_keliu_store_area")
    public void updateStoreArea(StoreAreaObj o) {
        // Only the area and store change; the current time range is reused for the new request.
        areaId = o.arearId;
        storeID = o.storeId;
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound view fields are null until init binds them again.
        unbinder.unbind();
    }

    @Override
    public void onSuccess(FetchCommentRateRes o) {
        // Posting runs the view updates on mHandler's looper rather than on the calling thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null response, a null list or an empty list shows the kongbai image instead of
                // the data block.
                if (o != null && o.getData() != null && o.getData().size() > 0) {

                    data.setVisibility(View.VISIBLE);
                    kongbai.setVisibility(View.GONE);
                    // Each item updates the block chosen by its type, 1 to 4. Other types are
                    // skipped, and a type with no item keeps what it last showed.
                    for (FetchCommentRateRes.DataBean dataBean : o.getData()) {

                        if (dataBean.getType() == 1) {
                            // On the no-data path the arc is emptied and the detail row gives way
                            // to nodata1; textView1 and textView11 keep their previous text.
                            if (dataBean.getNoData()) {
                                customArcView1.setSsweepAngle(0);
                                L1.setVisibility(View.GONE);
                                nodata1.setVisibility(View.VISIBLE);
                                pingjunDefen.setText("0");
                            } else {
                                L1.setVisibility(View.VISIBLE);
                                nodata1.setVisibility(View.GONE);
                                // The value is truncated for display, so 87.6 shows 87. For this
                                // type the arc is drawn full at 360 degrees whatever the value.
                                pingjunDefen.setText((int) dataBean.getValue() + "");
                                customArcView1.setSsweepAngle(360);
                                if (dataBean.getLegend() != null) {
                                    for (FetchCommentRateRes.DataBean.LegendBean legendBean : dataBean.getLegend()) {
                                        // indexOf returns the first equal entry, so only the first
                                        // two legend positions fill the two counts. Further
                                        // entries are ignored, and a shorter legend leaves the
                                        // other text unchanged.
                                        if (dataBean.getLegend().indexOf(legendBean) == 0) {
                                            textView1.setText(legendBean.getNum() + "");
                                        } else if (dataBean.getLegend().indexOf(legendBean) == 1) {
                                            textView11.setText(legendBean.getNum() + "");
                                        }
                                    }
                                } else {
                                    textView1.setText("0");
                                    textView11.setText("0");
                                }
                            }
                        } else if (dataBean.getType() == 2) {
                            if (dataBean.getNoData()) {
                                // Unlike type 1, the arc still follows the value here even with no
                                // data, and firstLv is not updated.
                                customArcView2.setSsweepAngle((int) (dataBean.getValue() * 360));
                                L2.setVisibility(View.GONE);
                                nodata2.setVisibility(View.VISIBLE);
                                textView2.setText("0");
                                textView22.setText("0");
                            } else {
                                L2.setVisibility(View.VISIBLE);
                                nodata2.setVisibility(View.GONE);
                                // The value is a fraction: 0.75 shows 75 and sweeps 270 degrees.
                                // Both casts truncate, so 0.756 shows 75 and sweeps 272, from
                                // 272.16.
                                firstLv.setText((int) (dataBean.getValue() * 100) + "");
                                customArcView2.setSsweepAngle((int) (dataBean.getValue() * 360));
                                if (dataBean.getLegend() != null) {
                                    for (FetchCommentRateRes.DataBean.LegendBean legendBean : dataBean.getLegend()) {
                                        if (dataBean.getLegend().indexOf(legendBean) == 0) {
                                            textView2.setText(legendBean.getNum() + "");
                                        } else if (dataBean.getLegend().indexOf(legendBean) == 1) {
                                            textView22.setText(legendBean.getNum() + "");
                                        }
                                    }
                                } else {
                                    textView2.setText("0");
                                    textView22.setText("0");
                                }
                            }
                        } else if (dataBean.getType() == 3) {
                            if (dataBean.getNoData()) {
                                customArcView3.setSsweepAngle((int) (dataBean.getValue() * 360));
                                L3.setVisibility(View.GONE);
                                nodata3.setVisibility(View.VISIBLE);
                                // For type 3 the percentage text is set on both paths, computed
                                // the same way as on the data path.
                                fugaiLv.setText((int) (dataBean.getValue() * 100) + "");
                                textView3.setText("0");
                                textView33.setText("0");
                                textView333.setText("0");
                            } else {
                                L3.setVisibility(View.VISIBLE);
                                nodata3.setVisibility(View.GONE);
                                fugaiLv.setText((int) (dataBean.getValue() * 100) + "");
                                customArcView3.setSsweepAngle((int) (dataBean.getValue() * 360));
                                if (dataBean.getLegend() != null) {
                                    // Types 3 and 4 use up to three legend positions, 0 to 2, for
                                    // their three counts.
                                    for (FetchCommentRateRes.DataBean.LegendBean legendBean : dataBean.getLegend()) {
                                        if (dataBean.getLegend().indexOf(legendBean) == 0) {
                                            textView3.setText(legendBean.getNum() + "");
                                        } else if (dataBean.getLegend().indexOf(legendBean) == 1) {
                                            textView33.setText(legendBean.getNum() + "");
                                        } else if (dataBean.getLegend().indexOf(legendBean) == 2) {
                                            textView333.setText(legendBean.getNum() + "");
                                        }
                                    }
                                } else {
                                    // Without a legend, all three count fields are reset to 0.
                                    textView3.setText("0");
                                    textView33.setText("0");
                                    textView333.setText("0");
                                }
                            }
                        } else if (dataBean.getType() == 4) {
                            // With no data, type 4 resets its three counts but leaves wanchengLv
                            // unchanged.
                            if (dataBean.getNoData()) {
                                customArcView4.setSsweepAngle((int) (dataBean.getValue() * 360));
                                L4.setVisibility(View.GONE);
                                nodata4.setVisibility(View.VISIBLE);
                                textView4.setText("0");
                                textView44.setText("0");
                                textView444.setText("0");
                            } else {
                                L4.setVisibility(View.VISIBLE);
                                nodata4.setVisibility(View.GONE);
                                // For example, a value of 0.5 gives 50 here and a 180-degree arc.
                                wanchengLv.setText((int) (dataBean.getValue() * 100) + "");
                                customArcView4.setSsweepAngle((int) (dataBean.getValue() * 360));
                                if (dataBean.getLegend() != null) {
                                    for (FetchCommentRateRes.DataBean.LegendBean legendBean : dataBean.getLegend()) {
                                        if (dataBean.getLegend().indexOf(legendBean) == 0) {
                                            textView4.setText(legendBean.getNum() + "");
                                        } else if (dataBean.getLegend().indexOf(legendBean) == 1) {
                                            textView44.setText(legendBean.getNum() + "");
                                        } else if (dataBean.getLegend().indexOf(legendBean) == 2) {
                                            textView444.setText(legendBean.getNum() + "");
                                        }
                                    }
                                } else {
                                    textView4.setText("0");
                                    textView44.setText("0");
                                    textView444.setText("0");
                                }
                            }
                        }
                    }
                } else {
                    // The four chart blocks keep their old contents underneath; only the
                    // container's visibility changes.
                    data.setVisibility(View.GONE);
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
                // Any error hides the data block, shows the empty image and then shows msg as a
                // short toast.
                data.setVisibility(View.GONE);
                kongbai.setVisibility(View.VISIBLE);
                Toaster.showShort(mContext, msg);
            }
        });
    }
}
