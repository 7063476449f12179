/*
 * Home screen: fetches the module configuration, then takes one location fix, then builds a
 * vertical list of item views from module codes. getDataError and a getDataSuccess with data call
 * startGps; success first replaces codeList. The location listener stores the coordinates and
 * calls getItemList, which rebuilds viewList as a hidden PushItem, one item per known code and a
 * final ConfigItem. pushItemLayout fills the PushItem with today's customer rows. Bus events
 * change codes, re-render items or reload rows, and scrolling the app bar fades the header and
 * opens or closes the search bar.
 */
package com.hikvision.ivms87a0.function.first;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.base.BaseBiz;
import com.hikvision.ivms87a0.db.litepal.table.Store;
import com.hikvision.ivms87a0.function.customerreception.bean.CustomerReq;
import com.hikvision.ivms87a0.function.customerreception.bean.CustomerRes;
import com.hikvision.ivms87a0.function.customerreception.biz.CustomerReceptionBiz;
import com.hikvision.ivms87a0.function.first.bean.FetchModuleConfigRes;
import com.hikvision.ivms87a0.function.first.item.ConfigItem;
import com.hikvision.ivms87a0.function.first.item.FirstItem;
import com.hikvision.ivms87a0.function.first.item.KaopinItem;
import com.hikvision.ivms87a0.function.first.item.KeliuItem;
import com.hikvision.ivms87a0.function.first.item.KequnItem;
import com.hikvision.ivms87a0.function.first.item.PushItem;
import com.hikvision.ivms87a0.function.first.item.StoreListItem;
import com.hikvision.ivms87a0.function.first.item.ZuijinItem;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.mine.view.update_info.UpdateInfoListAct;
import com.hikvision.ivms87a0.function.mine.view.update_info.UpdateInfoTool;
import com.hikvision.ivms87a0.function.selectstore.SelectStoreListAct;
import com.hikvision.ivms87a0.function.store.Spf_MyLocation;
import com.hikvision.ivms87a0.function.store.storelist.biz.IOnStoreListResultLsn;
import com.hikvision.ivms87a0.function.store.storelist.biz.StoreBiz;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.Dip2PXUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.search.SearchBarView;
import com.hikvision.ivms87a0.mvp.MVPBaseFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as its own FirstContract.View, so presenter callbacks land on the methods below, and as the
 * app bar offset listener.
 */
