/*
 * Implements the statistics View with methods that ignore every result and error, so an
 * implementer can override only what it needs.
 */
package com.hikvision.ivms87a0.function.sign.statistics;

import android.content.Context;

import com.hikvision.ivms87a0.function.sign.statistics.bean.SignGroupFetchDataResObj;
import com.hikvision.ivms87a0.function.sign.statistics.bean.SignGroupListResObj;

public class DefaultStatisticsContractView implements StatisticsContract.View{
    @Override public void signGroupListSuccess(SignGroupListResObj signGroupListResObj) {

    }

    @Override public void signGroupListError(String msg) {

    }

    @Override public void fetchDataSuccess(SignGroupFetchDataResObj signGroupFetchDataResObj) {

    }

    @Override public void fetchDataError(String msg) {

    }

    /**
     * Returns null, so a caller that needs a Context must override this.
     */
    @Override public Context getContext() {
        return null;
    }
}
