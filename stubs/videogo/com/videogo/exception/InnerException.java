// Stand-in for the camera-cloud open SDK's com.videogo.exception.InnerException: a local SDK failure.
package com.videogo.exception;

public class InnerException extends Exception {
    public InnerException(String message) {
        super(message);
    }
}
