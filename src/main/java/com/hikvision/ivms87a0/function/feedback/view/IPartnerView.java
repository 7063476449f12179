/*
 * Screen callbacks for the partner list fetch, called by PartnerPre through its handler;
 * FeedBackAct fills the chooser or flags a retry.
 */
package com.hikvision.ivms87a0.function.feedback.view;

import com.hikvision.ivms87a0.function.feedback.bean.Partner;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;

import java.util.List;

/**
 * 包名：     com.hikvision.ivms87a0.function.feedback.view
 */
public interface IPartnerView {
    void onGetPartnerSuccess(List<Partner> partnerList);
    void onGetPartnerFail(BaseFailObj baseFailObj);
}
