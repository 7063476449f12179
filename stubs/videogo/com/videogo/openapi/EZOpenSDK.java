// Stand-in for the camera-cloud open SDK's com.videogo.openapi.EZOpenSDK. The SDK keeps its own state
// and answers from it, except what the camera cloud holds, which it asks of the cloud's open API
// (https://open.ys7.com, the replacement server's stand-in for it).
// - initLib makes the instance (getInstance() is null before, as in the SDK); the access token is
//   what setAccessToken was given; calls that need the cloud throw BaseException 110002 without one.
// - Every device serial is a device with one camera per channel number: picture quality (set by
//   setVideoLevel, default balanced), PTZ movement (controlPTZ start/stop), and recordings: on the SD
//   card every day 08:00-12:00 and 13:00-20:00 (none before the last format), in the cloud every day
//   09:00-09:30 and 15:00-15:30, never later than now.
// - From the cloud: the SD card's state and its formatting (getStorageStatus, formatStorage), and
//   whether a device is online (probeDeviceInfo). startConfigWifi plays the device: once on the
//   Wi-Fi it registers with the cloud, which then holds it online.
// - captureCamera and the players' captures write a plain picture.
package com.videogo.openapi;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZAccessToken;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.openapi.bean.EZProbeDeviceInfo;
import com.videogo.openapi.bean.EZStorageStatus;
import com.videogo.openapi.bean.EZVideoQualityInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class EZOpenSDK {
    static final int ERROR_TOKEN_INVALID = 110002;
    static final int ERROR_PARAM = 400002;
    static final int ERROR_NETWORK = 400031;
    /** The camera cloud's open API. */
    static final String CLOUD_URL = "https://open.ys7.com";
    /** Device recordings each day: start hour, minute, end hour, minute. */
    private static final int[][] DEVICE_RECORD_HOURS = {{8, 0, 12, 0}, {13, 0, 20, 0}};
    /** Cloud recordings each day: start hour, minute, end hour, minute. */
    private static final int[][] CLOUD_RECORD_TIMES = {{9, 0, 9, 30}, {15, 0, 15, 30}};

    /** The qualities each camera offers, by video level 0, 1, 2. */
    private static final String[] QUALITY_NAMES = {"流畅", "均衡", "高清"};

    private static EZOpenSDK sInstance;

    private final Application mApplication;
    private String mAccessToken;
    private final Map<String, Device> mDevices = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Runnable mWifiConfig;

    /** What the SDK knows of one device. */
    static final class Device {
        final Map<Integer, Integer> videoLevels = new HashMap<>();
        final Map<Integer, EZConstants.EZPTZCommand> moving = new HashMap<>();
        long lastFormatAt = -1;
    }

    private EZOpenSDK(Application application) {
        mApplication = application;
    }

    public static boolean initLib(Application application, String appKey) {
        if (sInstance == null) {
            sInstance = new EZOpenSDK(application);
        }
        EzvizAPI.init();
        return true;
    }

    public static EZOpenSDK getInstance() {
        return sInstance;
    }

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public EZAccessToken getEZAccessToken() {
        return new EZAccessToken(mAccessToken);
    }

    // ---- players ----

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(this, deviceSerial, cameraNo);
    }

    public boolean releasePlayer(EZPlayer player) {
        if (player == null) {
            return false;
        }
        player.release();
        return true;
    }

    // ---- device state ----

    synchronized Device device(String serial) {
        Device d = mDevices.get(serial);
        if (d == null) {
            d = new Device();
            mDevices.put(serial, d);
        }
        return d;
    }

    boolean hasToken() {
        return mAccessToken != null && !mAccessToken.isEmpty();
    }

    private void checkToken() throws BaseException {
        if (!hasToken()) {
            throw new BaseException("access token invalid", ERROR_TOKEN_INVALID);
        }
    }

    private static void checkSerial(String serial) throws BaseException {
        if (serial == null || serial.isEmpty()) {
            throw new BaseException("parameter error", ERROR_PARAM);
        }
    }

    synchronized int videoLevel(String serial, int cameraNo) {
        Integer level = device(serial).videoLevels.get(cameraNo);
        return level == null ? EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED.getVideoLevel() : level;
    }

    /** The device with its camera and the qualities it offers. */
    public EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        checkToken();
        checkSerial(deviceSerial);
        EZDeviceInfo info = new EZDeviceInfo();
        info.setDeviceSerial(deviceSerial);
        EZCameraInfo camera = new EZCameraInfo();
        camera.setDeviceSerial(deviceSerial);
        camera.setCameraNo(1);
        camera.setVideoLevel(videoLevel(deviceSerial, 1));
        ArrayList<EZVideoQualityInfo> qualities = new ArrayList<>();
        for (int i = 0; i < QUALITY_NAMES.length; i++) {
            EZVideoQualityInfo q = new EZVideoQualityInfo();
            q.setVideoLevel(i);
            q.setVideoQualityName(QUALITY_NAMES[i]);
            qualities.add(q);
        }
        camera.setVideoQualityInfos(qualities);
        info.getCameraInfoList().add(camera);
        return info;
    }

    public boolean setVideoLevel(String deviceSerial, int cameraNo, int videoLevel) throws BaseException {
        checkToken();
        checkSerial(deviceSerial);
        synchronized (this) {
            device(deviceSerial).videoLevels.put(cameraNo, videoLevel);
        }
        return true;
    }

    public boolean controlPTZ(String deviceSerial, int cameraNo, EZConstants.EZPTZCommand command,
                              EZConstants.EZPTZAction action, int speed) throws BaseException {
        checkToken();
        checkSerial(deviceSerial);
        synchronized (this) {
            Map<Integer, EZConstants.EZPTZCommand> moving = device(deviceSerial).moving;
            if (action == EZConstants.EZPTZAction.EZPTZActionSTART) {
                moving.put(cameraNo, command);
            } else {
                moving.remove(cameraNo);
            }
        }
        return true;
    }

    /** Takes a picture of the camera; answers the picture's location (a local file). */
    public String captureCamera(String deviceSerial, int cameraNo) throws BaseException {
        checkToken();
        checkSerial(deviceSerial);
        Bitmap frame = EZPlayer.plainFrame(deviceSerial, cameraNo, Calendar.getInstance());
        File dir = new File(mApplication.getCacheDir(), "ezcapture");
        File file = new File(dir, deviceSerial + "_" + cameraNo + "_" + System.currentTimeMillis() + ".jpg");
        if (!writeJpeg(frame, file)) {
            throw new BaseException("capture failed", ERROR_PARAM);
        }
        return file.getAbsolutePath();
    }

    static boolean writeJpeg(Bitmap bitmap, File file) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    // ---- storage ----

    public List<EZStorageStatus> getStorageStatus(String deviceSerial) throws BaseException {
        checkToken();
        checkSerial(deviceSerial);
        JSONArray disks = (JSONArray) cloud("/api/lapp/device/format/status", "accessToken", mAccessToken, "deviceSerial", deviceSerial);
        List<EZStorageStatus> list = new ArrayList<>();
        for (int i = 0; i < disks.length(); i++) {
            JSONObject disk = disks.optJSONObject(i);
            EZStorageStatus s = new EZStorageStatus();
            s.setIndex(disk.optInt("index"));
            s.setName(disk.optString("name"));
            s.setStatus(disk.optInt("status"));
            s.setFormatRate(disk.optInt("formattingRate"));
            list.add(s);
        }
        return list;
    }

    public boolean formatStorage(String deviceSerial, int partitionIndex) throws BaseException {
        checkToken();
        checkSerial(deviceSerial);
        cloud("/api/lapp/device/format/disk", "accessToken", mAccessToken, "deviceSerial", deviceSerial,
                "diskIndex", String.valueOf(partitionIndex));
        synchronized (this) {
            device(deviceSerial).lastFormatAt = System.currentTimeMillis();
        }
        return true;
    }

    /**
     * Posts a form to the camera cloud's open API; answers the reply's data (null when it has none).
     * A reply whose code is not 200 throws with that code; no answer throws ERROR_NETWORK.
     */
    static Object cloud(String path, String... params) throws BaseException {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < params.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(CLOUD_URL + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = c.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            JSONObject reply = new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
            if (!"200".equals(reply.optString("code"))) {
                throw new BaseException(reply.optString("msg"), reply.optInt("code", ERROR_NETWORK));
            }
            return reply.opt("data");
        } catch (IOException | JSONException e) {
            throw new BaseException("network error: " + e, ERROR_NETWORK);
        }
    }

    // ---- recordings ----

    private static Calendar at(Calendar day, int hour, int minute) {
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** The [start, stop] pieces of the daily times that lie in [from, to], cut at both ends. */
    private static List<Calendar[]> pieces(int[][] times, Calendar from, Calendar to, long notBefore) {
        List<Calendar[]> list = new ArrayList<>();
        long end = Math.min(to.getTimeInMillis(), System.currentTimeMillis());
        long begin = Math.max(from.getTimeInMillis(), notBefore);
        if (end <= begin) {
            return list;
        }
        Calendar day = at(from, 0, 0);
        while (day.getTimeInMillis() <= end) {
            for (int[] t : times) {
                long s = Math.max(at(day, t[0], t[1]).getTimeInMillis(), begin);
                long e = Math.min(at(day, t[2], t[3]).getTimeInMillis(), end);
                if (e > s) {
                    Calendar cs = Calendar.getInstance();
                    cs.setTimeInMillis(s);
                    Calendar ce = Calendar.getInstance();
                    ce.setTimeInMillis(e);
                    list.add(new Calendar[]{cs, ce});
                }
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    public List<EZDeviceRecordFile> searchRecordFileFromDevice(String deviceSerial, int cameraNo,
                                                               Calendar startTime, Calendar endTime) throws BaseException {
        checkToken();
        checkSerial(deviceSerial);
        long lastFormat;
        synchronized (this) {
            lastFormat = device(deviceSerial).lastFormatAt;
        }
        List<EZDeviceRecordFile> list = new ArrayList<>();
        for (Calendar[] p : pieces(DEVICE_RECORD_HOURS, startTime, endTime, lastFormat)) {
            EZDeviceRecordFile f = new EZDeviceRecordFile();
            f.setStartTime(p[0]);
            f.setStopTime(p[1]);
            list.add(f);
        }
        return list;
    }

    public List<EZCloudRecordFile> searchRecordFileFromCloud(String deviceSerial, int cameraNo,
                                                             Calendar startTime, Calendar endTime) throws BaseException {
        checkToken();
        checkSerial(deviceSerial);
        List<EZCloudRecordFile> list = new ArrayList<>();
        for (Calendar[] p : pieces(CLOUD_RECORD_TIMES, startTime, endTime, -1)) {
            EZCloudRecordFile f = new EZCloudRecordFile();
            f.setStartTime(p[0]);
            f.setStopTime(p[1]);
            list.add(f);
        }
        return list;
    }

    // ---- adding devices ----

    public EZProbeDeviceInfo probeDeviceInfo(String deviceSerial) throws BaseException {
        checkToken();
        checkSerial(deviceSerial);
        cloud("/api/lapp/device/probe", "accessToken", mAccessToken, "deviceSerial", deviceSerial);
        EZProbeDeviceInfo info = new EZProbeDeviceInfo();
        info.setSubSerial(deviceSerial);
        return info;
    }

    /**
     * Sends the Wi-Fi to the device: the callback hears connecting and connected, one second apart, on
     * the main thread; a second later the device registers with the camera cloud, and once the cloud
     * holds it online the callback hears registered (a device the cloud does not know never does).
     */
    public boolean startConfigWifi(Context context, final String deviceSerial, String ssid, String password,
                                   final EZOpenSDKListener.EZStartConfigWifiCallback callback) {
        stopConfigWiFi();
        if (deviceSerial == null || deviceSerial.isEmpty() || ssid == null || ssid.isEmpty()) {
            return false;
        }
        mWifiConfig = new Runnable() {
            private int mStep = 0;

            @Override
            public void run() {
                final EZConstants.EZWifiConfigStatus status = EZConstants.EZWifiConfigStatus.values()[mStep++];
                if (status != EZConstants.EZWifiConfigStatus.DEVICE_PLATFORM_REGISTED) {
                    mMainHandler.postDelayed(this, 1000);
                    report(status);
                    return;
                }
                // The device, now on the network, registers with the cloud (not on the main thread).
                new Thread(() -> {
                    try {
                        cloud("/api/device/register", "deviceSerial", deviceSerial);
                    } catch (BaseException e) {
                        return;
                    }
                    mMainHandler.post(() -> {
                        if (mWifiConfig == this) {
                            mWifiConfig = null;
                            report(status);
                        }
                    });
                }).start();
            }

            private void report(EZConstants.EZWifiConfigStatus status) {
                if (callback != null) {
                    callback.onStartConfigWifiCallback(deviceSerial, status);
                }
            }
        };
        mMainHandler.postDelayed(mWifiConfig, 1000);
        return true;
    }

    public void stopConfigWiFi() {
        if (mWifiConfig != null) {
            mMainHandler.removeCallbacks(mWifiConfig);
            mWifiConfig = null;
        }
    }
}
