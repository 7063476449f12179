package com.hikvision.ivms87a0.function.devicemng.reslist.view;

import com.hikvision.ivms87a0.function.devicemng.list.bean.ObjDetector;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceResource;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceRes;

import java.util.List;

/**
 * Callbacks a presenter uses to report resource list, rename and setting results to this screen.
 */
public interface IDeviceResView {
    /**
     * 获取资源
     * @param deviceResList
     */
    void getDeviceResListSuccess(List<ObjDeviceRes> deviceResList);
    /**
     * Counterpart of getDeviceResListSuccess, carrying the error code and message.
     */
    void getDeviceResListFail(String errorCode, String msg);

    /**
     * 鉴权以及返回的资源列表
     * @param rList 返回的资源列表
     * @param dList 返回的关联资源
     */
    void resetResList(List<ObjDeviceResource> rList, List<ObjDetector> dList);

    /**
     * 获取权限失败
     * @param errorCode
     * @param msg
     */
    void getResListFail(String errorCode, String msg);

    /**
     * 设置完成以后刷新列表
     */
    void refreshComplete();

    /**
     * 重命名失败
     * @param errorCode 错误码
     * @param msg 错误信息
     */
    void renameFail(String errorCode, String msg);

    /**
     * 重命名成功
     * @param newName
     * @param resId
     */
    void renameSuccess(String newName, String resId);

    /**
     * Outcome of a setting change; the failure carries only a message, no error code.
     */
    void setFail(String msg);
    void setSuccess();
}
