/*
 * Callback for logout: success or failure, with no details.
 */
package com.hikvision.ivms87a0.function.mine.view;

public interface IFgMineView {
    void loginOutSuccess();
    void loginOutFail();
}
