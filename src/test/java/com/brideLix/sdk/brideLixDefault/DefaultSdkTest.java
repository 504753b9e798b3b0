/*
 * Tests the SDK's built-in web pages and dialogs, with PluginFactory's supportedPlugins map
 * cleared before each test. Each flow starts from the intent the SDK launched, builds
 * BrideLixGameActivity from it, and calls the activity's bridge methods the way a page script
 * would. It then checks the URL last loaded into the WebView, the Recorder's codes and whether the
 * activity finishes. Dialog flows are driven by clicking buttons on the latest AlertDialog. The
 * last test scans the bundled HTML and checks that every js2java call names a public method
 * annotated @JavascriptInterface.
 */
package com.brideLix.sdk.brideLixDefault;

import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brideLix.sdk.BrideLixGame;
import com.brideLix.sdk.BrideLixSdk;
import com.brideLix.sdk.PluginFactory;
import com.brideLix.sdk.SdkTestBase;
import com.brideLix.sdk.bean.PayParams;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DefaultSdkTest extends SdkTestBase {
    private static final String HTML = "file:///android_asset/fdsdk/html/";
    private static final String ANN = "{\"username\":\"ann\",\"password\":\"pw\"}";

    @Before
    public void noChannelPlugins() throws Exception {
        java.lang.reflect.Field f = PluginFactory.class.getDeclaredField("supportedPlugins");
        f.setAccessible(true);
        ((Map<?, ?>) f.get(PluginFactory.getInstance())).clear();
    }

    /**
     * Pops the oldest activity that the test activity started for result, so each call consumes
     * one launch. If none was started, the shadow returns null and .intent throws
     * NullPointerException.
     */
    private Intent next() {
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /**
     * setup() runs onCreate with the given intent, which is where the page reads its url extra.
     */
    private static BrideLixGameActivity open(Intent intent) {
        return Robolectric.buildActivity(BrideLixGameActivity.class, intent).setup().get();
    }

    /**
     * Includes javascript: URLs, so it also shows script the activity injected into the page.
     */
    private static String url(BrideLixGameActivity page) {
        return shadowOf(page.mWebView).getLastLoadedUrl();
    }

    /**
     * Acts only on the most recently shown AlertDialog, then drains the looper so the button's
     * work completes.
     */
    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    private void login() {
        initAndLogin();
        open(next()).login(ANN);
        idle();
    }

    @Test
    public void loginPageLogsInAndAuthenticates() {
        initAndLogin();
        assertNotNull(recorder.initResult);
        BrideLixGameActivity page = open(next());
        assertEquals(HTML + "login.html", url(page));
        // The activity registers itself as the bridge under the name js2java, which is the name
        // the pages call.
        assertSame(page, shadowOf(page.mWebView).getJavascriptInterface("js2java"));
        page.login(ANN);
        idle();
        assertTrue(page.isFinishing());
        // The expected codes are the init result followed by the login result.
        assertEquals(Arrays.asList(1, 4), recorder.codes);
        assertEquals("ann", recorder.token.getGame_uid());
    }

    @Test
    public void closingLoginPageWithoutLoginReportsCancel() {
        initAndLogin();
        BrideLixGameActivity page = open(next());
        // Both ways out, the page's close() and the back key, finish the page and add code 5. That
        // is why two 5s follow the init code.
        page.close();
        idle();
        assertTrue(page.isFinishing());
        // A second login launches a fresh page, giving the back-key case its own page.
        BrideLixGame.login();
        page = open(next());
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals(Arrays.asList(1, 5, 5), recorder.codes);
        assertNull(recorder.token);
    }

    @Test
    public void payPageOrdersThenShowsCheckOrderAndBlocksBack() {
        login();
        PayParams pp = new PayParams();
        pp.setPrice("3");
        pp.setBuyNum("2");
        pp.setProductDesc("gems");
        pp.setRoleName("hero");
        pp.setProductId("p1");
        BrideLixGame.orderAndPay(pp);
        idle();
        Intent intent = next();
        assertEquals(HTML + "payCenter.html", intent.getStringExtra("url"));
        assertEquals("6.0", intent.getStringExtra("price"));
        assertEquals("gems", intent.getStringExtra("subject"));
        assertEquals("hero", intent.getStringExtra("account"));
        BrideLixGameActivity page = open(intent);
        // Robolectric's WebView loads no page, so onPageFinished is fired by hand to make the
        // activity inject its javascript:payWay(...) call.
        page.mViewClient.onPageFinished(page.mWebView, HTML + "payCenter.html");
        assertTrue(url(page).startsWith("javascript:payWay(") && url(page).contains("hero"));
        // pp is changed after the order was placed. The check below therefore relies on pay()
        // reading this same PayParams object.
        pp.setProductId(null);
        page.pay("{}");
        idle();
        // With no product id, pay reports code 11 and does not move on to the order check page.
        assertEquals(11, (int) recorder.codes.get(recorder.codes.size() - 1));
        assertFalse(url(page).endsWith("checkOrder.html"));
        pp.setProductId("p1");
        page.pay("{}");
        idle();
        assertEquals(HTML + "checkOrder.html", url(page));
        page.mViewClient.onPageFinished(page.mWebView, HTML + "checkOrder.html");
        // Once checkOrder.html has finished loading, the back key must not close the page.
        page.onBackPressed();
        assertFalse(page.isFinishing());
    }

    @Test
    public void phoneLinkWithoutDialerKeepsThePageOpen() {
        login();
        // With this set, startActivity throws ActivityNotFoundException when no installed activity
        // handles the intent, which is the case for a tel: link here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        BrideLixGameActivity page = open(new Intent().putExtra("url", HTML + "login.html"));
        // The link is still reported as handled, and the page stays open instead of crashing or
        // finishing.
        assertTrue(page.mViewClient.shouldOverrideUrlLoading(page.mWebView, "tel:10086"));
        assertFalse(page.isFinishing());
    }

    @Test
    public void logoutAndExitReportOnConfirm() {
        login();
        BrideLixGame.logout();
        // BUTTON_NEUTRAL is the confirming button of both the logout and the exit dialog, which
        // add codes 8 and 33.
        click(BUTTON_NEUTRAL);
        assertEquals(1, recorder.logouts);
        assertNull(BrideLixSdk.getInstance().getUToken());
        BrideLixGame.exit();
        click(BUTTON_NEUTRAL);
        assertTrue(recorder.exited);
        assertEquals(Arrays.asList(1, 4, 8, 33), recorder.codes);
    }

    @Test
    public void verifyDialogsLogInAndPay() {
        initGame();
        BrideLixDefaultVerify.verify("", BrideLixDefaultVerify.VERIFY_LOGIN);
        // The verify dialog's fields come prefilled, so confirming unchanged signs in as "test".
        click(BUTTON_POSITIVE);
        assertEquals("test", recorder.token.getGame_uid());
        PayParams pp = new PayParams();
        pp.setProductId("p1");
        pp.setProductName("Gem");
        pp.setPrice("3");
        pp.setBuyNum("2");
        BrideLixDefaultVerify.payVerify("", BrideLixDefaultVerify.VERIFY_PAY, pp);
        click(BUTTON_POSITIVE);
        assertEquals("p1", recorder.payResult.getProductID());
        assertEquals("Gem", recorder.payResult.getProductName());
        // Code 10 follows the successful pay dialog.
        assertEquals(Arrays.asList(1, 4, 10), recorder.codes);
    }

    @Test
    public void verifyWithEmptyNameKeepsDialogOpen() {
        initGame();
        BrideLixDefaultVerify.verify("", BrideLixDefaultVerify.VERIFY_LOGIN);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((LinearLayout) shadowOf(dialog).getView()).getChildAt(1)).setText("");
        click(BUTTON_POSITIVE);
        assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());
        // The dialog is still attached after the click, so empty input does not dismiss it and no
        // further code is added.
        assertTrue(dialog.getWindow().getDecorView().isAttachedToWindow());
        assertEquals(Arrays.asList(1), recorder.codes);
    }

    @Test
    public void pagesExistAndCallOnlyExposedMethods() throws Exception {
        for (String name : new String[] {"login", "payCenter", "checkOrder"}) {
            // The \A delimiter makes Scanner return the whole stream as one token, which is the
            // full page text.
            String html = new Scanner(RuntimeEnvironment.getApplication().getAssets()
                    .open("fdsdk/html/" + name + ".html"), "UTF-8").useDelimiter("\\A").next();
            // Matches calls of the form js2java.name( and captures name.
            Matcher m = Pattern.compile("js2java\\.(\\w+)\\(").matcher(html);
            int calls = 0;
            while (m.find()) {
                calls++;
                boolean exposed = false;
                // getMethods returns only public methods, inherited ones included. The page call
                // counts as exposed if any overload of that name carries @JavascriptInterface.
                for (Method method : BrideLixGameActivity.class.getMethods()) {
                    exposed |= method.getName().equals(m.group(1)) && method.isAnnotationPresent(JavascriptInterface.class);
                }
                assertTrue(name + " calls " + m.group(1), exposed);
            }
            // Every page must make at least one bridge call, so a page that failed to load or was
            // renamed cannot pass by matching nothing.
            assertTrue(name, calls > 0);
        }
    }
}
