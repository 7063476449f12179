/*
 * Receives a partner list request's outcome: the parsed rows on success, or a failure object with
 * code, message and detail.
 */
package com.hikvision.ivms87a0.function.feedback.biz;

import com.hikvision.ivms87a0.function.feedback.bean.Partner;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;

import java.util.List;

/**
 * 包名：     com.hikvision.ivms87a0.function.feedback.biz
 */
public interface IOnGetPartnerListLsn {
    void onSuccess(List<Partner> partnerList);
    void onFail(BaseFailObj baseFailObj);
}
