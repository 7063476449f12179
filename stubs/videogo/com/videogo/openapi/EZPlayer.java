// Stand-in for the camera-cloud open SDK's com.videogo.openapi.EZPlayer. There is no camera stream: the
// player keeps its state and reports to the app's Handler with the SDK's message codes
// (EZConstants.EZRealPlayConstants): live play and playback succeed at once (live play fails with
// 103 / arg1 110002 when the SDK has no access token), a playback finishes (201) when the file's
// length has passed. Each frame is a plain picture (camera name and OSD time) drawn on the surface
// when it can be locked; capturePicture returns it, a local recording writes an empty file.
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.videogo.exception.InnerException;
import com.videogo.exception.PlaySDKException;
import com.videogo.openapi.EZConstants.EZRealPlayConstants;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.widget.CustomRect;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class EZPlayer {
    private static final int FRAME_WIDTH = 640;
    private static final int FRAME_HEIGHT = 360;

    private final EZOpenSDK mSdk;
    private final String mDeviceSerial;
    private final int mCameraNo;
    private final Handler mTimer = new Handler(Looper.getMainLooper());
    private Handler mHandler;
    private SurfaceHolder mSurfaceHolder;

    private boolean mRealPlaying;
    private boolean mPlayingBack;
    /** uptime when the current play began (the stream's first byte) */
    private long mPlayStartedAt;
    /** start of the file being played back */
    private long mPlaybackFileStart;
    private boolean mSoundOn;
    private boolean mTalking;
    private boolean mTalkPressed;
    private String mRecordFile;
    private CustomRect mDisplayOriginal;
    private CustomRect mDisplayRegion;
    private boolean mReleased;

    private final Runnable mPlaybackFinished = new Runnable() {
        @Override
        public void run() {
            if (mPlayingBack) {
                send(EZRealPlayConstants.MSG_REMOTEPLAYBACK_PLAY_FINISH, 0);
            }
        }
    };

    EZPlayer(EZOpenSDK sdk, String deviceSerial, int cameraNo) {
        mSdk = sdk;
        mDeviceSerial = deviceSerial;
        mCameraNo = cameraNo;
    }

    public boolean setHandler(Handler handler) {
        mHandler = handler;
        return true;
    }

    public boolean setSurfaceHold(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        return true;
    }

    private void send(int what, int arg1) {
        if (mHandler != null && !mReleased) {
            mHandler.obtainMessage(what, arg1, 0).sendToTarget();
        }
    }

    public boolean startRealPlay() {
        if (mReleased) {
            return false;
        }
        if (!mSdk.hasToken()) {
            send(EZRealPlayConstants.MSG_REALPLAY_PLAY_FAIL, EZOpenSDK.ERROR_TOKEN_INVALID);
            return true;
        }
        stopPlaybackQuietly();
        mRealPlaying = true;
        mPlayStartedAt = SystemClock.uptimeMillis();
        drawFrame();
        send(EZRealPlayConstants.MSG_REALPLAY_PLAY_SUCCESS, 0);
        return true;
    }

    public boolean stopRealPlay() {
        boolean was = mRealPlaying;
        mRealPlaying = false;
        mTalking = false;
        stopLocalRecord();
        if (was) {
            send(EZRealPlayConstants.MSG_REALPLAY_STOP_SUCCESS, 0);
        }
        return true;
    }

    public boolean startPlayback(EZDeviceRecordFile file) {
        if (file == null || file.getStartTime() == null || file.getStopTime() == null) {
            send(EZRealPlayConstants.MSG_REMOTEPLAYBACK_PLAY_FAIL, EZOpenSDK.ERROR_PARAM);
            return false;
        }
        return startPlayback(file.getStartTime(), file.getStopTime());
    }

    public boolean startPlayback(EZCloudRecordFile file) {
        if (file == null || file.getStartTime() == null || file.getStopTime() == null) {
            send(EZRealPlayConstants.MSG_REMOTEPLAYBACK_PLAY_FAIL, EZOpenSDK.ERROR_PARAM);
            return false;
        }
        return startPlayback(file.getStartTime(), file.getStopTime());
    }

    private boolean startPlayback(Calendar start, Calendar stop) {
        if (mReleased) {
            return false;
        }
        if (!mSdk.hasToken()) {
            send(EZRealPlayConstants.MSG_REMOTEPLAYBACK_PLAY_FAIL, EZOpenSDK.ERROR_TOKEN_INVALID);
            return true;
        }
        mRealPlaying = false;
        stopPlaybackQuietly();
        mPlayingBack = true;
        mPlayStartedAt = SystemClock.uptimeMillis();
        mPlaybackFileStart = start.getTimeInMillis();
        long length = Math.max(0, stop.getTimeInMillis() - start.getTimeInMillis());
        mTimer.postDelayed(mPlaybackFinished, length);
        drawFrame();
        send(EZRealPlayConstants.MSG_REMOTEPLAYBACK_PLAY_SUCCUSS, 0);
        return true;
    }

    private void stopPlaybackQuietly() {
        mTimer.removeCallbacks(mPlaybackFinished);
        mPlayingBack = false;
    }

    public boolean stopPlayback() {
        boolean was = mPlayingBack;
        stopPlaybackQuietly();
        stopLocalRecord();
        if (was) {
            send(EZRealPlayConstants.MSG_REMOTEPLAYBACK_STOP_SUCCESS, 0);
        }
        return true;
    }

    /** Time shown in the picture: now in live play, the position in the file in playback; else null. */
    public Calendar getOSDTime() {
        Calendar c = Calendar.getInstance();
        if (mPlayingBack) {
            c.setTimeInMillis(mPlaybackFileStart + SystemClock.uptimeMillis() - mPlayStartedAt);
            return c;
        }
        return mRealPlaying ? c : null;
    }

    /** Bytes received since play began, at a rate that follows the picture quality. */
    public long getStreamFlow() {
        if (!mRealPlaying && !mPlayingBack) {
            return 0;
        }
        long bytesPerSecond = 32L * 1024 << mSdk.videoLevel(mDeviceSerial, mCameraNo);
        return (SystemClock.uptimeMillis() - mPlayStartedAt) * bytesPerSecond / 1000;
    }

    public boolean openSound() {
        mSoundOn = true;
        return true;
    }

    public boolean closeSound() {
        mSoundOn = false;
        return true;
    }

    /** The current frame, or null when nothing plays. */
    public Bitmap capturePicture() {
        Calendar osd = getOSDTime();
        return osd == null ? null : plainFrame(mDeviceSerial, mCameraNo, osd);
    }

    /** Starts recording the stream to the file (an empty file here). */
    public boolean startLocalRecordWithFile(String path) {
        if (path == null || (!mRealPlaying && !mPlayingBack)) {
            return false;
        }
        File f = new File(path);
        File dir = f.getParentFile();
        try {
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                return false;
            }
            if (!f.exists() && !f.createNewFile()) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        mRecordFile = path;
        return true;
    }

    public boolean stopLocalRecord() {
        boolean was = mRecordFile != null;
        mRecordFile = null;
        return was;
    }

    public boolean startVoiceTalk() {
        if (!mRealPlaying) {
            send(EZRealPlayConstants.MSG_REALPLAY_VOICETALK_FAIL, EZOpenSDK.ERROR_PARAM);
            return false;
        }
        mTalking = true;
        send(EZRealPlayConstants.MSG_REALPLAY_VOICETALK_SUCCESS, 0);
        return true;
    }

    public boolean stopVoiceTalk() {
        boolean was = mTalking;
        mTalking = false;
        if (was) {
            send(EZRealPlayConstants.MSG_REALPLAY_VOICETALK_STOP, 0);
        }
        return true;
    }

    /** Half duplex: true while the phone speaks, false while the device does. */
    public void setVoiceTalkStatus(boolean phoneSpeaks) {
        mTalkPressed = phoneSpeaks;
    }

    /**
     * Electronic zoom: original is the view's rectangle, current the enlarged picture's rectangle
     * over it; the part of the picture under the view is shown. Disabled: the whole picture.
     */
    public void setDisplayRegion(boolean enable, CustomRect original, CustomRect current)
            throws PlaySDKException, InnerException {
        if (enable && (original == null || current == null)) {
            throw new InnerException("display region is null");
        }
        mDisplayOriginal = enable ? original : null;
        mDisplayRegion = enable ? current : null;
        drawFrame();
    }

    public void release() {
        stopPlaybackQuietly();
        mRealPlaying = false;
        mTalking = false;
        mRecordFile = null;
        mReleased = true;
    }

    /** Draws the current frame on the surface, when it can be locked. */
    private void drawFrame() {
        if (mSurfaceHolder == null) {
            return;
        }
        Bitmap frame = capturePicture();
        if (frame == null) {
            return;
        }
        Canvas canvas = null;
        try {
            canvas = mSurfaceHolder.lockCanvas();
            if (canvas != null) {
                Rect dst = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
                Rect src = null;
                CustomRect o = mDisplayOriginal;
                CustomRect r = mDisplayRegion;
                if (o != null && r != null && r.getRight() > r.getLeft() && r.getBottom() > r.getTop()) {
                    float w = r.getRight() - r.getLeft();
                    float h = r.getBottom() - r.getTop();
                    src = new Rect(Math.round((o.getLeft() - r.getLeft()) / w * FRAME_WIDTH),
                            Math.round((o.getTop() - r.getTop()) / h * FRAME_HEIGHT),
                            Math.round((o.getRight() - r.getLeft()) / w * FRAME_WIDTH),
                            Math.round((o.getBottom() - r.getTop()) / h * FRAME_HEIGHT));
                }
                canvas.drawBitmap(frame, src, dst, null);
            }
        } catch (RuntimeException ignored) {
            // no surface yet
        } finally {
            if (canvas != null) {
                mSurfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /** A plain frame: dark background, the camera and the OSD time. */
    static Bitmap plainFrame(String deviceSerial, int cameraNo, Calendar osd) {
        Bitmap b = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.rgb(40, 44, 52));
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.WHITE);
        p.setTextSize(28f);
        c.drawText(deviceSerial + "  CH" + cameraNo, 20, 50, p);
        c.drawText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(osd.getTime()), 20, FRAME_HEIGHT - 24, p);
        return b;
    }
}
