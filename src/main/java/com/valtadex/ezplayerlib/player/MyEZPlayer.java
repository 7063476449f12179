/*
 * Wraps one EZOpenSDK EZPlayer for a device channel. It keeps the state its callers share: the
 * player, the talk capability, the last device and cloud search results, and the running local
 * recording. Device lookup and record searches each run on a new thread. Their results are posted
 * to the main looper, where state is updated and listeners are called, unless release has set
 * mReleased. creatNewPlayer must succeed before play, sound, talk, capture or record calls do
 * anything. Stopping play or playback, and release, first end a running recording.
 */
package com.valtadex.ezplayerlib.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.valtadex.ezplayerlib.callback.OnCaptureLsn;
import com.valtadex.ezplayerlib.callback.OnCreatePlayerListen;
import com.valtadex.ezplayerlib.callback.OnGetPlayBackLocalLsn;
import com.valtadex.ezplayerlib.callback.OnGetPlayCloudBackLocalLsn;
import com.valtadex.ezplayerlib.callback.OnRecordLsn;
import com.valtadex.ezplayerlib.util.ErrorCodeUtil;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One camera's player over EZOpenSDK. creatNewPlayer looks the device up, reports its picture
 * qualities and builds the EZPlayer (drawing on the SurfaceView given before), after which live
 * play, playback of the searched record files, capture, local recording, sound and talk go through
 * it. The player's status messages (102 play success, 103 play fail, 205 playback success, ...) go
 * to the Handler given to the constructor. All listeners are called on the main thread, after the
 * call that asked returns.
 */
public class MyEZPlayer {
    /** The SDK has not been initialised: callers re-initialise it and try again. */
    public static final int ERROR_SDK_NOT_INIT = -404;
    /**
     * Width in pixels of saved thumbnails. Their height keeps the frame's aspect ratio.
     */
    private static final int THUMBNAIL_WIDTH = 320;

    /** True while a local recording runs. */
    public boolean bIsRecording = false;

    /**
     * Given to each EZPlayer through setHandler, so the player's status messages arrive here.
     */
    private final Handler mHandler;
    private final Context mContext;
    /**
     * Background results are posted here, so fields and listeners are touched only on the main
     * thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private SurfaceView mSurfaceView;
    private EZPlayer mEZPlayer;
    /**
     * Null until a device lookup succeeds.
     */
    private EZConstants.EZTalkbackCapability mTalkCapability;
    /**
     * Replaced, never merged, by each device search, and emptied when a search fails.
     */
    private List<EZDeviceRecordFile> mRecordFileList = new ArrayList<>();
    private List<EZCloudRecordFile> mCloudRecordFileList = new ArrayList<>();
    /**
     * Set while recording and cleared by stopRecord before onFinsh is called.
     */
    private String mRecordFilePath;
    private OnRecordLsn mRecordLsn;
    private Context mAudioContext;
    /** Set by release: a search or lookup that ends later is dropped. */
    private boolean mReleased = false;

    public MyEZPlayer(Handler handler, Context context) {
        mHandler = handler;
        mContext = context;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        mSurfaceView = surfaceView;
        // Binds now if a player exists. Otherwise creatNewPlayer binds the stored surface later.
        if (mEZPlayer != null && surfaceView != null) {
            mEZPlayer.setSurfaceHold(surfaceView.getHolder());
        }
    }

    /**
     * Keeps the context for the player's sound.
     */
    public void initAudio(Context context) {
        mAudioContext = context;
    }

