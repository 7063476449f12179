/*
 * Stand-in for the camera manager of the zxing Android scanner module the app uses
 * (com.google.zxing.activity.CaptureActivity's getCameraManager()), which no registry serves.
 * This machine has no camera: getCamera() is null and the torch cannot be switched.
 */
package com.google.zxing.camera;

import android.hardware.Camera;

public class CameraManager {

    /** The open camera; always null here (no camera). */
    public Camera getCamera() {
        return null;
    }

    /** Turns the torch on; false, as there is no camera. */
    public boolean turnLightOn() {
        return false;
    }

    /** Turns the torch off; false, as there is no camera. */
    public boolean turnLightOff() {
        return false;
    }
}
