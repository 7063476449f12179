/*
 * Stand-in for iFlytek MSC (com.iflytek.cloud.InitListener), a vendor SDK no registry serves.
 * Told the result of creating a recognizer or dialog; 0 is success.
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
