/*
 * Lets the user pick a point of interest near a given position and returns the tapped PoiInfo to
 * the caller. An initial list can come in the Intent; after that, each text change in the search
 * box runs a Baidu nearby search through searchNeayBy. Its PoiSearch reports to onGetPoiResult,
 * which keeps only results within 1000 m of the stored latitude and longitude, measured with
 * getDistance. The kept results go into the shared PoiListAdapter through a Runnable posted on
 * mHandler. An emptied box or a failed search clears the list and shows the noData view.
 */
package com.hikvision.ivms87a0.function.sign.workattendance.storeout;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.widget.edittext.ClearEditText;
import com.hikvision.ivms87a0.widget.softkeyboard.AndroidBug5497WorkaroundNew;

import java.util.ArrayList;
import java.util.List;

public class SearchPOiListAct extends BaseAct {
    @BindView(R.id.cancle)
    TextView cancle;
    @BindView(R.id.select_title)
    ImageView selectTitle;
    @BindView(R.id.edit)
    ClearEditText edit;
    @BindView(R.id.R1)
    RelativeLayout R1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.noData)
    TextView noData;

    /**
     * Search centre, read from the "lat" and "lon" extras; both default to 0 when absent.
     */
    double latitude;
    double longitude;
    /**
     * Initial list from the "poiList" extra; when it is null the adapter is left empty.
     */
    List<PoiInfo> poiInfos;
    PoiListAdapter poiAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_poi_list_act);
        ButterKnife.bind(this);
        latitude = getIntent().getDoubleExtra("lat", 0);
        longitude = getIntent().getDoubleExtra("lon", 0);
        poiInfos = getIntent().getParcelableArrayListExtra("poiList");
        setCustomToolbar(toolbar, 0);
        poiAdapter = new PoiListAdapter(this);
        listView.setAdapter(poiAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a non-null item is handed back: it goes to the caller under the "PoiInfo"
                // key with result code 1001, and the activity then closes.
                if (poiAdapter != null && poiAdapter.getItem(position) != null) {
                    Intent intent = new Intent();
                    intent.putExtra("PoiInfo", (Parcelable) poiAdapter.getItem(position));
                    setResult(1001, intent);
                    finish();
                }
            }
        });
        AndroidBug5497WorkaroundNew.assistActivity(this, null);
        if (poiInfos != null) {
            poiAdapter.setData(poiInfos);
            poiAdapter.notifyDataSetChanged();
        }
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box clears the list and shows noData instead of searching with an empty
                // keyword; any non-empty text, even one character, starts a new nearby search.
                if(s != null){
                    if(s.length() == 0){
                        noData.setVisibility(View.VISIBLE);
                        poiAdapter.setData(new ArrayList<PoiInfo>());
                        poiAdapter.notifyDataSetChanged();
                    } else{
                        //查询
                        searchNeayBy(s.toString());
                    }
                }
            }
        });
    }


    /**
     *  搜索附近位置
     */
    PoiSearch mPoiSearch;

    /**
     * Starts one keyword search around the stored centre, sorted nearest first, with a radius of
     * 1000 and 20 results per page; the answer arrives later in onGetPoiResult.
     */
    private void searchNeayBy(String key) {
        // 释放上一次的搜索模块
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        // 初始化搜索模块，注册事件监听
        mPoiSearch = PoiSearch.newInstance();
        // Every instance reports to the same listener, so results from any search update the same
        // adapter and noData view.
        mPoiSearch.setOnGetPoiSearchResultListener(onGetPoiResult);
        /** 附近检索*/
        PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption();
        poiNearbySearchOption.keyword(key);
        poiNearbySearchOption.sortType(PoiSortType.distance_from_near_to_far);
        poiNearbySearchOption.location(new LatLng(latitude, longitude));
        poiNearbySearchOption.radius(1000);
        // 要求的结果数
        poiNearbySearchOption.pageCapacity(20);
        mPoiSearch.searchNearby(poiNearbySearchOption);
    }

    OnGetPoiSearchResultListener onGetPoiResult = new OnGetPoiSearchResultListener() {
        public void onGetPoiResult(final PoiResult result) {
            //获取POI检索结果
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                log("搜索失败");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        noData.setVisibility(View.VISIBLE);
                        poiAdapter.setData(new ArrayList<PoiInfo>());
                        poiAdapter.notifyDataSetChanged();
                    }
                });
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                if (result.getAllPoi() != null) {
                    log("搜索非null");
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The posted Runnable reads latitude and longitude when it runs, not
                            // when the search was started.
                            LatLng curLatLng = new LatLng(latitude, longitude);
                            List<PoiInfo> poiInfos = result.getAllPoi();
                            List<PoiInfo> res = new ArrayList<>();
                            for (PoiInfo poiInfo : poiInfos) {
                                log("搜索非null  name:" + poiInfo.name + "  add:" + poiInfo.address);
                                // Results without a location are dropped, and the rest are
                                // filtered again here with a strict test. A POI at 999.6 m is
                                // kept, while one at exactly 1000.0 m is discarded.
                                if (poiInfo.location != null && getDistance(poiInfo.location, curLatLng) < 1000) {
                                    res.add(poiInfo);
                                }
                            }
                            // noData is shown whenever nothing survives the filter, even if the
                            // search itself returned results.
                            if( res.size() > 0){
                                noData.setVisibility(View.GONE);
                            } else {
                                noData.setVisibility(View.VISIBLE);
                            }
                            poiAdapter.setData(res);
                            poiAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    // A successful search with no POI list also empties the adapter and shows
                    // noData.
                    log("搜索null");
                    noData.setVisibility(View.VISIBLE);
                    poiAdapter.setData(new ArrayList<PoiInfo>());
                    poiAdapter.notifyDataSetChanged();
                }
            }
        }

        // Detail and indoor results are not used by this screen.
        public void onGetPoiDetailResult(PoiDetailResult result) {
        }

        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the last search instance; earlier ones were already destroyed in searchNeayBy.
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
    }

    @OnClick(R.id.cancle)
    public void onViewClicked() {
        // Bound to the cancle view; because setResult is not called on this path, the caller
        // receives the default cancelled result and no PoiInfo.
        finish();
    }


    /**
     *  获得两点距离（米）
     */
    public double getDistance(LatLng start, LatLng end) {
        // Uses the spherical law of cosines with R in kilometres, after converting degrees to
        // radians by PI/180, and scales the result to metres. Math.min stops rounding from pushing
        // the cosine just above 1, where acos would return NaN. For two identical points the sum
        // can come out as 1.0000000000000002; it is clamped to 1, and acos gives 0 m.
        double R = 6371.0;
        double lat1 = Math.PI / 180 * start.latitude;
        double lat2 = Math.PI / 180 * end.latitude;
        double lon1 = Math.PI / 180 * start.longitude;
        double lon2 = Math.PI / 180 * end.longitude;
        double d = R * Math.acos(Math.min(1.0, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lon2 - lon1)));
        d = d * 1000;
        return d;
    }

}
