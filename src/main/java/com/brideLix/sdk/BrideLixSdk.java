/*
 * Holds the process-wide state of a game SDK layer and passes events out to plugins and registered
 * listeners. The host Application first calls onAppAttachBaseContext, which loads config params
 * and manifest meta-data through PluginFactory and builds proxy application listeners from class
 * names in that meta-data. appCreate then registers activity lifecycle callbacks and forwards
 * creation to those proxies. init(Activity) stores the activity, may request dangerous permissions
 * on the main thread, and then fetches network addresses and starts each plugin singleton. Result
 * methods forward to IBrideLixSdkListener objects, lifecycle methods forward to
 * IBrideLixActivityCallback objects, and most getters read a config key or fall back to a fixed
 * default.
 */
package com.brideLix.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.brideLix.sdk.identify.IdentifyInfo;
import com.brideLix.sdk.permission.PermissionUtils;
import com.brideLix.sdk.permission.helper.PermissionHelper;
import com.brideLix.sdk.plugin.BrideLixAnalytics;
import com.brideLix.sdk.plugin.BrideLixDownload;
import com.brideLix.sdk.plugin.BrideLixIdentify;
import com.brideLix.sdk.plugin.BrideLixPay;
import com.brideLix.sdk.plugin.BrideLixPush;
import com.brideLix.sdk.plugin.BrideLixShare;
import com.brideLix.sdk.plugin.BrideLixUser;
import com.brideLix.sdk.qnInterface.IBrideLixActivityCallback;
import com.brideLix.sdk.qnInterface.IBrideLixApplicationListener;
import com.brideLix.sdk.qnInterface.IBrideLixSdkListener;
import com.brideLix.sdk.utils.LogUtils;
import com.brideLix.sdk.utils.BrideLixCheckUtils;
import com.brideLix.sdk.utils.BrideLixUrlUtils;
import com.brideLix.sdk.utils.Utils;
import com.brideLix.sdk.verify.BrideLixSdkVerify;
import com.brideLix.sdk.verify.UToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SDK 运行环境初始化
 *
 */
public class BrideLixSdk {
    /**
     * Prefix passed to SDKTools.getLogicChannel; getLogicChannel parses the string that comes back
     * as an int.
     */
    private static final String LOGIC_CHANNEL_PREFIX = "fdchannel_";
    /**
     * Prefix passed to SDKTools.getAdChannel; getADChannel parses the string that comes back as an
     * int.
     */
    private static final String AD_PREFIX = "ad_";
    /**
     * Created lazily by getInstance; every static log helper reads its logcat switch through it,
     * so logging also creates the singleton if needed.
     */
    private static BrideLixSdk instance;

    /* 回调 */
    private List<IBrideLixSdkListener> listeners;
    /**
     * Filled by setActivityCallback, which drops nulls and duplicates; each lifecycle method below
     * walks it in registration order.
     */
    private List<IBrideLixActivityCallback> activityCallbacks;
    /**
     * Cleared and rebuilt on each onAppAttachBaseContext call from the proxy and game class names
     * in the meta-data; onAppCreate and onAppConfigurationChanged walk it.
     */
    private List<IBrideLixApplicationListener> applicationListeners;
    /**
     * Bound to the main looper in the constructor and never reassigned, so runOnMainThread always
     * posts through it.
     */
    private Handler mainThreadHandler; // UI 处理
    /**
     * Null until onAppAttachBaseContext runs; until then every config getter skips the lookup and
     * returns its default.
     */
    private SDKParams developInfo;// 读取qnSDK配置文件(参数 )
    /**
     * Set from PluginFactory in onAppAttachBaseContext and read there for the proxy and game
     * listener class names.
     */
    private Bundle metaData; // meta-Data 数据
    public IdentifyInfo identifyInfo = null;
    /**
     * Set from a successful token in onAuthResult and cleared in onLogout.
     */
    private String sdkUserID = null;// 用户ID
    /**
     * Cached logic channel; 0 means not resolved, so getLogicChannel repeats the lookup on every
     * call while it stays 0.
     */
    private int channel;// 逻辑渠道
    /**
     * Cached ad channel; 0 means not resolved, so getADChannel repeats the lookup on every call
     * while it stays 0.
     */
    private int adchannel;// 广告渠道
    /**
     * Replaced by onAuthResult on success or by setUserId, and cleared by onLogout.
     */
    public UToken tokenData = null;
    /**
     * Activity passed to init; used by the activity check and as the fallback in runOnMainThread.
     */
    private Activity context;
    /**
     * Written once through setApplication; later values are ignored.
     */
    private Application application;