public class FirstFragment extends MVPBaseFragment<FirstContract.View, FirstPresenter> implements FirstContract.View, AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.searchbarview)
    SearchBarView searchbarview;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;

    @BindView(R.id.viewList)
    LinearLayout viewList;

    /**
     * Items currently shown in viewList below the PushItem; rebuilt by getItemList and walked on
     * refresh, on the collection event and in onDestroyView.
     */
    List<FirstItem> firstItemList;

    @BindView(R.id.new_version)
    ImageView new_version;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.company)
    TextView company;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipe_containter;

    /**
     * Set in init and released in onDestroyView, which calls unbind without a null check, so init
     * must have run first.
     */
    Unbinder unbinder;

    /**
     * Created in init, started only by startGps, and stopped both by the listener after one result
     * and in onDestroyView.
     */
    public LocationClient mLocationClient = null;
    /**
     * Module codes last chosen; null until getDataSuccess fills it from the response or an
     * onItemChange event splits a comma list.
     */
    String[] codeList = null;
    private StoreBiz mStoreBiz;
    /**
     * 我的位置监听器
     **/
    private BDLocationListener myMapLicationListener = new BDLocationListener() {
        // Handles one location result: it stops and detaches the client first so no further
        // results arrive, then posts the view work and the item rebuild to mHandler.
        @Override
        public void onReceiveLocation(final BDLocation location) {
            // 定位到位置就停止定位
            if (mLocationClient != null) {
                mLocationClient.stop();
                mLocationClient.unRegisterLocationListener(myMapLicationListener);
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    hideWait();
                    // A null location, or a latitude or longitude not above zero, is stored as
                    // 0,0; !(x > 0) also rejects NaN, and a longitude of -0.1 counts as a failure,
                    // so only positive coordinates are kept.
                    if (location == null || !(location.getLatitude() > 0) || !(location.getLongitude() > 0)
                            || location.getLatitude() == Double.MIN_VALUE || location.getLatitude() == Double.MIN_VALUE) {
                        Spf_MyLocation.setLat(mContext, 0);
                        Spf_MyLocation.setLon(mContext, 0);
                        P.I("百度定位, 未定位成功");
                    } else {
                        P.I("百度定位, lat=" + location.getLatitude() + ",lon" + location.getLongitude());
                        Spf_MyLocation.setLat(mContext, location.getLatitude());
                        Spf_MyLocation.setLon(mContext, location.getLongitude());
                    }
                    // With no codes from the config or from an item-change event, all five
                    // built-in codes are shown.
                    if (codeList == null) {
                        codeList = new String[]{"1", "2", "3", "4", "5"};
                    }
                    // The items appear only after the location step finishes or fails, since this
                    // and onItemChange are the only callers of getItemList.
                    getItemList(codeList);

                }
            });
        }
    };

    @Override
    public int setLayout() {
        return R.layout.first_frg;
    }

    @Override
    public void init(android.view.View view) {
        EventBus.getDefault().register(this);
        // Binding comes before setCustomToolbar and initView, which use the bound fields.
        unbinder = ButterKnife.bind(this, view);
        ((BaseAct) getActivity()).setCustomToolbar(toolbar);
        toolbar.setNavigationIcon(null);
        // Area names over 16 characters are cut: a 20-character name shows its first 16 characters
        // followed by "...".
        if (Spf_LoginInfo.getAreaName(mContext).length() > 16) {
            String n = Spf_LoginInfo.getAreaName(mContext);
            company.setText(n.substring(0, 16) + "...");
        } else {
            company.setText(Spf_LoginInfo.getAreaName(mContext));
        }
        initView();
        // The client gets the listener registered but is not started here; startGps starts it once
        // getData reports back.
        mLocationClient = new LocationClient(getActivity().getApplicationContext());
        mLocationClient.registerLocationListener(myMapLicationListener);
        // Starts the chain: getData's success or error callback calls startGps, whose listener
        // calls getItemList.
        mPresenter.getData();
        mStoreBiz = new StoreBiz();
        // The store list is used only to save the first store's distance in the login preferences,
        // or an empty string when the list is empty or its first entry is null; failure and error
        // just show a toast.
        mStoreBiz.loadStoreList(Spf_LoginInfo.getLoginUsn(mContext), new IOnStoreListResultLsn() {

            @Override
            public void onSuccess(ArrayList<Store> storeList, ArrayList<String> storeImgList) {
                if (storeList.size() > 0 && storeList.get(0) != null) {
                    Spf_LoginInfo.setDistance(mContext, String.valueOf(storeList.get(0).getDistance()));
                } else {
                    Spf_LoginInfo.setDistance(mContext, "");
                }
            }

            @Override
            public void onFail(String code, String msg) {
                Toaster.showShort(mContext, getString(R.string.first_can_not_yao));
            }

            @Override
            public void onError(String e, String response) {
                Toaster.showShort(mContext, getString(R.string.first_can_not_yao));
            }
        });
        // The wait indicator shown here is hidden by getDataSuccess, getDataError and the location
        // listener.
        showWait();
    }

    @Override
    public void onResume() {
        super.onResume();
        // pushItem exists only after getItemList has run, so customer rows reload on resume only
        // once the items are built.
        if (pushItem != null) {
            pushItemLayout();
        }
    }

    @Subscriber(tag = "CHANGE_USERNAME")
    public void onChangeUserName(Object o) {
        // User names over 8 characters are cut to 8 plus "..." after the greeting string.
        if (Spf_LoginInfo.getUserName(mContext).length() > 8) {
            String n = Spf_LoginInfo.getUserName(mContext);
            name.setText(getString(R.string.first_hello) + n.substring(0, 8) + "...");
        } else {
            name.setText(getString(R.string.first_hello) + Spf_LoginInfo.getUserName(mContext));
        }

    }

    /**
     * Restarts a running client, then requests high accuracy, bd09ll coordinates, address and GPS
     * with a scan span of 0; the listener is unregistered before it is registered so it is not
     * added twice.
     */
    private void startGps() {
        // 开启百度定位
        if (mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        int span = 0;
        option.setScanSpan(span);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);

        mLocationClient.setLocOption(option);
        mLocationClient.unRegisterLocationListener(myMapLicationListener);
        mLocationClient.registerLocationListener(myMapLicationListener);
        mLocationClient.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(myMapLicationListener);
        }
        // Each built item is torn down through destory before unbind nulls viewList and the other
        // bound fields.
        if (firstItemList != null && firstItemList.size() > 0) {
            for (FirstItem firstItem : firstItemList) {
                firstItem.destory();
            }
        }
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {

        // The search bar opens store selection with the extra type set to 6.
        searchbarview.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                Intent intent1 = new Intent(mContext, SelectStoreListAct.class);
                intent1.putExtra("type", 6);
                mContext.startActivity(intent1);
            }
        });
        appbarlayout.addOnOffsetChangedListener(this);

        // Pull to refresh refetches the config, which leads again through startGps to a full
        // rebuild of the items, re-renders the current items at once and reloads the customer
        // rows.
        swipe_containter.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getData();
                if (firstItemList != null) {
                    for (FirstItem firstItem : firstItemList) {
                        firstItem.asyRenderData();
                    }
                }
                pushItemLayout();
            }
        });

        // Tapping the new-version badge hides it, clears the stored update flag so initView keeps
        // it hidden next time, and opens the update list with isFirst set.
        new_version.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                new_version.setVisibility(android.view.View.GONE);
                UpdateInfoTool.setUpdate(mContext, false);
                Intent intent = new Intent(mContext, UpdateInfoListAct.class);
                intent.putExtra("isFirst", true);
                startActivity(intent);
            }
        });

        // The badge is left as the layout sets it only while the update flag is set.
        if (!UpdateInfoTool.getUpdate(mContext)) {
            new_version.setVisibility(android.view.View.GONE);
        }
    }

    float alpha = 0.0f;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // alpha is the scrolled fraction of the app bar: offset 0 gives 0, offset -150 with a
        // total range of 300 gives 0.5, and full collapse gives 1; the header texts fade the
        // opposite way.
        alpha = Math.abs((float) verticalOffset / appBarLayout.getTotalScrollRange());
        toolbar.setAlpha(alpha);
        name.setAlpha(1.0f - alpha);
        company.setAlpha(1.0f - alpha);
        new_version.setAlpha(1.0f - alpha);
        // Only the fully collapsed state opens the search bar; every other offset closes it.
        if (alpha >= 1) {
            searchbarview.startOpen();
        } else {
            searchbarview.startClose();
        }
    }

    /**
     * Takes a comma-separated code string, so "1,3,5" becomes codes 1, 3 and 5, and rebuilds the
     * list at once; an empty or null string is ignored.
     */
    @Subscriber(tag = "onItemChange")
    public void onItemChange(String names) {
        if (!TextUtils.isEmpty(names)) {
            codeList = names.split(",");
            getItemList(codeList);
        }
    }

    /**
     * Set when code 2 is built, so its visibility can follow the passenger setting after each
     * rebuild.
     */
    KequnItem kequnItem;
    /**
     * Replaced on every getItemList call; pushItemLayout and showTopList fill it, and their null
     * checks cover calls before the first build.
     */
    PushItem pushItem;

    /**
     * Rebuilds all item views from codes: codes 1 to 5 each add one item in the given order,
     * unknown codes are skipped, repeated codes add repeated items, and a ConfigItem is always
     * appended last.
     */
    private void getItemList(String[] tempS) {
        if (firstItemList != null) {
            firstItemList.clear();
        } else {
            firstItemList = new ArrayList<FirstItem>();
        }


        for (String s : tempS) {
            if (s.equals("1")) {
                firstItemList.add(new KeliuItem(mContext));
            } else if (s.equals("2")) {
                firstItemList.add(kequnItem = new KequnItem(mContext));
            } else if (s.equals("3")) {
                firstItemList.add(new KaopinItem(mContext));
            } else if (s.equals("4")) {
                firstItemList.add(new ZuijinItem(mContext));
            } else if (s.equals("5")) {
                firstItemList.add(new StoreListItem(mContext));
            }
        }

        firstItemList.add(new ConfigItem(mContext));

        // Old views are removed and a fresh hidden PushItem goes first, so it sits above every
        // module item until pushItemLayout shows it.
        viewList.removeAllViews();
        pushItem = new PushItem(mContext);
        pushItem.setVisibility(android.view.View.GONE);
        viewList.addView(pushItem);
        for (int i = 0; i < firstItemList.size(); i++) {
            FirstItem firstItem = firstItemList.get(i);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every item gets a 12dp top margin; only the last one, which is always the
            // ConfigItem, also gets an 8dp bottom margin.
            lp.setMargins(0, Dip2PXUtil.dip2px(mContext, 12), 0, i == firstItemList.size() - 1 ? Dip2PXUtil.dip2px(mContext, 8) : 0);
            firstItem.setLayoutParams(lp);
            viewList.addView(firstItem);
        }
        pushItemLayout();

        // KequnItem is hidden when isHidenPassengerSet returns false and shown when it returns
        // true.
        if (kequnItem != null) {
            if (!Spf_LoginInfo.isHidenPassengerSet(mContext)) {
                kequnItem.setVisibility(android.view.View.GONE);
            } else {
                kequnItem.setVisibility(android.view.View.VISIBLE);
            }
        }
    }

    @Override
    public void getDataSuccess(FetchModuleConfigRes fetchModuleConfigRes) {
        // Refreshing and waiting stop first, so both end even when the response carries no data.
        swipe_containter.setRefreshing(false);
        hideWait();
        // With no data startGps is not called, so the items are not rebuilt from this response.
        if (fetchModuleConfigRes == null || fetchModuleConfigRes.getData() == null) {
            return;
        }

        // codeList becomes the module codes in response order; a null module list keeps the
        // previous codes, and an empty one leaves no codes, so only the ConfigItem is built.
        if (fetchModuleConfigRes.getData().getAddedModule() != null) {
            codeList = new String[fetchModuleConfigRes.getData().getAddedModule().size()];
            for (int i = 0; i < fetchModuleConfigRes.getData().getAddedModule().size(); i++) {
                codeList[i] = fetchModuleConfigRes.getData().getAddedModule().get(i).getModuleCode();
            }
        }
        startGps();
    }

    @Override
    public void getDataError(String msg) {
        // On error the previous codeList, or the default five, is used once the location step
        // ends.
        startGps();
        swipe_containter.setRefreshing(false);
        hideWait();
    }

    /**
     * Only StoreListItem and ZuijinItem instances re-render on this event.
     */
    @Subscriber(tag = "TAG_REFRESH_MYINFO_COLLECTION")
    public void refreshList(Object o) {
        if (firstItemList != null) {
            for (FirstItem firstItem : firstItemList) {
                if (firstItem instanceof StoreListItem || firstItem instanceof ZuijinItem) {
                    firstItem.asyRenderData();
                }
            }
        }
    }

    @Subscriber(tag = "PUSH_FIRST_ITEM")
    public void addPushItem(Object o) {
        pushItemLayout();
    }

    /**
     * Requests page 1 of 3 customer rows with store "-1", type "default" and list type "1", then
     * passes the rows stamped after today's midnight to showTopList; an empty result hides the
     * PushItem, and errors only show a toast.
     */
    private void pushItemLayout() {
        CustomerReq customerReq = new CustomerReq();
        customerReq.setPageNo(1);
        customerReq.setPageSize(3);
        customerReq.setStoreId("-1");
        customerReq.setType("default");
        customerReq.setListType("1");
        CustomerReceptionBiz customerReceptionBiz = new CustomerReceptionBiz(new BaseBiz.CallBack() {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    CustomerRes customerRes = (CustomerRes) o;
                    if (customerRes.getData() != null && customerRes.getData().getRows() != null && customerRes.getData().getRows().size() != 0) {
                        List<CustomerRes.CustomerBean> customerBeans = customerRes.getData().getRows();
                        List<CustomerRes.CustomerBean> todayList = new ArrayList<CustomerRes.CustomerBean>();
                        // Hours, minutes and seconds are zeroed but not milliseconds, so a row
                        // stamped exactly 00:00:00 today falls before nowDate and is left out.
                        Calendar today = Calendar.getInstance();
                        today.set(Calendar.HOUR_OF_DAY, 0);
                        today.set(Calendar.MINUTE, 0);
                        today.set(Calendar.SECOND, 0);
                        Date nowDate = today.getTime();
                        // Face times must match yyyy/MM/dd HH:mm:ss; a row that fails to parse is
                        // skipped.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                        for (CustomerRes.CustomerBean bean : customerBeans) {
                            try {
                                Date date = sdf.parse(bean.getFaceTime());
                                if (nowDate.before(date)) {
                                    todayList.add(bean);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        showTopList(todayList);
                    } else if (pushItem != null) {
                        pushItem.setVisibility(android.view.View.GONE);
                    }

                }
            }

            @Override
            public void onError(String code, String msg) {
                Toaster.showShort(mContext, msg);
            }
        });
        customerReceptionBiz.getCustomerList(customerReq);
    }

    /**
     * Keeps at most the first 3 rows; a list shorter than 4 is copied whole.
     */
    private void showTopList(List<CustomerRes.CustomerBean> customerBeans) {
        List<CustomerRes.CustomerBean> needBeans = new ArrayList<CustomerRes.CustomerBean>();
        if (customerBeans.size() < 4) {
            needBeans.addAll(customerBeans);
        } else {
            for (int i = 0; i < 3; i++) {
                needBeans.add(customerBeans.get(i));
            }
        }
        if (pushItem != null) {
            // With at least one row, the adapter is refilled, and the final visibility follows
            // isHidenReceptionSet: the item shows only when it returns true.
            if (needBeans.size() == 0) {
                pushItem.setVisibility(android.view.View.GONE);
            } else {
                pushItem.setVisibility(android.view.View.VISIBLE);
                if (pushItem != null && pushItem.pushItemAdapter != null) {
                    pushItem.pushItemAdapter.reSetData(needBeans);
                    pushItem.pushItemAdapter.notifyDataSetChanged();
                }
                if (!Spf_LoginInfo.isHidenReceptionSet(mContext)) {
                    pushItem.setVisibility(android.view.View.GONE);
                } else {
                    pushItem.setVisibility(android.view.View.VISIBLE);
                }

            }
        }
    }

}
