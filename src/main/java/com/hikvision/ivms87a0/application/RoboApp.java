/*
 * Application object that sets up logging, the chosen language, the HTTP executors, speech, crash
 * handling, home-key and screen receivers and push handling once per process. A pushed custom
 * message goes through createFloatView. It is checked against the stored login, the pattern lock
 * and the addressed user, then posted as a notification. While the app is in front it also shows a
 * pop-up for two seconds, at most once every ten seconds. Static state is shared app-wide: the
 * instance (null until onCreate runs), a lazily opened database and session, the registered
 * activities that exitToLogin finishes, and the flag that lets code402 run one re-login at a time.
 */
package com.hikvision.ivms87a0.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.support.multidex.MultiDex;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.config.Spf_Config;
import com.hikvision.ivms87a0.db.litepal.table.DaoMaster;
import com.hikvision.ivms87a0.db.litepal.table.DaoSession;
import com.hikvision.ivms87a0.function.accesstoken.AsyncGetAccessToken;
import com.hikvision.ivms87a0.function.accesstoken.IOnGetAccessTokenFB;
import com.hikvision.ivms87a0.function.gesture.HomeKeyWatcherReceiver;
import com.hikvision.ivms87a0.function.gesture.PatternLockUtils;
import com.hikvision.ivms87a0.function.gesture.ScreenLockReceiver;
import com.hikvision.ivms87a0.function.login.StartPageAct;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.login.view.LoginAct;
import com.hikvision.ivms87a0.function.mine.biz.LogoutBiz;
import com.hikvision.ivms87a0.http.async.AsyncHttpExecute;
import com.hikvision.ivms87a0.http.async.SyncHttpExecute;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.widget.floatwindows.FloatScanLayoutView;
import com.iflytek.cloud.SpeechUtility;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.videogo.openapi.EZOpenSDK;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.litepal.LitePalApplication;

public class RoboApp extends LitePalApplication {
    public static boolean isLogout = false;
    //记录是否跳过验证登录页面
    public static boolean isVerifyFinish = false;
    /**
     * Width in pixels of the pop-up built by createFloatView; 0 unless assigned.
     */
    public static int width = 0;
    /**
     * 重登流程是否可以开始
     */
    private static boolean available = true;
    /**
     * Daemon timer, so its thread does not keep the process alive; it is also the lock code402
     * uses around available.
     */
    private static Timer finishTimer = new Timer(true);
    /**
     * Filled by addActivity and thinned by removeActivity; exitToLogin finishes every non-null
     * entry.
     */
    private static List<Activity> activityList = new LinkedList<Activity>();
    /** Root of the camera cloud's open API (PTZ and SD-card calls). */
    public static String API_URL = "https://open.ys7.com";
    /**
     * Set by initEZSDK when the token arrives.
     */
    public String accessToken;
    public int count;
    /** Picks shared between the attendance-group screens. */
    public PersistenceClass persistenceClass = new PersistenceClass();
    /** Video patrol: true shows the camera grid as pictures, false as a list. */
    public boolean isShowPic = false;
    /** Video patrol: the scene tab chosen, null for all cameras. */
    public String sceneId;
    /** Push device token, sent with each login; null until the push service reports one. */
    public String umengDeviceToken;
    private Timer timer;
    private ScreenLockReceiver mScreenLockReceiver = null;
    private HomeKeyWatcherReceiver mHomeKeyReceiver = null;
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;
    /**
     * Starts at 5 and is put back to 5 by resetGesturePswdTryCount.
     */
    public int gesturePswdTryCountLeft = 5;
    /** 实例对象 */
    private static RoboApp instance = null;
    /** 初始化组件 */
    private ScreenInitControl mScreenInitControl = null;

    /** 上一次弹出浮窗的时间 */
    private long lastDate = 0;
    /** 两次弹出浮窗的最小时间间隔 */
    private final long jiange = 10000;