    /**
     * Becomes true on the second onInitResult call; after that init returns at once and
     * setSDKListener ignores new listeners.
     */
    public boolean isInitFinish = false;//初始化的 回调的 标记是否已经结束

    public boolean isUpdate = true;
    public boolean isLogin = false;

    /**
     * ORed with the brideLix_Logcat config value in dLog, log and wLog.
     */
    private boolean logcat = false;// 日志开关
    /**
     * Prepended to proxy class names that start with "."; for example ".App" becomes
     * "com.sevenCattle.sdk.App".
     */
    private static final String DEFAULT_PKG_NAME = "com.sevenCattle.sdk";

    /**
     * The meta-data value may list several class names separated by commas; empty entries are
     * skipped.
     */
    private static final String APP_PROXY_NAME = "brideLix_APPLICATION_PROXY_NAME";// 渠道清单文件 代理名
    /**
     * Holds one class name; its listener is added after the proxy listeners, so it is notified
     * last.
     */
    private static final String APP_GAME_NAME = "brideLix_Game_Application";// 游戏 Application 名
    //网络地址表
    private Map<String, String> address = new HashMap<String, String>();

    /**
     * Holds the argument of the first onInitResult call; it stays non-null afterwards, so each
     * later call notifies listeners.
     */
    public InitResult initResult = null;

    /**
     * Private so the only instance comes from getInstance.
     */
    private BrideLixSdk() {
        activityCallbacks = new ArrayList<IBrideLixActivityCallback>(1);
        mainThreadHandler = new Handler(Looper.getMainLooper());
        listeners = new ArrayList<IBrideLixSdkListener>();
        applicationListeners = new ArrayList<IBrideLixApplicationListener>(2);

    }

    public static void dLog(String mtag, String msg) {
        // Debug output shows when openLogcat(true) was called or brideLix_Logcat is nonzero; the tag
        // becomes "BrideLixSdk_<mtag>  >>>>>" and empty messages are dropped.
        boolean islog = (getInstance().logcat || getInstance().getLogcat() != 0);
        if (islog) {
            String tag = "BrideLixSdk";
            if (mtag != "BrideLixSdk") tag += "_" + mtag + "  >>>>>";
            if (!TextUtils.isEmpty(msg)) {
                LogUtils.d(tag, msg);
            }
        }
    }

    /**
     * Unlike dLog, log and wLog, this writes whatever the logcat switch says; empty messages are
     * still dropped.
     */
    public static void eLog(String mtag, String msg) {
        String tag = "BrideLixSdk";
        if (mtag != "BrideLixSdk") tag += "_" + mtag + "  >>>>>";
        if (!TextUtils.isEmpty(msg)) {
            LogUtils.e(tag, msg);
        }
    }

    /**
     * Creates the singleton on the first call and returns the same object afterwards.
     */
    public static BrideLixSdk getInstance() {
        if (instance == null) {
            instance = new BrideLixSdk();
        }
        return instance;
    }

    /**
     * Called from every branch of init's main-thread runnable, including when permissions are
     * denied; the address lookup runs before any plugin is initialized.
     */
    private void initSDK() {
        netWorking();//获取网络地址
        loadPlugin();//加载插件
    }

