/*
 * Stand-in for iFlytek MSC (com.iflytek.cloud.SpeechError), a vendor SDK no registry serves.
 * An error code with its description.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {

    private final int mErrorCode;
    private final String mDescription;

    public SpeechError(int errorCode, String description) {
        super(description);
        mErrorCode = errorCode;
        mDescription = description;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    /** The description, followed by the error code when withCode is true. */
    public String getPlainDescription(boolean withCode) {
        return withCode ? mDescription + " (error code " + mErrorCode + ")" : mDescription;
    }
}
