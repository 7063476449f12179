/*
 * Shows a paged list of customer visit records that can be filtered by store or area, by arrival
 * date and by customer type. Each filter change or pull-to-refresh resets pageNo and calls
 * reFresh, which builds a CustomerReq from the shared filter fields and hands it to the presenter.
 * Results come back through getListSuccess or getListFail. Load-more instead advances pageNo and
 * sends the row and faceTime of the last loaded record as a cursor. Tapping a record opens a
 * detail screen chosen by that customer's userType.
 */
package com.hikvision.ivms87a0.function.customerreception;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.customerreception.adapter.CustomerAdapter;
import com.hikvision.ivms87a0.function.customerreception.bean.CustomerReq;
import com.hikvision.ivms87a0.function.customerreception.bean.CustomerRes;
import com.hikvision.ivms87a0.function.customerreception.view.IdentityActivity;
import com.hikvision.ivms87a0.function.customerreception.view.visitordetail.VisitorDetailActivity;
import com.hikvision.ivms87a0.function.customerreception.view.visitorsimple.VisitorsimpleActivity;
import com.hikvision.ivms87a0.function.find.view.data.TimePickDialog;
import com.hikvision.ivms87a0.function.selectstore.SelectStoreListAndQuyuAct;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.widget.Dialog.BottomDialog;
import com.hikvision.ivms87a0.mvp.MVPBaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.simple.eventbus.Subscriber;

public class CustomerReceptionActivity extends MVPBaseActivity<CustomerReceptionContract.View, CustomerReceptionPresenter> implements CustomerReceptionContract.View {


