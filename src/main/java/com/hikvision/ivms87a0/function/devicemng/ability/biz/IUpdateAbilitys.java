/*
 * Receives the result of an ability status update, either a bare success or an error code and
 * message.
 */
package com.hikvision.ivms87a0.function.devicemng.ability.biz;

public interface IUpdateAbilitys {

    void onSuccess();
    void onFail(String errorCode, String msgVal);
}