    /**
     * Finds the device, reports its qualities and builds the player; onSuccess once it can play.
     * Errors: -404 when the SDK is not initialised, else the SDK's error code.
     */
    public void creatNewPlayer(final String deviceSerial, final int channelNo, final OnCreatePlayerListen listen) {
        // getDeviceInfo blocks on the network, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final EZOpenSDK sdk = EZOpenSDK.getInstance();
                EZDeviceInfo info = null;
                BaseException error = null;
                if (sdk != null) {
                    try {
                        info = sdk.getDeviceInfo(deviceSerial);
                    } catch (BaseException e) {
                        error = e;
                    }
                }
                // Copied into finals so the posted Runnable can read them.
                final EZDeviceInfo foundInfo = info;
                final BaseException foundError = error;
                mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The player was released while the lookup ran.
                if (mReleased) {
                    return;
                }
                if (sdk == null) {
                    if (listen != null) {
                        listen.onError(ERROR_SDK_NOT_INIT, 0, ErrorCodeUtil.getErrorDetail(ERROR_SDK_NOT_INIT));
                    }
                    return;
                }
                EZDeviceInfo deviceInfo;
                try {
                    if (foundError != null) {
                        // Rethrown so the single catch below reports each SDK error the same way.
                        throw foundError;
                    }
                    deviceInfo = foundInfo;
                } catch (BaseException e) {
                    if (listen != null) {
                        listen.onError(e.getErrorCode(), 0, ErrorCodeUtil.getErrorDetail(e.getErrorCode()));
                    }
                    return;
                }
                mTalkCapability = deviceInfo.isSupportTalk();
                // Reports qualities for each camera whose number matches channelNo.
                for (EZCameraInfo cameraInfo : deviceInfo.getCameraInfoList()) {
                    if (cameraInfo.getCameraNo() == channelNo && listen != null) {
                        listen.onGetVideoQuality(cameraInfo.getVideoQualityInfos(), cameraInfo.getVideoLevel());
                    }
                }
                if (mEZPlayer != null) {
                    // An earlier player is released before being replaced, so repeated calls keep
                    // one player.
                    sdk.releasePlayer(mEZPlayer);
                }
                mEZPlayer = sdk.createPlayer(deviceSerial, channelNo);
                mEZPlayer.setHandler(mHandler);
                if (mSurfaceView != null) {
                    mEZPlayer.setSurfaceHold(mSurfaceView.getHolder());
                }
                if (listen != null) {
                    listen.onSuccess();
                }
            }
                });
            }
        }).start();
    }

    public EZPlayer getEzPlayer() {
        return mEZPlayer;
    }

    /**
     * Null until creatNewPlayer has found the device.
     */
    public EZConstants.EZTalkbackCapability getIsSupportTalk() {
        return mTalkCapability;
    }

    /**
     * Does nothing before creatNewPlayer has built a player.
     */
    public void startRealPlay() {
        if (mEZPlayer != null) {
            mEZPlayer.startRealPlay();
        }
    }

    public void stopRealPlay() {
        // Ends the recording first so its file is closed and onFinsh fires before the stream
        // stops.
        if (bIsRecording) {
            stopRecord();
        }
        if (mEZPlayer != null) {
            mEZPlayer.stopRealPlay();
        }
    }

    public void release() {
        if (bIsRecording) {
            stopRecord();
        }
        EZOpenSDK sdk = EZOpenSDK.getInstance();
        if (mEZPlayer != null && sdk != null) {
            sdk.releasePlayer(mEZPlayer);
        }
        mEZPlayer = null;
        // Stays set for this instance, so lookups and searches that finish afterwards deliver
        // nothing.
        mReleased = true;
    }

    // ---------------------------------------------------------------- playback

    /**
     * Searches the device's recordings between start and end; the list is kept for startBackPlay
     * and getRecordFile.
     */
    public void getPlayeBack(final String deviceSerial, final int channelNo, final Calendar start,
                             final Calendar end, final OnGetPlayBackLocalLsn lsn) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final EZOpenSDK sdk = EZOpenSDK.getInstance();
                List<EZDeviceRecordFile> found = null;
                BaseException error = null;
                if (sdk != null) {
                    try {
                        found = sdk.searchRecordFileFromDevice(deviceSerial, channelNo, start, end);
                    } catch (BaseException e) {
                        error = e;
                    }
                }
                final List<EZDeviceRecordFile> foundList = found;
                final BaseException foundError = error;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mReleased) {
                            return;
                        }
                        if (sdk == null) {
                            // A failed search empties the list, so indexes from an earlier search
                            // cannot be played.
                            mRecordFileList = new ArrayList<>();
                            if (lsn != null) {
                                lsn.onError(ERROR_SDK_NOT_INIT, ErrorCodeUtil.getErrorDetail(ERROR_SDK_NOT_INIT));
                            }
                            return;
                        }
                        if (foundError != null) {
                            mRecordFileList = new ArrayList<>();
                            if (lsn != null) {
                                lsn.onError(foundError.getErrorCode(), ErrorCodeUtil.getErrorDetail(foundError.getErrorCode()));
                            }
                            return;
                        }
                        // A null result is stored as an empty list, but the listener receives
                        // foundList as returned.
                        mRecordFileList = foundList == null ? new ArrayList<EZDeviceRecordFile>() : foundList;
                        if (lsn != null) {
                            lsn.onSuccess(foundList);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Searches the cloud recordings between start and end; the list is kept for
     * getCloudRecordFileList.
     */
    public void getPlayeCloudBack(final String deviceSerial, final int channelNo, final Calendar start,
                                  final Calendar end, final OnGetPlayCloudBackLocalLsn lsn) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final EZOpenSDK sdk = EZOpenSDK.getInstance();
                List<EZCloudRecordFile> found = null;
                BaseException error = null;
                if (sdk != null) {
                    try {
                        found = sdk.searchRecordFileFromCloud(deviceSerial, channelNo, start, end);
                    } catch (BaseException e) {
                        error = e;
                    }
                }
                final List<EZCloudRecordFile> foundList = found;
                final BaseException foundError = error;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mReleased) {
                            return;
                        }
                        if (sdk == null) {
                            mCloudRecordFileList = new ArrayList<>();
                            if (lsn != null) {
                                lsn.onError(ERROR_SDK_NOT_INIT, ErrorCodeUtil.getErrorDetail(ERROR_SDK_NOT_INIT));
                            }
                            return;
                        }
                        if (foundError != null) {
                            mCloudRecordFileList = new ArrayList<>();
                            if (lsn != null) {
                                lsn.onError(foundError.getErrorCode(), ErrorCodeUtil.getErrorDetail(foundError.getErrorCode()));
                            }
                            return;
                        }
                        mCloudRecordFileList = foundList == null ? new ArrayList<EZCloudRecordFile>() : foundList;
                        if (lsn != null) {
                            lsn.onSuccess(foundList);
                        }
                    }
                });
            }
        }).start();
    }

    public List<EZDeviceRecordFile> getRecordFileList() {
        return mRecordFileList;
    }

    public List<EZCloudRecordFile> getCloudRecordFileList() {
        return mCloudRecordFileList;
    }

    /**
     * The device recording at index of the last search, or null.
     */
    public EZDeviceRecordFile getRecordFile(int index) {
        // An out-of-range index or missing list gives null rather than an exception.
        if (mRecordFileList == null || index < 0 || index >= mRecordFileList.size()) {
            return null;
        }
        return mRecordFileList.get(index);
    }

    /**
     * Plays the device recording at index of the last search.
     */
    public void startBackPlay(int index) {
        EZDeviceRecordFile file = getRecordFile(index);
        // Does nothing without a player or a valid index.
        if (mEZPlayer != null && file != null) {
            mEZPlayer.startPlayback(file);
        }
    }

    public void stopBackPlay() {
        if (bIsRecording) {
            stopRecord();
        }
        if (mEZPlayer != null) {
            mEZPlayer.stopPlayback();
        }
    }

    // ---------------------------------------------------------------- sound and talk

    public boolean openSound() {
        // Short-circuits to false when no player exists.
        return mEZPlayer != null && mEZPlayer.openSound();
    }

    public boolean closeSound() {
        return mEZPlayer != null && mEZPlayer.closeSound();
    }

    public void startVoiceTalk() {
        if (mEZPlayer != null) {
            mEZPlayer.startVoiceTalk();
        }
    }

    public void stopVoiceTalk() {
        if (mEZPlayer != null) {
            mEZPlayer.stopVoiceTalk();
        }
    }

    /**
     * Half duplex: true while the phone side speaks.
     */
    public void setVoiceTalkStatus(boolean phoneSpeaks) {
        if (mEZPlayer != null) {
            mEZPlayer.setVoiceTalkStatus(phoneSpeaks);
        }
    }

    // ---------------------------------------------------------------- capture and record

    /**
     * Saves the current frame as JPEG at path and a 320 px wide copy at thumbnailPath.
     */
    public void capture(String path, String thumbnailPath, OnCaptureLsn lsn) {
        // A null frame, with or without a player, is reported as nothing playing.
        Bitmap bitmap = mEZPlayer == null ? null : mEZPlayer.capturePicture();
        if (bitmap == null) {
            if (lsn != null) {
                lsn.onError("capture failed: nothing is playing");
            }
            return;
        }
        // The full picture is written first. If it fails, no thumbnail is written.
        if (!savePicture(path, thumbnailPath, bitmap)) {
            if (lsn != null) {
                lsn.onError("capture failed: the picture could not be saved");
            }
            return;
        }
        if (lsn != null) {
            lsn.onSuccess(path);
        }
    }

    /**
     * Records the stream to filePath with the current frame as thumbnail; onFinsh comes with
     * stopRecord.
     */
    public void startRecord(String filePath, String thumbnailPath, OnRecordLsn lsn) {
        // Only one recording runs at a time. The earlier one ends and gets its onFinsh first.
        if (bIsRecording) {
            stopRecord();
        }
        if (mEZPlayer == null || !mEZPlayer.startLocalRecordWithFile(filePath)) {
            if (lsn != null) {
                lsn.onError("record failed: nothing is playing");
            }
            return;
        }
        // Writes only the thumbnail, since the null path skips the full image. A failed save does
        // not stop the recording.
        Bitmap frame = mEZPlayer.capturePicture();
        if (frame != null) {
            savePicture(null, thumbnailPath, frame);
        }
        // State is set only after the SDK has started recording.
        bIsRecording = true;
        mRecordFilePath = filePath;
        mRecordLsn = lsn;
        if (lsn != null) {
            lsn.onStart();
        }
    }

    public void stopRecord() {
        if (!bIsRecording) {
            return;
        }
        // Cleared first, so a stopRecord reached again from the listener returns at once.
        bIsRecording = false;
        if (mEZPlayer != null) {
            mEZPlayer.stopLocalRecord();
        }
        // Copied and cleared before the callback, so a listener that starts a new recording in
        // onFinsh keeps its own state.
        OnRecordLsn lsn = mRecordLsn;
        String path = mRecordFilePath;
        mRecordLsn = null;
        mRecordFilePath = null;
        if (lsn != null) {
            lsn.onFinsh(path);
        }
    }

    private static boolean savePicture(String path, String thumbnailPath, Bitmap bitmap) {
        // A null or empty path skips the full image, and a failed write returns at once.
        if (path != null && !path.isEmpty() && !writeJpeg(path, bitmap)) {
            return false;
        }
        if (thumbnailPath != null && !thumbnailPath.isEmpty()) {
            // Keeps the aspect ratio. Example: 1920x1080 gives 1080 * 320 / 1920 = 180. The
            // Math.max calls keep zero width or a very flat frame from giving 0 or dividing by
            // zero.
            int height = Math.max(1, bitmap.getHeight() * THUMBNAIL_WIDTH / Math.max(1, bitmap.getWidth()));
            return writeJpeg(thumbnailPath, Bitmap.createScaledBitmap(bitmap, THUMBNAIL_WIDTH, height, true));
        }
        return true;
    }

    private static boolean writeJpeg(String path, Bitmap bitmap) {
        File file = new File(path);
        File dir = file.getParentFile();
        // Creates missing parent folders and fails if that is not possible.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 90. The result is whatever compress reports.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        } finally {
            // The stream is closed on every path, and a close error is ignored.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
