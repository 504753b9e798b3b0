/*
 * Robolectric tests for the SDK runtime outside the plugin calls. They cover reading settings at
 * app start, init with and without an activity, lifecycle forwarding and foreground/background
 * logging, version and orientation lookup, channel numbers read from APK entry names, the
 * self-check, the dangerous-permission request before init, and GMSPUtils storage. Helpers read
 * private fields by reflection, swap in edited settings, reach Robolectric's package data and
 * collect log lines by tag. Tests change shared singletons and package data in place.
 */
package com.brideLix.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import com.bbbtgo.supersdk.common.model.ChudianSDK;
import com.brideLix.sdk.utils.BrideLixCheckUtils;
import com.privevia.sdk.GMSPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class SdkRuntimeTest extends SdkTestBase {

    /**
     * Declares no lifecycle methods, so the self-check should name it for every method it looks
     * for.
     */
    public static class BareActivity extends Activity {
    }

    /**
     * Declares all eleven methods the self-check looks for, so it must produce no self-check line;
     * each body only defers to super or does nothing.
     */
    public static class FullActivity extends Activity {
        @Override protected void onStart() { super.onStart(); }
        @Override protected void onRestart() { super.onRestart(); }
        @Override protected void onResume() { super.onResume(); }
        @Override protected void onPause() { super.onPause(); }
        @Override protected void onStop() { super.onStop(); }
        @Override protected void onDestroy() { super.onDestroy(); }
        @Override protected void onNewIntent(Intent i) { super.onNewIntent(i); }
        @Override protected void onActivityResult(int q, int r, Intent d) { super.onActivityResult(q, r, d); }
        @Override public void onConfigurationChanged(Configuration c) { super.onConfigurationChanged(c); }
        @Override public void onBackPressed() { super.onBackPressed(); }
        @Override public void onRequestPermissionsResult(int q, String[] p, int[] g) { }
    }

    /**
     * getDeclaredField looks only at the target's own class, not its superclasses.
     */
    private static Object field(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    /**
     * Loads brideLix_developer_config.properties from assets and applies the arguments as key,
     * value, key, value. It then installs a new SDKParams as the SDK's developInfo. An odd number
     * of arguments throws ArrayIndexOutOfBoundsException at the last key.
     */
    private static void settings(String... pairs) throws Exception {
        Properties p = new Properties();
        p.load(RuntimeEnvironment.getApplication().getAssets().open("brideLix_developer_config.properties"));
        for (int i = 0; i < pairs.length; i += 2) p.setProperty(pairs[i], pairs[i + 1]);
        Field f = BrideLixSdk.class.getDeclaredField("developInfo");
        f.setAccessible(true);
        f.set(BrideLixSdk.getInstance(), new SDKParams(p));
    }

    /**
     * Returns Robolectric's mutable PackageInfo for the app; the self-check and permission tests
     * edit it and rely on later PackageManager lookups seeing the change.
     */
    private static PackageInfo pkg() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
    }

    /**
     * Adds a newline after each matching message; an empty part matches every message for the tag.
     */
    private static String logs(String tag, String part) {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) if (item.msg.contains(part)) sb.append(item.msg).append('\n');
        return sb.toString();
    }

    @Test
    public void appStartReadsSettingsAndRegistersChudianCallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BrideLixSdk sdk = BrideLixSdk.getInstance();
        // The test application should be BrideLixApplication. The appKey, game id and proxy class
        // name come from settings and meta-data, and exactly one application listener and one
        // activity callback are registered at start.
        assertTrue(app instanceof BrideLixApplication);
        assertSame(app, sdk.getApplication());
        assertEquals("bl_demo_appkey", sdk.getAppKey());
        assertEquals(1001, sdk.getGame_id());
        assertEquals(ChuDianBrideLixApplication.class.getName(), sdk.getMetaData().getString("brideLix_APPLICATION_PROXY_NAME"));
        assertEquals(1, ((List<?>) field(sdk, "applicationListeners")).size());
        assertEquals(1, ((List<?>) field(sdk, "activityCallbacks")).size());
    }

    @Test
    public void initFetchesAddressesLoadsPluginsAndReportsOnlyWithActivity() {
        final List<String> inits = new ArrayList<String>();
        BrideLixGame.setSDKListener(new BrideLixSdkListener() {
            @Override
            public void onInitResult(InitResult result) {
                inits.add(BrideLixSdk.getInstance().getURL("brideLix_url_auth"));
            }
        });
        // Init with a null activity should log game activity is null !, send nothing to the
        // listener, and leave no context and no fetched addresses.
        BrideLixGame.init(null);
        idle();
        assertTrue(logs("BrideLixSdk_QNGameCenter  >>>>>", "").contains("game activity is null !"));
        assertNull(BrideLixSdk.getInstance().getContext());
        assertTrue(recorder.codes.isEmpty());
        assertNull(BrideLixSdk.getInstance().getURL("brideLix_url_auth"));
        initGame();
        assertSame(activity, BrideLixSdk.getInstance().getContext());
        assertEquals("http://127.0.0.1:8099/auth", BrideLixSdk.getInstance().getURL("brideLix_url_auth"));
        // A real init sends code 1 exactly once, and the listener's onInitResult already sees the
        // fetched auth URL.
        assertEquals(Arrays.asList(1), recorder.codes);
        assertEquals(Arrays.asList("http://127.0.0.1:8099/auth"), inits);
        assertTrue(BrideLixSdk.getInstance().isInitFinish);
    }

    @Test
    public void lifecycleReachesChudianAndAppStatusIsLogged() {
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
        activity = game.get();
        BrideLixGame.init(activity);
        idle();
        BrideLixGame.onCreate();
        // The game stops (background), the other activity starts (foreground) and then stops
        // (background), giving three log lines in that order.
        game.pause().stop();
        ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).setup();
        other.pause().stop();
        assertEquals("activity (android.app.Activity) background\nactivity (android.app.Activity) foreground\n"
                + "activity (android.app.Activity) background\n", logs("BrideLixSdk", "ground"));
        BrideLixGame.onStart();
        BrideLixGame.onRestart();
        BrideLixGame.onResume();
        BrideLixGame.onNewIntent(new Intent());
        BrideLixGame.onActivityResult(1, Activity.RESULT_OK, null);
        BrideLixGame.onBackPressed();
        BrideLixGame.onPause();
        BrideLixGame.onStop();
        BrideLixGame.onDestroy();
        // Each forwarded BrideLixGame call is expected to reach ChudianSDK exactly once, in the
        // order the calls were made.
        assertEquals(Arrays.asList("onActivityCreate", "onActivityStart", "onActivityRestart", "onActivityResume",
                "onActivityNewIntent", "onActivityResult", "onActivityBackPressed", "onActivityPause",
                "onActivityStop", "onActivityDestroy"), ChudianSDK.events);
        // After BrideLixGame.onDestroy, starting the other activity again must not add a new
        // foreground line.
        other.start();
        assertFalse(logs("BrideLixSdk", "ground").endsWith("foreground\n"));
    }

    @Test
    public void gameInfoPrefersMetaDataThenPackageAndSettings() throws Exception {
        // The defaults are 1, 1.0.0 and landscape. Meta-data GameVersionCode and GameVersionName
        // then take priority, and the brideLix_ORIENTATION setting changes the orientation.
        assertEquals(1, BrideLixGame.getApkVersionCode());
        assertEquals("1.0.0", BrideLixGame.getApkVersionName());
        assertEquals("landscape", BrideLixGame.getOrientation());
        Bundle meta = pkg().applicationInfo.metaData;
        meta.putInt("GameVersionCode", 42);
        meta.putString("GameVersionName", "4.2");
        settings("brideLix_ORIENTATION", "portrait");
        assertEquals(42, BrideLixGame.getApkVersionCode());
        assertEquals("4.2", BrideLixGame.getApkVersionName());
        assertEquals("portrait", BrideLixGame.getOrientation());
    }

    @Test
    public void channelIdsComeFromApkEntries() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "apk");
        dir.mkdirs();
        File plain = new File(dir, "plain.apk"), marked = new File(dir, "marked.apk");
        // plain.apk holds only a manifest entry, so both numbers read 0. marked.apk holds
        // META-INF/fdchannel_12 and META-INF/ad_7, read as logic channel 12 and ad channel 7.
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(plain));
        zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
        zip.close();
        zip = new ZipOutputStream(new FileOutputStream(marked));
        zip.putNextEntry(new ZipEntry("META-INF/fdchannel_12"));
        zip.putNextEntry(new ZipEntry("META-INF/ad_7"));
        zip.close();
        BrideLixSdk sdk = BrideLixSdk.getInstance();
        // sourceDir is pointed at each archive in turn to choose which file the SDK reads.
        sdk.getApplication().getApplicationInfo().sourceDir = plain.getPath();
        assertEquals(0, sdk.getLogicChannel());
        assertEquals(0, sdk.getADChannel());
        sdk.getApplication().getApplicationInfo().sourceDir = marked.getPath();
        assertEquals(12, sdk.getLogicChannel());
        assertEquals(7, sdk.getADChannel());
    }

    @Test
    public void selfCheckReportsMissingOverridesPermissionsAndActivity() throws Exception {
        settings("brideLix_Check", "1");
        String tag = "BrideLixSdk_BrideLixCheck  >>>>>";
        // Init runs the override check on each activity: BareActivity is expected to be named for
        // missing methods, and FullActivity never.
        BrideLixGame.init(Robolectric.buildActivity(BareActivity.class).setup().get());
        BrideLixGame.init(Robolectric.buildActivity(FullActivity.class).setup().get());
        String out = logs(tag, "");
        assertTrue(out, out.contains(BareActivity.class.getName() + " 未重写 onResume"));
        assertTrue(out, out.contains(BareActivity.class.getName() + " 未重写 onRequestPermissionsResult"));
        assertFalse(out, out.contains(FullActivity.class.getName()));
        BrideLixCheckUtils check = BrideLixCheckUtils.getInstance();
        check.checkPermission();
        check.checkActivitys();
        // With the default package data, neither manifest check logs anything.
        assertFalse(logs(tag, "").contains("清单文件"));
        // Keeping only INTERNET and clearing activities should produce one missing-permission line
        // for ACCESS_NETWORK_STATE and the undeclared-activity line.
        pkg().requestedPermissions = new String[]{"android.permission.INTERNET"};
        pkg().activities = null;
        check.checkPermission();
        check.checkActivitys();
        out = logs(tag, "");
        assertTrue(out, out.contains("缺少权限：android.permission.ACCESS_NETWORK_STATE"));
        assertFalse(out, out.contains("缺少权限：android.permission.INTERNET"));
        assertTrue(out, out.contains("未声明 com.brideLix.sdk.brideLixDefault.BrideLixGameActivity"));
    }

    @Test
    public void dangerousPermissionIsRequestedAndInitGoesOnAfterGrantOrDenial() throws Exception {
        // With brideLix_Req_Permission set to 1, init asks for the manifest's dangerous
        // permissions before reporting.
        settings("brideLix_Req_Permission", "1");
        String camera = "android.permission.CAMERA";
        pkg().requestedPermissions = new String[]{"android.permission.INTERNET", camera};
        PermissionInfo info = new PermissionInfo();
        info.name = camera;
        // Registered as dangerous, so CAMERA is the only permission requested; INTERNET is not.
        info.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPermissionInfo(info);
        BrideLixSdk sdk = BrideLixSdk.getInstance();
        // Whether the permission is granted or denied, init must wait for the result, then report
        // code 1 and finish. The flags are reset each round so init runs again from the start.
        for (int result : new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}) {
            recorder.codes.clear();
            sdk.isInitFinish = false;
            sdk.initResult = null;
            initGame();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertEquals(Arrays.asList(camera), Arrays.asList(request.requestedPermissions));
            assertTrue(recorder.codes.isEmpty());
            assertFalse(sdk.isInitFinish);
            BrideLixGame.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
            idle();
            assertTrue(recorder.codes.contains(1));
            assertTrue(sdk.isInitFinish);
        }
        // Once CAMERA is already granted, init requests nothing and finishes straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(camera);
        sdk.isInitFinish = false;
        sdk.initResult = null;
        initGame();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(sdk.isInitFinish);
    }

    @Test
    public void gmspUtilsReadsBackAndBlankNameFallsBack() throws Exception {
        ((Map<?, ?>) getStatic(GMSPUtils.class, "SP_UTILS_MAP")).clear();
        Application app = RuntimeEnvironment.getApplication();
        // A blank name is expected to fall back to the juheSDK preferences file, as the last
        // assertion reads back.
        GMSPUtils sp = GMSPUtils.getInstance(app, "  ");
        sp.put("s", "v");
        sp.put("i", 3, true);
        sp.put("b", true);
        assertEquals("v", sp.getString("s"));
        assertEquals(3, sp.getInt("i"));
        assertTrue(sp.getBoolean("b"));
        // A missing int key reads as -1.
        assertEquals(-1, sp.getInt("none"));
        // The no-name getInstance returns the same cached instance as the blank-name call.
        assertSame(sp, GMSPUtils.getInstance(app));
        assertEquals("v", app.getSharedPreferences("juheSDK", 0).getString("s", null));
    }
}
