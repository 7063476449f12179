package com.hikvision.ivms87a0.function.msgcenter.biz;

/**
 * Result of marking one message read; onSuccess gets back the list position given to start().
 */
public interface IOnHasReadLsn {
    void onSuccess(int position);

    void onFail(String code, String msg);
}
