// Stand-in for the camera-cloud open SDK's com.videogo.exception.BaseException: an SDK call failed, with
// the SDK error code and its ErrorInfo.
package com.videogo.exception;

import com.videogo.errorlayer.ErrorInfo;

public class BaseException extends Exception {
    private final int mErrorCode;
    private final ErrorInfo mErrorInfo;

    public BaseException(String message, int errorCode) {
        super(message);
        mErrorCode = errorCode;
        mErrorInfo = new ErrorInfo(errorCode, message);
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public ErrorInfo getObject() {
        return mErrorInfo;
    }
}