    /** 浮窗的布局参数 */
    private WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
    /**
     * Set when a pop-up is added; clearFloatView uses it to take the same view off again.
     */
    private WindowManager wm = null;
    /** 浮窗 */
    private FloatScanLayoutView fsv = null;

    /**
     * 获取应用访问对象
     *
     * @return  应用访问对象
     */
    public static RoboApp getInstance() {
        // Null before onCreate has run, and so is everything that goes through it.
        return instance;
    }

    /**
     * The application as a Context, for code that has none at hand. Null until onCreate has run.
     */
    public static Context getContext() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so classes kept in secondary dex
        // files can be loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        P.init(this);
        // Set before the later setup steps, so code they reach can already call getInstance or
        // getContext.
        instance = this;
        ChangAppLanguage.initAppLanguage();

        // Creates the shared HTTP executors with the application as their context.
        AsyncHttpExecute.getIns(this);
        SyncHttpExecute.getIns(this);
        String appid = getString(R.string.xunfei_id);
        SpeechUtility
            .createUtility(RoboApp.this, "appid=" + appid);
        new CrashHandler(this);

        // Registered on the application, so the receivers stay for the life of the process.
        registerLockScreenReceiver(this);
        registerActivityLifecycleCallbacks(new ToolbarWords());

        // Reads the display metrics once, at start-up; getScreenInitControl hands out this object.
        mScreenInitControl = new ScreenInitControl(this);

