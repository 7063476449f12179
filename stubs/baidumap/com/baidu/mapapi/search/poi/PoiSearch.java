// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.poi.PoiSearch. A nearby search answers
// (on the main thread, after the call returns) from the stand-in's local place list: the places
// within the radius whose name or address holds the keyword, nearest first when asked, at most
// pageCapacity of them; none gives RESULT_NOT_FOUND.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.LocalPlaces;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener mListener;
    private boolean mDestroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        mListener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option == null || option.mLocation == null || mDestroyed) {
            return false;
        }
        // the local list is always ordered nearest first, which also serves "comprehensive"
        List<PoiInfo> found = LocalPlaces.near(option.mLocation, option.mRadius, option.mKeyword);
        final PoiResult result = new PoiResult();
        if (found.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.mPois = new ArrayList<>(found.subList(0, Math.min(found.size(), Math.max(1, option.mPageCapacity))));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null && !mDestroyed) {
                    mListener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    /** Stops this search: a result still pending is not delivered. */
    public void destroy() {
        mDestroyed = true;
    }
}
