/*
 * Contract for fetching the partner list, delivered to the given listener.
 */
package com.hikvision.ivms87a0.function.feedback.biz;

/**
 * 包名：     com.hikvision.ivms87a0.function.feedback.biz
 * 类描述：   获取合作伙伴列表的接口
 */
public interface IPartnerBiz {
    void getPartnerList(IOnGetPartnerListLsn iOnGetPartnerListLsn);
}