        // A pushed custom message: its type ("1" alarm, "2" system, "3" notice, "4" customer) and
        // the addressed user in extra, the text in custom.
        PushAgent.getInstance(this).setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                createFloatView(msg.extra.get("msgType"), msg.custom, msg.extra.get("user_id"));
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A turned phone hands over its own language; the one chosen in the app is applied again.
        ChangAppLanguage.initAppLanguage();
    }

    /**
     * One home-key watcher listens for ACTION_CLOSE_SYSTEM_DIALOGS. One screen receiver gets both
     * screen-off and screen-on, through two filters with one action each. Existing receiver
     * objects are reused.
     */
    public void registerLockScreenReceiver(Context context) {

        if (mHomeKeyReceiver == null) {
            mHomeKeyReceiver = new HomeKeyWatcherReceiver();
        }

        IntentFilter homeFilter = new IntentFilter(
            Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(mHomeKeyReceiver, homeFilter);

        if (mScreenLockReceiver == null) {
            mScreenLockReceiver = new ScreenLockReceiver();
        }
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        IntentFilter screenFilter2 = new IntentFilter(Intent.ACTION_SCREEN_ON);
        context.registerReceiver(mScreenLockReceiver, screenFilter);
        context.registerReceiver(mScreenLockReceiver, screenFilter2);
    }

    public ScreenInitControl getScreenInitControl() {
        return mScreenInitControl;
    }

    /**
     * 获取应用程序信息
     */
    @Override
    public ApplicationInfo getApplicationInfo() {
        // Looks this package up with flags 0; gives null if the package manager does not know it.
        ApplicationInfo ai;
        PackageManager pm;
        try {
            pm = this.getPackageManager();
            ai = pm.getApplicationInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            ai = null;
        }
        return ai;
    }

    /**
     * On first call, opens the writable database "hik_87a0" through DevOpenHelper; later calls
     * return the same master. Needs onCreate to have set the instance.
     */
    public static DaoMaster getDaoMaster() {
        if (null == daoMaster) {
            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(getInstance().getApplicationContext(), "hik_87a0", null);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    /**
     * 获取数据库session
     */
    public static DaoSession getDaoSession() {
        // One session per process, made from the master on first call.
        if (null == daoSession) {
            if (null == daoMaster) {
                daoMaster = getDaoMaster();
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    public void resetGesturePswdTryCount() {
        gesturePswdTryCountLeft = 5;
    }

    public WindowManager.LayoutParams getMywmParams() {
        return wmParams;

    }

    /**
     * 显示消息通知，应用在前台时弹出提示浮窗
     */
    private void createFloatView(String msgType, String content, String userID) {
        // Gate order: a stored user and password with no pattern lock, the verify step finished,
        // and a user_id equal to the stored one. Only then is the notification posted, and only in
        // the foreground outside the throttle is the pop-up shown.
        String spf_userid = Spf_LoginInfo.getUserId(this);
        String spf_loginpassword = Spf_LoginInfo.getLoginPwd(this);

        // 如果用户未登录，或是有手势密码，则不弹出浮窗
        if (spf_userid == null || spf_userid.equals("") ||
            spf_loginpassword == null || spf_loginpassword.equals("") ||
            PatternLockUtils.hasPattern()) {
            return;
        }
        if (!isVerifyFinish) {
            return;
        }
        //如果msg内的user_id，和当前登录账号不一致，则不显示浮窗
        if (userID == null || userID.equals("")) {
            return;
        }
        // Only a message for the logged-in user goes on; for example, user_id "12" while "15" is
        // stored stops here.
        if (userID != null && !userID.equals("") &&
            !userID.equals(Spf_LoginInfo.getUserId(this))) {
            return;
        }
        // Posted even when the app is in the background; only the pop-up below needs the
        // foreground.
        showNotifictionIcon(getInstance(), msgType, content);
        if (!isForeground(this)) {
            return;
        }
        // 距离上次弹出浮窗不足十秒则不重新创建
        long date = new Date().getTime();
        // With the last pop-up at 100000 ms, a message at 108000 (gap 8000 ≤ 10000) gets no
        // pop-up, only the notification. One at 111000 shows and sets lastDate to 111000. Since
        // lastDate starts at 0, the first message passes.
        if (date - lastDate <= jiange) {
            return;
        }
        lastDate = date;
        // 如果浮窗存在，则将原来的删除
        clearFloatView();

        wm = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        wmParams.format = PixelFormat.RGBA_8888;
        wmParams.windowAnimations = R.style.anim_view;
        // Not focusable, and touches outside pass to the windows behind, so the screen underneath
        // keeps its keyboard and touch.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        wmParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        wmParams.x = 0;
        wmParams.y = 0;
        // 设置悬浮窗口长宽数据
        wmParams.width = width;
        // Fixed height of 300 pixels, placed at the top centre.
        wmParams.height = 300;

        fsv = new FloatScanLayoutView(getApplicationContext(), msgType, content);
        wm.addView(fsv, wmParams);
        timer = new Timer();
        // 两秒后移除浮窗
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                clearFloatView();
            }
        }, 2000);
    }

    /**
     * 将浮窗从界面删除
     */
    public void clearFloatView() {
        // The null check makes a second call do nothing; wm is always set whenever fsv is.
        if (fsv != null) {
            wm.removeView(fsv);
            fsv = null;
        }
    }

    /**
     * 判断应用是否在前台
     *
     * @return true: 前台显示
     */
    private boolean isForeground(Context context) {
        if (context != null) {
            // True only when the top activity of the most recent task belongs to this package.
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (mActivityManager.getRunningTasks(1) == null || mActivityManager.getRunningTasks(1).isEmpty()) {
                return false;
            }
            ComponentName cn = mActivityManager.getRunningTasks(1).get(0).topActivity;
            String currentPackageName = cn.getPackageName();
            if (!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the activity on top of the running task is the one with this simple class name
     * (e.g. "AlarmListAct").
     */
    public static boolean isActivityForeground(String activityName) {
        if (instance == null || activityName == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) instance.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return false;
        }
        String className = tasks.get(0).topActivity.getClassName();
        // Keeps the text after the last dot, so "com.x.AlarmListAct" gives "AlarmListAct"; a name
        // with no dot is kept whole (-1 + 1 = 0).
        String simpleName = className.substring(className.lastIndexOf('.') + 1);
        return activityName.equals(simpleName);
    }

    /**
     * Sets up the camera-cloud SDK for the logged-in user: fetches the access token and app key for
     * the current session from the platform, initialises the SDK with the key and hands it the
     * token. The callback, which may be null, hears onFinish after that or onFail when the token
     * could not be had. Call on a thread with a Looper (the answer comes back on it).
     */
    public void initEZSDK(final OnEZSDKInitCallBack callBack) {
        AsyncGetAccessToken getAccessToken = new AsyncGetAccessToken();
        getAccessToken.setLsn(new IOnGetAccessTokenFB() {
            @Override
            public void onSuccess(String token, String appkey) {
                // The token is kept on the application. initLib runs before getInstance, so the
                // instance exists with this key when the token is handed to it.
                accessToken = token;
                EZOpenSDK.initLib(RoboApp.this, appkey);
                EZOpenSDK.getInstance().setAccessToken(token);
                if (callBack != null) {
                    callBack.onFinish();
                }
            }

            @Override
            public void onFail(String errorCode, String errorMsg, String description) {
                P.I("initEZSDK fail, code=" + errorCode + ", msg=" + errorMsg);
                if (callBack != null) {
                    callBack.onFail();
                }
            }
        });
        // The request is keyed by the stored session id.
        getAccessToken.start(Spf_Config.getSessionID(this));
    }

    /**
     * Type "1", "2" and "3" get a title; any other type, such as "4", gets an empty one.
     * Notification id 0 means each new message replaces the last. A tap opens StartPageAct through
     * a PendingIntent refreshed by FLAG_UPDATE_CURRENT.
     */
    public static void showNotifictionIcon(Context context, String msgType, String content) {
        String title = "";
        if (msgType.equals("1")) {
            title = "报警消息";
        } else if (msgType.equals("2")) {
            title = "系统消息";
        } else if (msgType.equals("3")) {
            title = "通知公告";
        }
        // 构建通知
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.drawable.app_logo);
        builder.setTicker(content);
        builder.setContentText(content);
        builder.setContentTitle(title);
        Intent intent = new Intent(context, StartPageAct.class);

        PendingIntent intentPend = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(intentPend);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(0, builder.build());
    }

    /**
     * 供http请求返回402后调用，防止重复跳转至登录页面
     *
     * @param msg
     */
    public void code402(String msg) {
        // Check and clear under one lock, so only the first of several 402 replies within 3 s logs
        // out and opens the login screen; the rest return here.
        synchronized (finishTimer) {
            if (available) available = false;
            else return;
        }
        finishTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                available = true;
            }
        }, 3000);
        //退出登录
        LogoutBiz logoutBiz = new LogoutBiz();
        // The logout result is not listened for (null listener).
        logoutBiz.logOut(Spf_Config.getSessionID(this), null);
        //清空存储的登录密码
        Spf_LoginInfo.setLoginPwd(this, "");
        // Finishes the registered activities before the login screen is started.
        exitToLogin();
        //跳到登陆页面
        Intent reLogin = new Intent(this, LoginAct.class);
        reLogin.putExtra("RELOGIN_MSG", msg);
        // NEW_TASK is needed because the start comes from the application context, not from an
        // activity.
        reLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(reLogin);
    }

    public interface OnEZSDKInitCallBack {
        /** 初始化失败  */
        void onFail();

        /** 初始化成功  */
        void onFinish();
    }

    /**
     * Adding the same activity twice keeps two entries; removeActivity drops only the first match.
     */
    public static void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public static void exitToLogin() {
        // Finishes the activities but leaves the list as it is; entries leave it only through
        // removeActivity.
        for (Activity activity : activityList) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public static void removeActivity(Activity mActivity) {
        if (mActivity != null) {
            for (Iterator<Activity> iterator = activityList.iterator(); iterator.hasNext(); ) {
                Activity activity = iterator.next();
                // Matches by identity, not by equals.
                if (activity != null && activity == mActivity) {
                    iterator.remove();
                    return;
                }
            }
        }
    }
}