    //加载插件
    private void loadPlugin() {
        // Plugins start in this fixed order; one catch covers the whole sequence, so if one init
        // throws, every plugin after it is skipped.
        try {
            wLog("loadPlugin", "start load channel plugin info");
            BrideLixPush.getInstance().init();
            BrideLixUser.getInstance().init();
            BrideLixPay.getInstance().init();
            BrideLixShare.getInstance().init();
            BrideLixIdentify.getInstance().init();
            BrideLixAnalytics.getInstance().init();
            BrideLixDownload.getInstance().init();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same gating and tag format as dLog, written at info level.
     */
    public static void log(String mtag, String msg) {
        boolean islog = (getInstance().logcat || getInstance().getLogcat() != 0);
        if (islog) {
            String tag = "BrideLixSdk";
            if (mtag != "BrideLixSdk") {
                tag += "_" + mtag + "  >>>>>";
            }
            if (!TextUtils.isEmpty(msg)) {
                LogUtils.i(tag, msg);
            }
        }
    }

    /**
     * 获取网络地址
     */
    private void netWorking() {
        // Any exception from the URL lookup is printed and swallowed so loadPlugin still runs.
        try {
            BrideLixUrlUtils urlUtils = new BrideLixUrlUtils();
            urlUtils.getAllUrls();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a null or empty name, or when the class cannot be found or instantiated,
     * and callers skip null results; the class needs a public no-argument constructor for
     * newInstance to succeed.
     */
    private IBrideLixApplicationListener newApplicationInstance(Application application,String proxyName){
        if(proxyName ==null || SDKTools.isNullOrEmpty(proxyName)){
            return null;
        }
        //以 "." 开头的代理名补全默认包名
        String className = proxyName;
        if(className.startsWith("."))
            className = DEFAULT_PKG_NAME + className;
        try {
            return (IBrideLixApplicationListener)Class.forName(className).newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores the application only if none is stored yet, then calls onProxyCreate on each proxy
     * listener in list order.
     */
    private void onAppCreate(Application app){
        setApplication(app);
        for(IBrideLixApplicationListener listener:applicationListeners){
            listener.onProxyCreate();
        }
    }

    /**
     * Records "init" with BrideLixCheckUtils before checking the activity stored by init; errors
     * are printed and ignored.
     */
    private void startCheckGameActivity() {
        try {
            BrideLixCheckUtils.getInstance().setApiList("init");
            BrideLixCheckUtils.getInstance().checkGameActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same gating and tag format as dLog, written at warning level.
     */
    public static void wLog(String mtag, String msg) {
        boolean islog = (getInstance().logcat || getInstance().getLogcat() != 0);
        if (islog) {
            String tag = "BrideLixSdk";
            if (mtag != "BrideLixSdk") tag += "_" + mtag + "  >>>>>";
            if (!TextUtils.isEmpty(msg)) {
                LogUtils.w(tag, msg);
            }
        }
    }
    
    /**
     * Should run after onAppAttachBaseContext, since onAppCreate notifies the listeners that
     * method builds; a null app is logged and nothing else happens.
     */
    public void appCreate(Application app) {
        if (app == null) {
            Log.e("BrideLixSdk >>>>>>> ", "application 不能为空");
            return;
        }
        // 注册activity生命周期回调接口
        app.registerActivityLifecycleCallbacks(Utils.getActivityLifecycle());
        // 通知代理 application 创建
        onAppCreate(app);
    }


  


    /**
     * A positive value is cached; a non-numeric string from SDKTools makes Integer.valueOf throw
     * NumberFormatException. Example: "12" gives 12 and is cached, while an empty result gives 0
     * and the lookup runs again on the next call.
     */
    public int getADChannel() {
        if (adchannel > 0) return adchannel;
        String adStr = SDKTools.getAdChannel(application, AD_PREFIX);
        dLog("BrideLixSdk", "adStr值：" + adStr);
        if (!TextUtils.isEmpty(adStr)) {
            adchannel = Integer.valueOf(adStr);
        } else {
            adchannel = 0;
        }
        return adchannel;
    }



    /**
     * Returns an empty string, not null, when the config is missing or lacks the key.
     */
    public String getAppKey() {
        if (developInfo != null && developInfo.contains("brideLix_appKey")) {
            return developInfo.getString("brideLix_appKey");
        } else {
            return "";
        }
    }



    public Application getApplication() {
        return application;
    }

    /**
     * Returns null when the key is missing, which isAuth reads as no auth URL in the config.
     */
    public String getAuthURL() {
        if (developInfo != null && developInfo.contains("brideLix_url_auth")) {
            return developInfo.getString("brideLix_url_auth");
        }
        return null;
    }


    public int getCheck() {
        if (developInfo != null && developInfo.contains("brideLix_Check")) {
            return developInfo.getInt("brideLix_Check");
        } else {
            return 0;
        }
    }

    public Activity getContext() {
        return context;
    }


    /**
     * 获取渠道
     */

    public String getCurrChannel() {
        // Falls back to channel "1" when the config is missing or lacks the key.
        if (developInfo != null && developInfo.contains("brideLix_Channel")) {
            return developInfo.getString("brideLix_Channel");
        } else {
            return "1";
        }
    }



    /**
     * The GameVersionCode meta-data wins over the package versionCode, and Integer.parseInt throws
     * on a non-numeric value. Example: meta-data "105" gives 105 even if the package versionCode
     * is 3; without meta-data a failed package lookup leaves 0.
     */
    public int getGameVersionCode() {
        int cVersion = 0;
        String vCodeStr = SDKTools.getMetaData(getInstance().getApplication(), "GameVersionCode");
        if (vCodeStr != null) {
            cVersion = Integer.parseInt(vCodeStr);
        } else {
            //通过包信息获取
            PackageManager pm = application.getPackageManager();
            try {
                PackageInfo pi = pm.getPackageInfo(application.getPackageName(), 0);
                cVersion = pi.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return cVersion;
    }

    /**
     * 游戏ID
     */

    public int getGame_id() {
        // Returns 0 when the config is missing or lacks the game ID.
        if (developInfo != null && developInfo.contains("brideLix_GameId")) {
            return developInfo.getInt("brideLix_GameId");
        } else {
            return 0;
        }
    }


    /**
     * Any nonzero value turns on dLog, log and wLog even if openLogcat was never called.
     */
    public int getLogcat() {
        if (developInfo != null && developInfo.contains("brideLix_Logcat")) {
            return developInfo.getInt("brideLix_Logcat");
        } else {
            return 0;
        }
    }

    /**
     * 获取 逻辑渠道
     */
    public int getLogicChannel() {
        // Same caching as getADChannel: a positive value is kept, 0 triggers a fresh lookup, and a
        // non-numeric string throws NumberFormatException.
        if (channel > 0) return channel;
        String channelStr = SDKTools.getLogicChannel(application, LOGIC_CHANNEL_PREFIX);
        if (!TextUtils.isEmpty(channelStr)) {
            channel = Integer.valueOf(channelStr);
        } else {
            channel = 0;
        }
        return channel;
    }

    public Bundle getMetaData() {
        return metaData;
    }

    /**
     * Falls back to "landscape" when the key is absent.
     */
    public String getOrientation() {
        if (developInfo != null && developInfo.contains("brideLix_ORIENTATION")) {
            return developInfo.getString("brideLix_ORIENTATION");
        } else {
            return "landscape";
        }
    }

    public String getPacketVersion() {
        if (developInfo != null && developInfo.contains("PacketVersion")) {
            return developInfo.getString("PacketVersion");
        } else {
            return "1";
        }
    }

    /**
     * Falls back to "3.2" when the key is absent.
     */
    public String getBrideLixSdkVersion() {
        if (developInfo != null && developInfo.contains("brideLix_Version")) {
            return developInfo.getString("brideLix_Version");
        } else {
            return "3.2";
        }
    }

    /**
     * Only the value 1 makes init request permissions itself; any other value, including the
     * default 0, leaves that to the channel SDK.
     */
    public int getReqPermission() {
        if (developInfo != null && developInfo.contains("brideLix_Req_Permission")) {
            return developInfo.getInt("brideLix_Req_Permission");
        } else {
            return 0;
        }
    }

    /**
     * SDKParams 游戏配置文件
     */

    public SDKParams getSDKParams() {
        return developInfo;
    }

    public String getSDKUserID() {
        return sdkUserID;
    }

    /**
     * 渠道包版本号
     */
    public String getSDKVersionCode() {
        if (developInfo != null && developInfo.contains("brideLix_SDK_VERSION_CODE")) {
            return developInfo.getString("brideLix_SDK_VERSION_CODE");
        } else {
            return "0";
        }
    }

    //当前接入的sdk版本
    public String getSDKVersionName() {
        if (developInfo != null && developInfo.contains("brideLix_SDK_VERSION_NAME")) {
            return developInfo.getString("brideLix_SDK_VERSION_NAME");
        } else {
            return "0.0.0";
        }
    }

    /**
     * Parses the SubId meta-data; absent gives 0, and a non-numeric value makes Integer.parseInt
     * throw.
     */
    public int getSubId() {
        int subId = 0;
        String subStr = SDKTools.getMetaData(getInstance().getApplication(), "SubId");
        if (subStr != null) {
            subId = Integer.parseInt(subStr);
        }
        return subId;
    }

    public int getTest() {
        if (developInfo != null && developInfo.contains("brideLix_Test")) {
            return developInfo.getInt("brideLix_Test");
        } else {
            return 0;
        }
    }

    /*
      网络地址 url
     */
    public String getURL(String key) {
        // Lookup order is the address map from setAddress, then the config params, then manifest
        // meta-data. Example: a key present in both the map and the config returns the map value.
        // On a meta-data hit the meta-data is read twice.
        if (address != null && address.containsKey(key)) {
            return address.get(key);
        } else if (developInfo != null && developInfo.contains(key)) {
            return developInfo.getString(key);
        } else if (SDKTools.getMetaData(getInstance().getApplication(), key) != null) {
            return SDKTools.getMetaData(getInstance().getApplication(), key);
        } else {
            return null;
        }
    }



    public UToken getUToken() {
        return tokenData;
    }

    /**
     * 获取 包版本号
     */
    public int getVersionCode() {
        // Reads only the package versionCode, unlike getGameVersionCode, which prefers meta-data;
        // returns 0 if the package lookup fails.
        int code = 0;
        PackageManager pm = application.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(application.getPackageName(), 0);
            code = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    //获取 包版本名

    public String getVersionName() {
        // The "1.0.0" default is returned only when there is no GameVersionName meta-data and the
        // package lookup throws.
        String cVersionName = "1.0.0";
        String vNameStr = SDKTools.getMetaData(getInstance().getApplication(), "GameVersionName");
        if (vNameStr != null) {
            cVersionName = vNameStr;
        } else {
            PackageManager pm = application.getPackageManager();
            try {
                PackageInfo pi = pm.getPackageInfo(application.getPackageName(), 0);
                cVersionName = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return cVersionName;
    }

    /**
     * SDK初始化
     */
    public void init(final Activity context) {
        // Once isInitFinish is true, repeat calls are ignored; before that, each call runs the
        // activity check, the permission flow and initSDK again.
        if (isInitFinish) return;
        this.context = context;
        // The activity check runs on the caller's thread before the posted runnable runs.
        startCheckGameActivity();
        runOnMainThread(new Runnable() {

            @Override
            public void run() {
                // The SDK asks for dangerous permissions itself only when brideLix_Req_Permission is
                // 1 and the device is 6.0 or later; otherwise the channel SDK is left to ask.
                if (getInstance().getReqPermission() == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 6.0才用动态权限
                    Log.i("BrideLixSdk >>> ", "使用QnAggSdk 的权限申请功能");
                    List<String> permissions = PermissionUtils.getDangerousPermission();
                    // Plugins start whether permissions are granted or denied; only a null or
                    // empty permission list skips the request.
                    if (permissions != null && permissions.size() > 0) {
                        PermissionHelper.request(context, new PermissionHelper.OnPermissionGrantedListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        Log.i("BrideLixSdk >>> ", "所有权限，都被允许了");
                                        // 申请成功后
                                        BrideLixSdk.this.initSDK();
                                    }
                                },
                                new PermissionHelper.OnPermissionDeniedListener() {
                                    @Override
                                    public void onPermissionDenied() {
                                        wLog("BrideLixSdk >>> ", "有权限拒绝");
                                        BrideLixSdk.this.initSDK();
                                    }
                                }, permissions.toArray(new String[permissions.size()])
                        );
                    } else {
                        BrideLixSdk.this.initSDK();
                    }
                } else {
                    Log.i("BrideLixSdk >>> ", "渠道sdk 已有权限申请功能");
                    BrideLixSdk.this.initSDK();
                }
            }
        });
    }

    /**
     * getURL also consults the address map and meta-data, so auth counts as on if the key appears
     * in any of the three sources.
     */
    public boolean isAuth() {
        return getAuthURL() != null || getURL("brideLix_url_auth") != null;
    }

    // the life cycle method of activity
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each activity lifecycle call records its name with BrideLixCheckUtils before it is passed
        // on to the callbacks.
        BrideLixCheckUtils.getInstance().setApiList("onActivityResult");
        if (activityCallbacks != null) {
            for (IBrideLixActivityCallback callback : activityCallbacks) {
                callback.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    //启动配置文件的读取 
    public void onAppAttachBaseContext(Application app,Context context) {
        // Config and meta-data load first because the listener class names come from metaData. The
        // list is cleared so a second call does not add duplicate listeners, and each listener
        // built here then gets onProxyAttachBaseContext with the base context.
        setApplication(app);
        applicationListeners.clear();
        PluginFactory.getInstance().loadPluginInfo(context);
        developInfo = PluginFactory.getInstance().getSDKParams(context);
        metaData =  PluginFactory.getInstance().getMetaData(context);
       BrideLixCheckUtils.getInstance().checkPermission();//动态权限检测
       BrideLixCheckUtils.getInstance().checkActivitys();//Activity检测
        // Example: a value of "a.B,,.C" yields listeners for a.B and com.sevenCattle.sdk.C, and
        // the empty middle entry is skipped.
        if(metaData.containsKey(APP_PROXY_NAME)){
            String [] names = metaData.getString(APP_PROXY_NAME).split(",");
            for(String name:names){
                if(!TextUtils.isEmpty(name)){
                    wLog("BrideLixSdk","add a new application listener:"+name);
                    IBrideLixApplicationListener listener = newApplicationInstance(app,name);
                    if(listener!=null)applicationListeners.add(listener);
                }
            }
        }
        // The game listener is appended after all proxy listeners, so it receives each proxy call
        // last.
        if(metaData.containsKey(APP_GAME_NAME)){
            String name = metaData.getString(APP_GAME_NAME) ;
            IBrideLixApplicationListener listener = newApplicationInstance(app,name);
            if(listener!=null){
                wLog("BrideLixSdk","add a game application listener:"+name);
                applicationListeners.add(listener);
            }
        }
        for(IBrideLixApplicationListener listener:applicationListeners){
            listener.onProxyAttachBaseContext(context);
        }
    }

    /**
     * Forwards only to the proxy application listeners; activity callbacks get configuration
     * changes through onConfigurationChanged.
     */
    public void onAppConfigurationChanged(Application app, Configuration newConfig) {
        for(IBrideLixApplicationListener listener:applicationListeners){
            listener.onProxyConfigurationChanged(newConfig);
        }
    }

    /**
     * On success the user ID and token are stored before listeners run, so a listener reading
     * getSDKUserID or getUToken sees the new values; a failed token leaves the old values but
     * still reaches every listener.
     */
    public void onAuthResult(UToken token) {
        if (token.isSuc()) {
            sdkUserID = token.getGame_uid();
            tokenData = token;
            dLog("BrideLixSdk", "UToken状态---" + tokenData.getGame_uid() + "," + token);
            BrideLixIdentify.getInstance().getIdentifyInfo();
        }
        for (IBrideLixSdkListener listener : listeners) {
            listener.onAuthResult(token);
        }
    }


    public void onBackPressed() {
        BrideLixCheckUtils.getInstance().setApiList("onBackPressed");
        if (activityCallbacks != null) {
            for (IBrideLixActivityCallback callback : activityCallbacks) {
                callback.onBackPressed();
            }
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        BrideLixCheckUtils.getInstance().setApiList("onConfigurationChanged");
        if (activityCallbacks != null) {
            for (IBrideLixActivityCallback callback : activityCallbacks) {
                callback.onConfigurationChanged(newConfig);
            }
        }
    }

    public void onCreate() {
        BrideLixCheckUtils.getInstance().setApiList("onCreate");
        if (activityCallbacks != null) {
            for (IBrideLixActivityCallback callback : activityCallbacks) {
                callback.onCreate();
            }
        }
    }

    public void onDestroy() {
        BrideLixCheckUtils.getInstance().setApiList("onDestroy");
        if (activityCallbacks != null) {
            for (IBrideLixActivityCallback callback : activityCallbacks) {
                callback.onDestroy();
            }
        }
    }

    //SDK 退出
    public void onExitResult() {
        for (IBrideLixSdkListener listener : listeners) {
            listener.onExitResult();
        }
    }

    //初始化回调
    public void onInitResult(InitResult initResult) {
        // The first call only stores its argument and notifies nobody; each later call sets
        // isInitFinish and passes its own argument on. Example: calls with A then B leave
        // initResult as A, but listeners receive B.
        if (this.initResult == null) {
            this.initResult = initResult;
        } else {
            isInitFinish = true;
            eLog("初始化回调", "初始化回调");
            for (IBrideLixSdkListener listener : listeners) {
                eLog("初始化回调", "初始化回调");
                listener.onInitResult(initResult);
            }
        }
    }

    /**
     * 用户身份认证
     *
     * @param params 登录结果参数
     */

    public void onLoginResult(Map<String, String> params) {
        // Login params go to BrideLixSdkVerify.auth only when an auth URL is configured; otherwise
        // this method does nothing with them.
        if (isAuth()) {
            BrideLixSdkVerify.auth(params);
        }
    }

    
    /**
     * 退出登录回调
     */
    public void onLogout() {
        // The timer is stopped and the stored user ID and token are cleared before listeners are
        // told.
        stopTimer();
        sdkUserID = null;
        tokenData = null;
        for (IBrideLixSdkListener listener : listeners) {
            listener.onLogout();
        }
    }

    public void onNewIntent(Intent intent) {
        BrideLixCheckUtils.getInstance().setApiList("onNewIntent");
        if (activityCallbacks != null) {
            for (IBrideLixActivityCallback callback : activityCallbacks) {
                callback.onNewIntent(intent);
            }
        }
    }


    public void onPause() {
        BrideLixCheckUtils.getInstance().setApiList("onPause");
        if (activityCallbacks != null) {
            for (IBrideLixActivityCallback callback : activityCallbacks) {
                callback.onPause();
            }
        }
    }

    public void onPayResult(PayResult resultVal) {
        for (IBrideLixSdkListener listener : listeners) {
            listener.onPayResult(resultVal);
        }
    }

    /**
     * This is the only activity callback that does not record its name with BrideLixCheckUtils.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activityCallbacks != null) {
            for (IBrideLixActivityCallback callback : activityCallbacks) {
                callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    public void onRestart() {
        BrideLixCheckUtils.getInstance().setApiList("onRestart");
        if (activityCallbacks != null) {
            for (IBrideLixActivityCallback callback : activityCallbacks) {
                callback.onRestart();
            }
        }
    }


    public void onResult(int code, String msg) {
        for (IBrideLixSdkListener listener : listeners) {
            listener.onResult(code, msg);
        }
    }

    public void onResume() {
        BrideLixCheckUtils.getInstance().setApiList("onResume");
        if (activityCallbacks != null) {
            for (IBrideLixActivityCallback callback : activityCallbacks) {
                callback.onResume();
            }
        }
    }

    public void onStart() {
        BrideLixCheckUtils.getInstance().setApiList("onStart");
        if (activityCallbacks != null) {
            for (IBrideLixActivityCallback callback : activityCallbacks) {
                callback.onStart();
            }
        }
    }

    public void onStop() {
        BrideLixCheckUtils.getInstance().setApiList("onStop");
        if (activityCallbacks != null) {
            for (IBrideLixActivityCallback callback : activityCallbacks) {
                callback.onStop();
            }
        }
    }

    /**
     * Turning this off does not silence dLog, log or wLog while brideLix_Logcat is nonzero.
     */
    public void openLogcat(boolean open) {
        logcat = open;
    }

    /**
     * Handler.post queues the runnable even when called on the main thread, so it runs later
     * rather than inline.
     */
    public void runOnMainThread(Runnable runnable) {
        if (mainThreadHandler != null)
            mainThreadHandler.post(runnable);
        else if (context != null)
            context.runOnUiThread(runnable);
    }

    /**
     * Ignores null and callbacks already registered, so each callback receives each lifecycle
     * event once.
     */
    public void setActivityCallback(IBrideLixActivityCallback callback) {
        if(!activityCallbacks.contains(callback) && callback!=null)
            activityCallbacks.add(callback);
    }

    /**
     * Replaces the map reference; a null map makes getURL skip straight to the config lookup.
     */
    public void setAddress(Map<String, String> address) {
        this.address = address;
    }

    /**
     * The first call with a non-null app wins; later calls leave the stored application unchanged.
     */
    public void setApplication(Application app) {
        if (application == null)
            application = app;
    }

    /**
     * Listeners added after the init result are ignored, as are nulls and duplicates.
     */
    public void setSDKListener(IBrideLixSdkListener listener) {
        if (isInitFinish) {
            return;
        }
        if (!listeners.contains(listener) && listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Builds a new token that holds only the ID as a string, for example 42 becomes "42"; 0 leaves
     * the current token, and sdkUserID is not changed.
     */
    public void setUserId(int user_id) {
        if (user_id != 0) {
            tokenData = new UToken();
            tokenData.setGame_uid(user_id + "");
        }
    }

    
    /**
     * Calls stopTimer only when BrideLixTimeCalculation reports the timer as started.
     */
    public void stopTimer() {
        if (BrideLixTimeCalculation.timeStart) {
            BrideLixTimeCalculation.getInstance().stopTimer();
        }
    }


}
