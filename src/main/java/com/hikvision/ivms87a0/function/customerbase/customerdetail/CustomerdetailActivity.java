/*
 * Shows a detail screen of customer statistics built only from extras in the launching Intent.
 * onCreate binds the views and reads either a FetchFaceResObj under "data" or a CrowdOtherRes
 * under "data2". It also reads parallel label and count lists for a stay section and a per-period
 * section, plus a start and end time. It first resets every figure to "0(0%)", then overwrites
 * them from whichever response is present, showing age, sex, member and repeat counts as a count
 * with its percentage of the total. The crowd response also adds visit-count rows. The list
 * sections each add rows to a container, show at most five, and reveal a "more" image that appends
 * the rest when tapped.
 */
package com.hikvision.ivms87a0.function.customerbase.customerdetail;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.customerbase.bean.FetchFaceResObj;
import com.hikvision.ivms87a0.function.customercrowd.bean.CrowdOtherRes;
import com.hikvision.ivms87a0.util.FloatUtil;
import com.hikvision.ivms87a0.widget.horizontall_sort.CustomerDetailItem;
import com.hikvision.ivms87a0.widget.horizontall_sort.CustomerToStoreDetailItem;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomerdetailActivity extends BaseAct {

    @BindView(R.id.mine_tb)
    Toolbar mineTb;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.customerdetail_oldman)
    TextView customerdetailOldman;
    @BindView(R.id.customerdetail_mid_man)
    TextView customerdetailMidMan;
    @BindView(R.id.customerdetail_yung_man)
    TextView customerdetailYungMan;
    @BindView(R.id.customerdetail_you_man)
    TextView customerdetailYouMan;
    @BindView(R.id.sex_man)
    TextView sexMan;
    @BindView(R.id.sex_woman)
    TextView sexWoman;
    @BindView(R.id.return_man)
    TextView return_man;
    @BindView(R.id.vip_man)
    TextView vip_man;
    @BindView(R.id.all_data)
    LinearLayout all_data;//整体数据布局
    @BindView(R.id.status_detail)
    TextView status_detail;//CROWD_TYPE1
    @BindView(R.id.user_attr)
    TextView user_attr;//CROWD_TYPE1
    @BindView(R.id.user_total_num)
    TextView user_total_num;//CROWD_TYPE
    @BindView(R.id.all_to_store_ci)
    LinearLayout all_to_store_ci;//为客群moudleOtherRes 的进店次数布局
    @BindView(R.id.all_to_store_L)
    LinearLayout all_to_store_L;
    @BindView(R.id.all_stay_L)
    LinearLayout all_stay_L;
    @BindView(R.id.to_store_ci)
    LinearLayout to_store_ci;//为客群moudleOtherRes 的进店次数item
    @BindView(R.id.custom_count_L)
    LinearLayout custom_count_L;
    @BindView(R.id.stay_L)
    LinearLayout stay_L;
    @BindView(R.id.all_to_store_ci_more)
    ImageView all_to_store_ci_more;//进店次数更多开关
    @BindView(R.id.all_to_store_L_more)
    ImageView all_to_store_L_more;
    /**
     * Set only when the "data" extra is present; the face block in onCreate reads it.
     */
    FetchFaceResObj fetchFaceResObj;
    /**
     * Set only when the "data2" extra is present; the crowd block and the visit-count click
     * handler read it.
     */
    CrowdOtherRes crowdOtherRes;
    //客群相关******************************************************************
    ArrayList<String> x_custom = new ArrayList<>();
    /**
     * These starting lists are replaced in onCreate by Intent extras, so they are null when the
     * matching extra is missing. The y lists are read by index alongside x_custom, so each must
     * have the same size as x_custom.
     */
    ArrayList<Integer> y1_custom = new ArrayList<>();//进店人数
    ArrayList<Integer> y2_custom = new ArrayList<>();//回头客数
    ArrayList<Integer> y3_custom = new ArrayList<>();//会员个数
    ArrayList<String> x_stay = new ArrayList<>();//停留次数
    ArrayList<Integer> y1_stay = new ArrayList<>();//停留人数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customerdetail_act);
        ButterKnife.bind(this);
        setCustomToolbar(mineTb, R.drawable.ic_48_back_b);
        // When this extra is present, the overall data layout is shown.
        Serializable data = getIntent().getSerializableExtra("data");
        if (data != null) {
            fetchFaceResObj = (FetchFaceResObj) data;
            all_data.setVisibility(View.VISIBLE);
        }
        // Checked after "data", so when both extras are present the overall data layout ends up
        // hidden.
        Serializable data2 = getIntent().getSerializableExtra("data2");
        if (data2 != null) {
            crowdOtherRes = (CrowdOtherRes) data2;
            all_data.setVisibility(View.GONE);
        }
        // The click handlers below read these fields when tapped, after onCreate has assigned them
        // here.
        x_custom = getIntent().getStringArrayListExtra("x_custom");
        y1_custom = getIntent().getIntegerArrayListExtra("y1_custom");
        y2_custom = getIntent().getIntegerArrayListExtra("y2_custom");
        y3_custom = getIntent().getIntegerArrayListExtra("y3_custom");
        x_stay = getIntent().getStringArrayListExtra("x_stay");
        y1_stay = getIntent().getIntegerArrayListExtra("y1_stay");
        String start = getIntent().getStringExtra("CROWD_START_TIME");
        String end = getIntent().getStringExtra("CROWD_END_TIME");
        // If both times are equal only one is shown; otherwise the range is written as
        // "start/end".
        if (start.equals(end)) {
            time.setText(start);
        } else {
            time.setText(start + "/" + end);
        }
        status_detail.setText(getIntent().getStringExtra("CROWD_TYPE1"));
        user_total_num.setText(getIntent().getStringExtra("CROWD_TYPE"));
        // user_attr repeats the CROWD_TYPE1 text that was just set on status_detail.
        user_attr.setText(status_detail.getText());
        // Defaults for when neither response carries data. These are also what remains for any
        // figure that the blocks below do not overwrite.
        count.setText("0");
        customerdetailOldman.setText("0(0%)");
        customerdetailMidMan.setText("0(0%)");
        customerdetailYungMan.setText("0(0%)");
        customerdetailYouMan.setText("0(0%)");
        sexMan.setText("0(0%)");
        sexWoman.setText("0(0%)");
        return_man.setText("0(0%)");
        vip_man.setText("0(0%)");
        // The label lets the zero-total case leave the block with break, skipping every division
        // by the total below.
        faceBlock:
        if (fetchFaceResObj != null && fetchFaceResObj.getData() != null) {
            // The total is written before the zero check, so a zero total still shows "0".
            count.setText("" + fetchFaceResObj.getData().getTotalnum());
            // Leaving this block here avoids dividing by a zero total. The stay and
            // per-period lists below are still filled.
            if (fetchFaceResObj.getData().getTotalnum() == 0) {
                customerdetailOldman.setText("0(0%)");
                customerdetailMidMan.setText("0(0%)");
                customerdetailYungMan.setText("0(0%)");
                customerdetailYouMan.setText("0(0%)");
                sexMan.setText("0(0%)");
                sexWoman.setText("0(0%)");
                return_man.setText("0(0%)");
                vip_man.setText("0(0%)");
                break faceBlock;
            }
            // At least four age entries are needed because indexes 0 to 3 are read, in this order:
            // 3 goes to customerdetailOldman, 1 to customerdetailYungMan, 2 to
            // customerdetailMidMan and 0 to customerdetailYouMan. Each share is value * 100.0f /
            // total, a float passed to FloatUtil.keepPoint2. For example, 30 of 120 gives 25.0
            // inside the brackets.
            if (fetchFaceResObj.getData().getAgedata() != null && fetchFaceResObj.getData().getAgedata().size() >= 4) {
                customerdetailOldman.setText(fetchFaceResObj.getData().getAgedata().get(3).getValue() + "(" + FloatUtil.keepPoint2(fetchFaceResObj.getData().getAgedata().get(3).getValue() * 100.0f / fetchFaceResObj.getData().getTotalnum()) + "%)");
                customerdetailYungMan.setText(fetchFaceResObj.getData().getAgedata().get(1).getValue() + "( " + FloatUtil.keepPoint2(fetchFaceResObj.getData().getAgedata().get(1).getValue() * 100.0f / fetchFaceResObj.getData().getTotalnum()) + "%)");
                customerdetailMidMan.setText(fetchFaceResObj.getData().getAgedata().get(2).getValue() + "( " + FloatUtil.keepPoint2(fetchFaceResObj.getData().getAgedata().get(2).getValue() * 100.0f / fetchFaceResObj.getData().getTotalnum()) + "%)");
                customerdetailYouMan.setText(fetchFaceResObj.getData().getAgedata().get(0).getValue() + "(" + FloatUtil.keepPoint2(fetchFaceResObj.getData().getAgedata().get(0).getValue() * 100.0f / fetchFaceResObj.getData().getTotalnum()) + "%)");
            } else {
                customerdetailOldman.setText("0(0%)");
                customerdetailMidMan.setText("0(0%)");
                customerdetailYungMan.setText("0(0%)");
                customerdetailYouMan.setText("0(0%)");
            }
            // Index 1 of the sex data fills sexMan and index 0 fills sexWoman, so at least two
            // entries are required.
            if (fetchFaceResObj.getData().getSexdata() != null && fetchFaceResObj.getData().getSexdata().size() >= 2) {
                sexMan.setText(fetchFaceResObj.getData().getSexdata().get(1).getValue() + "(" + FloatUtil.keepPoint2(fetchFaceResObj.getData().getSexdata().get(1).getValue() * 100.0f / fetchFaceResObj.getData().getTotalnum()) + "%)");
                sexWoman.setText(fetchFaceResObj.getData().getSexdata().get(0).getValue() + "(" + FloatUtil.keepPoint2(fetchFaceResObj.getData().getSexdata().get(0).getValue() * 100.0f / fetchFaceResObj.getData().getTotalnum()) + "%)");
            } else {
                sexMan.setText("0(0%)");
                sexWoman.setText("0(0%)");
            }
            // A zero member count skips the division and shows zeros. Otherwise the share is
            // computed the same way as the age figures.
            if (fetchFaceResObj.getData().getMember() != 0) {
                vip_man.setText(fetchFaceResObj.getData().getMember() + "(" + FloatUtil.keepPoint2(fetchFaceResObj.getData().getMember() * 100.0f / fetchFaceResObj.getData().getTotalnum()) + "%)");
            } else {
                vip_man.setText("0(0%)");
            }
            // The repeat count is handled the same way and fills the return_man view.
            if (fetchFaceResObj.getData().getRepeat() != 0) {
                return_man.setText(fetchFaceResObj.getData().getRepeat() + "(" + FloatUtil.keepPoint2(fetchFaceResObj.getData().getRepeat() * 100.0f / fetchFaceResObj.getData().getTotalnum()) + "%)");
            } else {
                return_man.setText("0(0%)");
            }
        }
        // This runs after the face block, so when both responses are present, the values written
        // here replace the ones written above.
        crowdBlock:
        if (crowdOtherRes != null && crowdOtherRes.getData() != null) {
            count.setText("" + crowdOtherRes.getData().getTotalnum());
            // Leaving this block here avoids dividing by a zero total and skips the visit-count
            // rows; the stay and per-period sections still run.
            if (crowdOtherRes.getData().getTotalnum() == 0) {
                customerdetailOldman.setText("0(0%)");
                customerdetailMidMan.setText("0(0%)");
                customerdetailYungMan.setText("0(0%)");
                customerdetailYouMan.setText("0(0%)");
                sexMan.setText("0(0%)");
                sexWoman.setText("0(0%)");
                break crowdBlock;
            }
            if (crowdOtherRes.getData().getAgedata() != null && crowdOtherRes.getData().getAgedata().size() >= 4) {
                customerdetailOldman.setText(crowdOtherRes.getData().getAgedata().get(3).getValue() + "(" + FloatUtil.keepPoint2(crowdOtherRes.getData().getAgedata().get(3).getValue() * 100.0f / crowdOtherRes.getData().getTotalnum()) + "%)");
                customerdetailYungMan.setText(crowdOtherRes.getData().getAgedata().get(1).getValue() + "( " + FloatUtil.keepPoint2(crowdOtherRes.getData().getAgedata().get(1).getValue() * 100.0f / crowdOtherRes.getData().getTotalnum()) + "%)");
                customerdetailMidMan.setText(crowdOtherRes.getData().getAgedata().get(2).getValue() + "( " + FloatUtil.keepPoint2(crowdOtherRes.getData().getAgedata().get(2).getValue() * 100.0f / crowdOtherRes.getData().getTotalnum()) + "%)");
                customerdetailYouMan.setText(crowdOtherRes.getData().getAgedata().get(0).getValue() + "(" + FloatUtil.keepPoint2(crowdOtherRes.getData().getAgedata().get(0).getValue() * 100.0f / crowdOtherRes.getData().getTotalnum()) + "%)");
            } else {
                customerdetailOldman.setText("0(0%)");
                customerdetailMidMan.setText("0(0%)");
                customerdetailYungMan.setText("0(0%)");
                customerdetailYouMan.setText("0(0%)");
            }
            if (crowdOtherRes.getData().getSexdata() != null && crowdOtherRes.getData().getSexdata().size() >= 2) {
                sexMan.setText(crowdOtherRes.getData().getSexdata().get(1).getValue() + "(" + FloatUtil.keepPoint2(crowdOtherRes.getData().getSexdata().get(1).getValue() * 100.0f / crowdOtherRes.getData().getTotalnum()) + "%)");
                sexWoman.setText(crowdOtherRes.getData().getSexdata().get(0).getValue() + "(" + FloatUtil.keepPoint2(crowdOtherRes.getData().getSexdata().get(0).getValue() * 100.0f / crowdOtherRes.getData().getTotalnum()) + "%)");
            } else {
                sexMan.setText("0(0%)");
                sexWoman.setText("0(0%)");
            }
            // Visit-count rows need X and Y lists of equal, nonzero length. Each X entry is
            // formatted into the custom_detail_count_tostore string for the title, and the Y entry
            // at the same index becomes the data text.
            if (crowdOtherRes.getData().getYData() != null && crowdOtherRes.getData().getXData() != null
                    && crowdOtherRes.getData().getYData().size() == crowdOtherRes.getData().getXData().size() && crowdOtherRes.getData().getYData().size() > 0) {
                all_to_store_ci.setVisibility(View.VISIBLE);
                // More than five entries: only five rows are added now, and the more image appends
                // the rest.
                if (crowdOtherRes.getData().getXData().size() > 5) {
                    all_to_store_ci_more.setVisibility(View.VISIBLE);
                    // The handler hides the image before appending, so the remaining rows can be
                    // added only once. For example, with 8 entries it adds indexes 5, 6 and 7
                    // after the first five rows already in to_store_ci.
                    all_to_store_ci_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            all_to_store_ci_more.setVisibility(View.GONE);
                            for (int i = 5; i < crowdOtherRes.getData().getYData().size(); i++) {
                                String titleText = getString(R.string.custom_detail_count_tostore, "" + String.valueOf(crowdOtherRes.getData().getXData().get(i)));
                                String data = "" + String.valueOf(crowdOtherRes.getData().getYData().get(i));
                                CustomerDetailItem customerDetailItem = new CustomerDetailItem(CustomerdetailActivity.this);
                                customerDetailItem.setTitleText(titleText);
                                customerDetailItem.setDataText(data);
                                customerDetailItem.showBottomLine();
                                to_store_ci.addView(customerDetailItem);
                            }
                        }
                    });
                }
                // The break at index 5 limits the first display to rows 0 to 4. The row format
                // must stay the same as in the click handler above.
                for (int i = 0; i < crowdOtherRes.getData().getYData().size(); i++) {
                    if (i == 5) break;
                    String titleText = getString(R.string.custom_detail_count_tostore, "" + String.valueOf(crowdOtherRes.getData().getXData().get(i)));
                    String dataText = "" + String.valueOf(crowdOtherRes.getData().getYData().get(i));
                    CustomerDetailItem customerDetailItem = new CustomerDetailItem(this);
                    customerDetailItem.setTitleText(titleText);
                    customerDetailItem.setDataText(dataText);
                    customerDetailItem.showBottomLine();
                    to_store_ci.addView(customerDetailItem);
                }
            }
        }

        // Stay rows need a nonempty x_stay with y1_stay of the same length. Each row's share is an
        // integer percentage of the sum of y1_stay.
        if (x_stay != null && x_stay.size() > 0 && y1_stay.size() == x_stay.size()) {
            all_stay_L.setVisibility(View.VISIBLE);
            int stayTotal = 0;
            for (Integer integer : y1_stay) {
                stayTotal += integer;
            }
            for (int i = 0; i < x_stay.size(); i++) {
                CustomerDetailItem customerDetailItem = new CustomerDetailItem(this);
                customerDetailItem.setTitleText(x_stay.get(i));
                // A zero sum would make the division fail, so every row shows zeros instead.
                if (stayTotal == 0) {
                    customerDetailItem.setDataText("0(0%)");
                } else {
                    // Integer division truncates. For example, counts [1, 2] sum to 3 and show
                    // "1(33%)" and "2(66%)", so the shares can add up to less than 100.
                    customerDetailItem.setDataText(y1_stay.get(i) + "(" + y1_stay.get(i) * 100 / stayTotal + "%)");
                }
                customerDetailItem.showBottomLine();
                stay_L.addView(customerDetailItem);
            }
        }
        // All three count lists must match x_custom in length, since each row reads index i from
        // all four lists.
        if (x_custom != null && x_custom.size() > 0 && y1_custom.size() == x_custom.size() && y2_custom.size() == x_custom.size() && y3_custom.size() == x_custom.size()) {
            all_to_store_L.setVisibility(View.VISIBLE);
            // As with the visit counts, the first five rows are added now, and the rest are added
            // once the more image is tapped.
            if (x_custom.size() > 5) {
                all_to_store_L_more.setVisibility(View.VISIBLE);
                all_to_store_L_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        all_to_store_L_more.setVisibility(View.GONE);
                        for (int i = 5; i < x_custom.size(); i++) {
                            CustomerToStoreDetailItem customerDetailItem = new CustomerToStoreDetailItem(CustomerdetailActivity.this);
                            // With exactly 24 labels, each title becomes a range from its label to
                            // the next one, and the last wraps around to label 0 (x_custom[23] +
                            // "-" + x_custom[0]). With any other count the label is shown alone.
                            if (x_custom.size() == 24) {
                                if (i == x_custom.size() - 1) {
                                    customerDetailItem.setTitleText(x_custom.get(i) + "-" + x_custom.get(0));
                                } else {
                                    customerDetailItem.setTitleText(x_custom.get(i) + "-" + x_custom.get(i + 1));
                                }
                            } else {
                                customerDetailItem.setTitleText(x_custom.get(i));
                            }
                            customerDetailItem.setDataText1(y1_custom.get(i) + "");
                            // A period with zero visitors gets an empty second line, because both
                            // percentages below divide by y1.
                            if (y1_custom.get(i) == 0) {
                                customerDetailItem.setDataText2("");
                            } else {
                                // Return and member shares are integer percentages of that
                                // period's visitors. For example, y1 = 8, y2 = 3 and y3 = 2 give
                                // 37% and 25%.
                                customerDetailItem.setDataText2(getString(R.string.user_attr_return) + y2_custom.get(i) * 100 / y1_custom.get(i) + "%," + getString(R.string.cusotmer_analysis_vip) + y3_custom.get(i) * 100 / y1_custom.get(i) + "%");
                            }
                            customerDetailItem.showBottomLine();
                            custom_count_L.addView(customerDetailItem);
                        }
                    }
                });
            }
            // Builds rows 0 to 4 with the same title and percentage rules as the click handler;
            // changes to one must be repeated in the other.
            for (int i = 0; i < x_custom.size(); i++) {
                if (i == 5) break;
                CustomerToStoreDetailItem customerDetailItem = new CustomerToStoreDetailItem(this);
                if (x_custom.size() == 24) {
                    if (i == x_custom.size() - 1) {
                        customerDetailItem.setTitleText(x_custom.get(i) + "-" + x_custom.get(0));
                    } else {
                        customerDetailItem.setTitleText(x_custom.get(i) + "-" + x_custom.get(i + 1));
                    }
                } else {
                    customerDetailItem.setTitleText(x_custom.get(i));
                }
                customerDetailItem.setDataText1(y1_custom.get(i) + "");
                if (y1_custom.get(i) == 0) {
                    customerDetailItem.setDataText2("");
                } else {
                    customerDetailItem.setDataText2(getString(R.string.user_attr_return) + y2_custom.get(i) * 100 / y1_custom.get(i) + "%," + getString(R.string.cusotmer_analysis_vip) + y3_custom.get(i) * 100 / y1_custom.get(i) + "%");
                }
                customerDetailItem.showBottomLine();
                custom_count_L.addView(customerDetailItem);
            }
        }

    }
}
