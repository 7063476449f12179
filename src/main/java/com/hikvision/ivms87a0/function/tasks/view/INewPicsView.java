/*
 * Receives NewPicsPre's result: the picture list on success, or code, reason and detail on
 * failure.
 */
package com.hikvision.ivms87a0.function.tasks.view;

import com.hikvision.ivms87a0.function.tasks.bean.NewPicsRes;

import java.util.List;

/**
 * 获取最新的图片
 */
public interface INewPicsView {
    void onGetNewPics(List<NewPicsRes.Pic> pics);
    void onGetNewPicsFail(String code, String reason, String detailReason);
}