    @BindView(R.id.arrive_store_date_tv)
    TextView arrive_store_date_tv;
    @BindView(R.id.arrive_store_date)
    RelativeLayout arriveStoreDate;
    @BindView(R.id.customer_list)
    RecyclerView customerList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.toolbar_down)
    ImageView toolbarDown;
    @BindView(R.id.toolbar_right_tv)
    TextView toolbar_right_tv;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_center)
    TextView toolbarCenter;
    @BindView(R.id.customer_type)
    RelativeLayout customerType;
    @BindView(R.id.customer_type_tv)
    TextView customer_type_tv;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_right)
    ImageView toolbarRight;
    private String curTime;
    private TimePickDialog mTimePickDialog;

    CustomerAdapter customerAdapter;
    String[] types;
    private BottomDialog papersTypeDialog;
    /**
     * 1-based page counter: onLoadMore raises it before requesting, and getListFail lowers it
     * again so the same page is asked for on the next attempt.
     */
    private int pageNo = 1;

    /**
     * "-1" is the all-stores value, which the reset button restores; onActivityResult sets it to
     * null when an area is chosen instead.
     */
    private String storeId = "-1";
    /**
     * Area filter, set only when the picker returned an area; onActivityResult clears whichever of
     * storeId and areaId was not chosen.
     */
    private String areaId = null;
    /**
     * Start and end of the picked day from StringUtil; while both stay null, no date range is
     * sent.
     */
    private String startTime;
    private String endTime;
    /**
     * Boxed so that null can mean no type filter; reset and the last dialog entry both set it to
     * null.
     */
    private Integer userType;
    /**
     * Taken from each successful response and checked by load-more before it asks for another
     * page.
     */
    private boolean isLastPage;
    private LinearLayoutManager layoutmanager;
    /**
     * Cursor of the record the next page should follow; reFresh overwrites it with the last
     * adapter item when the list is not empty.
     */
    private String faceTime;
    private String row;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must precede initData, which reads customerList. autoRefresh runs last
        // because it triggers the OnRefreshListener installed in initView, which performs the
        // first load.
        setContentView(R.layout.customerreception_act);
        // 绑定View
        ButterKnife.bind(this);
        initData();
        initView();
        refreshLayout.autoRefresh();
    }

    private void initView() {
        setCustomToolbar(mToolbar, 0);
        toolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The indicator closes after 1000 ms whatever happens to the request; the response
                // is handled separately by getListSuccess or getListFail.
                refreshlayout.finishRefresh(1000);
                pageNo = 1;
                reFresh(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(1000);
                if (isLastPage) {
                    toastShort(getString(R.string.last_page));
                } else {
                    // Incremented before the request; getListFail undoes it if the page does not
                    // arrive.
                    pageNo++;

                    // findLastCompletelyVisibleItemPosition returns -1 when no item is fully
                    // visible, and the size check keeps the index in range. For example, with 10
                    // loaded items and item 7 fully visible last, row and faceTime come from item
                    // 7.
                    if (customerAdapter != null && layoutmanager != null && layoutmanager.findLastCompletelyVisibleItemPosition() >= 0 && customerAdapter.getDatas().size() > layoutmanager.findLastCompletelyVisibleItemPosition()) {
                        row = (customerAdapter.getDatas().get(layoutmanager.findLastCompletelyVisibleItemPosition())).getRow();
                        faceTime = (customerAdapter.getDatas().get(layoutmanager.findLastCompletelyVisibleItemPosition())).getFaceTime();
                    }
                    reFresh(false);
                }
            }
        });
        toolbarDown.setVisibility(View.VISIBLE);
        toolbarCenter.setText(getString(R.string.paccenger_all_store));
        toolbarCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomerReceptionActivity.this, SelectStoreListAndQuyuAct.class);
                // Request code 123 opens the store/area picker; its answer arrives in
                // onActivityResult.
                startActivityForResult(intent, 123);
            }
        });
        toolbarRight.setVisibility(View.GONE);
        toolbar_right_tv.setVisibility(View.VISIBLE);
        toolbar_right_tv.setText(getString(R.string.stringValue80));
    }

    private void initData() {
        customerAdapter = new CustomerAdapter(CustomerReceptionActivity.this);

        customerAdapter.setOnItemClickLsn(new CustomerAdapter.OnItemClickLsn() {
            @Override
            public void onItem(CustomerRes.CustomerBean customerBean) {
                // Records without a row id are ignored. Type 1 opens VisitorDetailActivity, type 5
                // opens IdentityActivity, and types 3 and 4 open VisitorsimpleActivity with the
                // type passed along. Any other type opens nothing.
                if (customerBean != null && customerBean.getRow() != null) {
                    if (customerBean.getUserType() == 1) {
                        Intent intent = new Intent(CustomerReceptionActivity.this, VisitorDetailActivity.class);
                        intent.putExtra("VIP_ROW", customerBean.getRow());
                        startActivity(intent);
                    } else if (customerBean.getUserType() == 5) {
                        Intent intent = new Intent(CustomerReceptionActivity.this, IdentityActivity.class);
                        intent.putExtra("VIP_ROW", customerBean.getRow());
                        intent.putExtra("CUSTOMER_IDENTITY", 5);
                        startActivity(intent);
                    } else if (customerBean.getUserType() == 3
                            || customerBean.getUserType() == 4) {
                        Intent intent = new Intent(CustomerReceptionActivity.this, VisitorsimpleActivity.class);
                        intent.putExtra("VIP_ROW", customerBean.getRow());
                        intent.putExtra("CUSTOMER_IDENTITY", customerBean.getUserType());
                        startActivity(intent);
                    }
                }
            }
        });
        layoutmanager = new LinearLayoutManager(this);
        customerList.setLayoutManager(layoutmanager);
        customerList.setAdapter(customerAdapter);
        // 人员类型
        ArrayList<String> user_types = new ArrayList<String>();
        user_types.add(mContext.getString(R.string.cusotmer_analysis_vip));
        user_types.add(mContext.getString(R.string.user_type_steal));
        user_types.add(mContext.getString(R.string.user_attr_return));
        user_types.add(mContext.getString(R.string.user_type_customer));
        user_types.add(mContext.getString(R.string.stringValue282));
        types = user_types.toArray(new String[user_types.size()]);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void getListSuccess(CustomerRes customerRes) {
        // A null response or null data changes nothing. The isfirstPage flag decides between
        // replacing the list and appending to it.
        if (customerRes != null && customerRes.getData() != null) {
            isLastPage = customerRes.getData().getIslastPage();
            if (customerRes.getData().getIsfirstPage()) {
                if (customerRes.getData().getRows() != null) {
                    customerAdapter.reset(customerRes.getData().getRows());
                } else {
                    customerAdapter.reset(new ArrayList<CustomerRes.CustomerBean>());
                    // On a first page with no rows the list is emptied, so results from an earlier
                    // filter do not stay on screen.
                    toastShort(getString(R.string.no_data_today));
                }
            } else {
                customerAdapter.addData(customerRes.getData().getRows());
            }
        }

    }

    @Override
    public void getListFail(String msg) {
        // Page 1 is never lowered, so a failed first load leaves the counter at 1.
        if (pageNo != 1) {
            pageNo--;
        }
        toastShort(msg);
    }

    @OnClick({R.id.customer_type, R.id.arrive_store_date,
            R.id.toolbar_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.arrive_store_date:
                // 到店时间
                showDatePickerDialog("", new TimePickDialog.OnOkClickListener() {
                    @Override
                    public void onOkClick(String strTime, int year, int monthOfYear, int dayOfMonth) {
                        mTimePickDialog.dismiss();
                        Calendar calendar = Calendar.getInstance();
                        // The dialog reports a 1-based month while Calendar counts from 0, so
                        // month 3 becomes Calendar index 2. The text below keeps the 1-based
                        // value.
                        calendar.set(year , monthOfYear - 1, dayOfMonth);
                        startTime = StringUtil.getStart_str(calendar);
                        endTime = StringUtil.getEnd_str(calendar);
                        arrive_store_date_tv.setText(year + "/" + monthOfYear + "/" + dayOfMonth);
                        // A new date starts again from page 1 with the first-page request type.
                        pageNo = 1;
                        reFresh(true);
                        P.I(year + " " + monthOfYear + "  " + dayOfMonth);
                    }
                });
                break;

            case R.id.customer_type:
                // The dialog and its listener are built once and reused; later clicks only show it
                // again.
                if (papersTypeDialog == null && types != null) {
                    papersTypeDialog = BottomDialog.newInstance(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Worked example: position 0 gives 1; position 2 gives 2 + 2 = 4
                            // (user_attr_return); position 4 falls into the else branch as 0, so
                            // the default case resets the label and the filter to null.
                            if (position == 0) {
                                userType = position + 1;
                            } else if (position > 0 && position < 4) {
                                userType = position + 2;
                            } else {
                                userType = 0;
                            }
                            switch (userType) {
                                case 1:
                                    customer_type_tv.setText(mContext.getString(R.string.cusotmer_analysis_vip));
                                    break;
                                case 2:
                                    customer_type_tv.setText(mContext.getString(R.string.user_type_member));
                                    break;
                                case 3:
                                    customer_type_tv.setText(mContext.getString(R.string.user_type_steal));
                                    break;
                                case 4:
                                    customer_type_tv.setText(mContext.getString(R.string.user_attr_return));
                                    break;
                                case 5:
                                    customer_type_tv.setText(mContext.getString(R.string.user_type_customer));
                                    break;
                                default:
                                    customer_type_tv.setText(mContext.getString(R.string.customer_type));
                                    userType = null;
                                    break;
                            }

                            papersTypeDialog.dismiss();
                            // autoRefresh goes through the OnRefreshListener, which resets pageNo
                            // to 1 before reloading with the new type.
                            refreshLayout.autoRefresh();

                        }
                    }, types);
                }
                papersTypeDialog.show(getSupportFragmentManager(), "papersTypeDialog");
                break;

            case R.id.toolbar_right_tv:
                // Clears every filter back to its starting value (all stores, no area, no dates,
                // no type), resets the labels, then reloads through the refresh listener.
                pageNo = 1;
                storeId = "-1";
                areaId = null;
                endTime = null;
                startTime = null;
                userType = null;
                arrive_store_date_tv.setText(getString(R.string.arrive_store_date));
                customer_type_tv.setText(getString(R.string.customer_type));
                toolbarCenter.setText(getString(R.string.paccenger_all_store));
                refreshLayout.autoRefresh();
                break;
        }
    }

    /**
     * The first call builds the dialog on today's date; later calls move the wheels to displayTime
     * using the yyyy-MM-dd pattern. The OK listener is replaced on every call, so only the latest
     * callback runs.
     */
    private void showDatePickerDialog(String displayTime, TimePickDialog.OnOkClickListener listener) {
        if (mTimePickDialog == null) {
            Calendar mCalendar = Calendar.getInstance(Locale.CHINA); //时间选择器对话框
            int mYear = mCalendar.get(Calendar.YEAR);
            // Calendar.MONTH is 0-based, so 1 is added here to match the 1-based months the dialog
            // hands back.
            int mMonthOfYear = mCalendar.get(Calendar.MONTH) + 1;
            int mDayOfMonth = mCalendar.get(Calendar.DAY_OF_MONTH);
            curTime = String.format(Locale.CHINA, "%d-%02d-%02d", mYear, mMonthOfYear, mDayOfMonth);
            mTimePickDialog = new TimePickDialog(mContext, mYear, mMonthOfYear, mDayOfMonth);
            mTimePickDialog.setCanceledOnTouchOutside(true);
            mTimePickDialog.getWindow().setGravity(Gravity.BOTTOM);
            mTimePickDialog.setWheelDayDis(false);
            mTimePickDialog.setWheelMonthDis(false);
            mTimePickDialog.setWheelYearDis(false);
        } else {
            mTimePickDialog.setWheelTime(displayTime, "yyyy-MM-dd");
        }
        mTimePickDialog.setOnOkClickListener(listener);
        mTimePickDialog.showTextYMD();
        mTimePickDialog.show();
    }

    /**
     * isFresh true asks for the first page with type "default" and ignores pageNo. false asks for
     * pageNo with type "next" and a row/faceTime cursor.
     */
    private void reFresh(boolean isFresh) {
        CustomerReq customerReq = new CustomerReq();
        if (isFresh) {
            customerReq.setType("default");
            customerReq.setPageNo(1);
        } else {
            customerReq.setType("next");
            customerReq.setPageNo(pageNo);
            customerReq.setFaceTime(faceTime);
            customerReq.setRow(row);
            // When records are loaded, the cursor is taken from the last item in the adapter,
            // replacing the values set just above.
            if (customerAdapter != null && customerAdapter.getDatas() != null && customerAdapter.getDatas().size() > 0) {
                customerReq.setRow(customerAdapter.getDatas().get(customerAdapter.getDatas().size() - 1).getRow());
                customerReq.setFaceTime(customerAdapter.getDatas().get(customerAdapter.getDatas().size() - 1).getFaceTime());
            }
        }
        // Every request asks for 10 records and carries all current filters, so the filters apply
        // to first pages and later pages alike.
        customerReq.setPageSize(10);
        customerReq.setAreaId(areaId);
        customerReq.setStoreId(storeId);
        customerReq.setUserType(userType);
        customerReq.setStartTime(startTime);
        customerReq.setEndTime(endTime);
        mPresenter.getCustomerList(customerReq);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            boolean isQuyu = data.getBooleanExtra("isQuyu", false);
            if (isQuyu) {
                storeId = null;
                areaId = data.getStringExtra("NodeId");

            } else {
                storeId = data.getStringExtra("NodeId");
                areaId = null;
            }
            String name = data.getStringExtra("NodeName");
            toolbarCenter.setText(name);
            pageNo = 1;
            reFresh(true);
        }

    }

    /**
     * An EventBus event with this tag reloads the list from page 1 through the refresh listener.
     */
    @Subscriber(tag = "TAG_REFRESH_VIPINFO_SUCCESS")
    public void refresh(Object o) {
        refreshLayout.autoRefresh();
    }
}
