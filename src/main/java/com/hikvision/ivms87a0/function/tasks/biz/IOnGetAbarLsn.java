/*
 * Abar task-list callback; AbarBiz calls onSuccess with null, not an empty list, when rows are
 * missing.
 */
package com.hikvision.ivms87a0.function.tasks.biz;

import com.hikvision.ivms87a0.function.tasks.bean.ObjTask;

import java.util.List;

public interface IOnGetAbarLsn {
    public void onSuccess(List<ObjTask> tasks);
    public void onFail(String errorCode, String errorDesc, String responseString);
}
