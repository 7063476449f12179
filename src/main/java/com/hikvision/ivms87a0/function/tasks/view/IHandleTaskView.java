/*
 * Callbacks that receive a loaded list of ObjTask items, or a failure given as three strings:
 * code, msg and eMsg.
 */
package com.hikvision.ivms87a0.function.tasks.view;

import com.hikvision.ivms87a0.function.tasks.bean.ObjTask;

import java.util.List;

public interface IHandleTaskView {
    void getHandleTaskSuccess(List<ObjTask> data);
    void getHandleTaskFail(String code, String msg, String eMsg);
}
