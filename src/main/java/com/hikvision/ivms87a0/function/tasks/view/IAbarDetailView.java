/*
 * Callbacks AbarDetailPre calls with either the response or a three-string failure.
 */
package com.hikvision.ivms87a0.function.tasks.view;

import com.hikvision.ivms87a0.function.tasks.bean.AbarDetailResponse;

public interface IAbarDetailView {
    void onAbarDetailFail(String code, String reason, String detailReason);

    void onAbarDetailSuccess(AbarDetailResponse response);
}
