/*
 * Display side of the record resource screen: the presenter pushes a loaded resource list and then
 * signals that the pull-to-refresh has ended, while a separate method takes the recent-items list.
 */
package com.hikvision.ivms87a0.function.videopatrol.record.view;

import com.hikvision.ivms87a0.function.videopatrol.record.bean.ObjRecordRecently;
import com.hikvision.ivms87a0.function.videopatrol.record.bean.ObjRecordResource;

import java.util.List;

/**
 * Description:  视频录像的资源列表（按门店统一加载）
 */
public interface IRecordView {
    void resetRes(List<ObjRecordResource> list);        //信息显示
    void ResRefreshComplete();                          //刷新完成
    void resetRecently(List<ObjRecordRecently> list);   //最近信息显示
}
