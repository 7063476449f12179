/*
 * Plays the system camera shutter sound for a capture and the start-of-recording sound for a
 * recording, through one shared instance. getInstance builds that instance on its first call, and
 * playAudioFile picks the sound by type.
 */
package com.hikvision.ivms87a0.function.videopatrol.ezutil;

import android.content.Context;
import android.media.MediaActionSound;

/**
 * 抓图、录像的提示音（系统相机音效）
 */
public class AudioPlayUtil {

    public static final int CAPTURE_SOUND = 0;
    public static final int RECORD_SOUND = 1;

    private static AudioPlayUtil instance = null;

    private final MediaActionSound mediaActionSound;

    private AudioPlayUtil(Context context) {
        mediaActionSound = new MediaActionSound();
        // Both sounds are loaded up front so that the first play does not wait on loading.
        mediaActionSound.load(MediaActionSound.SHUTTER_CLICK);
        mediaActionSound.load(MediaActionSound.START_VIDEO_RECORDING);
    }

    public static synchronized AudioPlayUtil getInstance(Context context) {
        if (instance == null) {
            // Only the application context is passed, so the shared instance does not keep an
            // activity alive.
            instance = new AudioPlayUtil(context.getApplicationContext());
        }
        return instance;
    }

    public void playAudioFile(int type) {
        switch (type) {
            case CAPTURE_SOUND:
                mediaActionSound.play(MediaActionSound.SHUTTER_CLICK);
                break;
            case RECORD_SOUND:
                mediaActionSound.play(MediaActionSound.START_VIDEO_RECORDING);
                break;
            // Any type other than the two constants plays nothing.
            default:
                break;
        }
    }
}
