// Stand-in for the camera-cloud open SDK's com.videogo.exception.PlaySDKException: a player failure.
package com.videogo.exception;

public class PlaySDKException extends Exception {
    public PlaySDKException(String message) {
        super(message);
    }
}
