/*
 * Callbacks for a scene tab request: the loaded resource list on success, or a failure object on
 * error.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.ObjResource;
import com.hikvision.ivms87a0.http.bean.BaseFailObj;

import java.util.List;

public interface ISceneView {

    void onGetSceneTab(List<ObjResource> resources);

    void getSceneTabFail(BaseFailObj failObj);
}
