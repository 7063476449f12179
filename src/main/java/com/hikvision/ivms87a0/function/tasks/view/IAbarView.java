/*
 * Callbacks that deliver a fetched list of ObjTask items, or a failure described by code, msg and
 * eMsg strings.
 */
package com.hikvision.ivms87a0.function.tasks.view;

import com.hikvision.ivms87a0.function.tasks.bean.ObjTask;

import java.util.List;

public interface IAbarView {

    void getAbarSuccess(List<ObjTask> list);

    void getAbarFail(String code, String msg, String eMsg);
}
