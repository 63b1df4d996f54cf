/*
 * Robolectric starts AppActivity fresh for each test, so its onCreate registers the notifiers,
 * inits the stub channel SDK, loads the ads and sets up crash reporting. Each test then calls
 * NativeBridge's static methods and checks two outputs: the scripts printed to System.out, read
 * through scripts(), and the Android log, read through log(). Some static state outlives a test:
 * NativeBridge's singleton and mInit, the stub User's signed-in account and the stub Payment's
 * paid flag. The start and restore methods reset it around each test. Work the bridge posts to the
 * main looper shows its scripts only once scripts() idles that looper.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;
import com.szsy_ym_xsmcuc.Payment;
import com.szsy_ym_xsmcuc.Sdk;
import com.szsy_ym_xsmcuc.User;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Each test starts the app as Android does, through AppActivity, calls NativeBridge as the script
 * does and reads the scripts that reach the engine stand-in's evalString.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeBridgeTest {

    /**
     * These are the unit ids the start is expected to load. The show tests also use them as keys
     * of mADHandlerMap.
     */
    private static final String UNIT0 = "YOUR_MINTEGRAL_UNIT_ID_0";
    private static final String UNIT1 = "YOUR_MINTEGRAL_UNIT_ID_1";

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream stdout;
    private AppActivity app;

    @Before
    public void start() {
        // A new process: no bridge, no channel init, nobody signed in.
        ReflectionHelpers.setStaticField(NativeBridge.class, "instance", null);
        // These are cleared before the activity is built, since onCreate's init sets mInit through
        // the InitNotifier. A leftover true would let loginBeforeInitSucceededFails log in.
        // current is cleared so that the first doLogin is a login and not an account switch.
        ReflectionHelpers.setStaticField(NativeBridge.class, "mInit", false);
        ReflectionHelpers.setField(User.getInstance(), "current", null);
        stdout = System.out;
        // Auto-flush is on, so each printed script is in out as soon as it is written.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        app = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void restore() {
        // Payment keeps paid in its static singleton, so it is put back to unpaid after each test.
        System.setOut(stdout);
        Payment.getInstance().setPaid(false);
    }

    /** The scripts sent since the last call, once posted work has run. */
    private String scripts() {
        // This runs work posted to the main looper first, so scripts the bridge sends from posted
        // tasks are in out before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        String sent = out.toString(StandardCharsets.UTF_8);
        // The buffer is emptied so that the next call returns only the scripts sent after this
        // one.
        out.reset();
        return sent;
    }

    private static String log() {
        // Every log message is joined with a newline, which lets a check end on a newline to match
        // a whole message rather than a prefix.
        return ShadowLog.getLogs().stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    @Test
    public void startInitsChannelAdsAndCrashReporting() {
        String log = log();
        assertTrue(log.contains("init succ"));
        assertTrue(log.contains(UNIT0 + ",onVideoLoadSuccess"));
        assertTrue(log.contains(UNIT1 + ",onVideoLoadSuccess"));
        assertTrue(log.contains("AD APP ID: YOUR_MINTEGRAL_APP_ID"));
        // This is the same 1 that getChannelId answers in channelAnswersReachTheScript.
        assertEquals("1", CrashReport.getAppChannel());
    }

    @Test
    public void initAdSkipsQuickIdsStopsAtTheFirstGapAndFallsBack() {
        // The installed package's own meta-data is changed in place, so a new bridge's initAD
        // reads the values put below.
        Bundle metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        // Trace: quickA at index 0 is skipped and u1 at index 1 is loaded. Index 2 is missing, so
        // the scan stops and u3 at index 3 is never loaded. app9 is taken as the ad app id.
        metaData.putString("adUnitId0", "quickA");
        metaData.putString("adUnitId1", "u1");
        metaData.remove("adUnitId2");
        metaData.putString("adUnitId3", "u3");
        metaData.putString("adAppId", "app9");
        ShadowLog.clear();
        new NativeBridge().initAD();
        assertTrue(log().contains("AD APP ID: app9"));
        assertTrue(log().contains("load ad : u1"));
        assertFalse(log().contains("quickA"));
        assertFalse(log().contains("u3"));

        // Now indexes 0 and 1 both hold quick ids and index 2 ends the scan, so no unit is usable
        // and initAD falls back to BuildConfig.AD_UNIT_IDs. quicksdk9 is refused too, which gives
        // the default app id.
        metaData.putString("adUnitId1", "quickB");
        metaData.putString("adAppId", "quicksdk9");
        ShadowLog.clear();
        new NativeBridge().initAD();
        assertTrue(log().contains("AD APP ID: YOUR_MINTEGRAL_APP_ID"));
        // The trailing newline makes this match the fallback id alone, not UNIT0 or UNIT1, which
        // begin with the same text.
        assertTrue(log().contains("load ad : YOUR_MINTEGRAL_UNIT_ID\n"));
    }

    @Test
    public void loadAdKeepsReadyUnits() {
        ShadowLog.clear();
        // Both units are still ready from the start, so loadAD names each one but loads neither,
        // and no onLoadSuccess appears.
        NativeBridge.loadAD();
        scripts();
        assertTrue(log().contains("load ad : " + UNIT0));
        assertTrue(log().contains("load ad : " + UNIT1));
        assertFalse(log().contains("onLoadSuccess"));
    }

    @Test
    public void showAdRewardsEachCompletedViewOnce() {
        // Each show plays one rewarded view and sends exactly one adCallback.
        assertTrue(NativeBridge.showAD("p1"));
        assertEquals("window.SDKManager.adCallback()\n", scripts());
        assertTrue(NativeBridge.showAD("p1"));
        assertEquals("window.SDKManager.adCallback()\n", scripts());
    }

    @Test
    public void showAdTakesTheFirstReadyUnitElseLoadsAndAnswersFalse() {
        Map<String, MTGRewardVideoHandler> handlers =
                ReflectionHelpers.getField(NativeBridge.getInstance(), "mADHandlerMap");
        // Only UNIT0 is made not ready, so the show skips it and plays UNIT1. The skipped unit is
        // loaded again, hence its onLoadSuccess.
        ReflectionHelpers.setField(handlers.get(UNIT0), "ready", false);
        ShadowLog.clear();
        assertTrue(NativeBridge.showAD("p1"));
        assertTrue(log().contains("onVideoComplete:" + UNIT1));
        assertTrue(log().contains(UNIT0 + ",onLoadSuccess"));

        // With no unit ready, showAD answers false and starts loads. The stub finishes those at
        // once, so the next call can show.
        handlers.values().forEach(handler -> ReflectionHelpers.setField(handler, "ready", false));
        assertFalse(NativeBridge.showAD("p1"));
        assertTrue(NativeBridge.showAD("p1"));
    }

    @Test
    public void adCloseWithoutACompletedViewSendsNothing() {
        MTGRewardVideoHandler handler = ReflectionHelpers.<Map<String, MTGRewardVideoHandler>>getField(
                NativeBridge.getInstance(), "mADHandlerMap").get(UNIT0);
        RewardVideoListener listener = ReflectionHelpers.getField(handler, "listener");
        // First comes a close flagged complete with no onVideoComplete before it. Then comes an
        // onVideoComplete followed by a close not flagged complete. Neither sends adCallback.
        listener.onAdClose(true, "r", 1);
        listener.onVideoComplete(UNIT0);
        listener.onAdClose(false, "r", 1);
        assertEquals("", scripts());
    }

    @Test
    public void loginThenSwitchAccount() {
        NativeBridge.doLogin();
        String login = scripts();
        // The login callback arguments are the uid, the guest name, a token of letters, digits and
        // hyphens, and then '1'.
        assertTrue(login, login.matches("window\\.SDKManager\\.sdkLonginCb\\('\\w+','guest_\\w+','[\\w-]+','1'\\)\n"));
        NativeBridge.doLogin();
        String switched = scripts();
        // A second doLogin while signed in is a switch: it sends the same arguments plus true, for
        // a new guest uid.
        assertTrue(switched, switched.matches("window\\.SDKManager\\.sdkLonginCb\\('\\w+','guest_\\w+','[\\w-]+','1',true\\)\n"));
        // Splitting on quotes puts the uid at index 1, so the two uids are compared here.
        assertNotEquals(login.split("'")[1], switched.split("'")[1]);
    }

    @Test
    public void loginBeforeInitSucceededFails() {
        ReflectionHelpers.setStaticField(NativeBridge.class, "mInit", false);
        // An empty code and key make the stub's init answer failed, so mInit stays false and
        // doLogin answers with code 3.
        Sdk.getInstance().init(app, "", "");
        NativeBridge.doLogin();
        assertEquals("window.SDKManager.sdkLoginFailed(3, 'not init')\n", scripts());
    }

    @Test
    public void userNameReachesTheScriptEscapedAndQuoted() {
        // The stored guest name holds a quote, a backslash and a newline. The script receives them
        // as \', \\ and \n, so the single-quoted argument stays whole.
        app.getSharedPreferences("guest", Context.MODE_PRIVATE).edit()
                .putString("uid", "u1").putString("name", "O'Neil \\ x\ny").commit();
        NativeBridge.doLogin();
        assertTrue(scripts().startsWith("window.SDKManager.sdkLonginCb('u1','O\\'Neil \\\\ x\\ny','"));
    }

    @Test
    public void logoutSucceedsOnlyWhenSignedIn() {
        NativeBridge.doLogin();
        scripts();
        NativeBridge.logout();
        assertEquals("window.SDKManager.logoutCb(1, 'succ')\n", scripts());
        // This second logout finds nobody signed in. The stub's failure code 1 becomes the
        // message, with 0 as the status.
        NativeBridge.logout();
        assertEquals("window.SDKManager.logoutCb(0, '1')\n", scripts());
    }

    @Test
    public void exitAsksFirst() {
        // The stub channel shows no exit dialog of its own, so exit shows the game's dialog. Its
        // negative button sends nothing and leaves the activity running.
        NativeBridge.exit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("", scripts());
        assertFalse(app.isFinishing());

        NativeBridge.exit();
        // The positive button exits through the channel, which answers exitCb(1, 'succ') and
        // finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("window.SDKManager.exitCb(1, 'succ')\n", scripts());
        assertTrue(app.isFinishing());
    }

    @Test
    public void verifyRealNameSendsTheAgeOrMinusOne() {
        // The answer is -1 while nobody is signed in. After login it is the stub's default age of
        // 18, because no age is stored.
        NativeBridge.verifyRealName();
        assertEquals("window.SDKManager.sdkVerifyRealNameCb(-1)\n", scripts());
        NativeBridge.doLogin();
        scripts();
        NativeBridge.verifyRealName();
        assertEquals("window.SDKManager.sdkVerifyRealNameCb(18)\n", scripts());
    }

    @Test
    public void roleInfoAndPaymentCarryTheServerAndRole() {
        NativeBridge.setServerInfo("s1", "Alpha");
        NativeBridge.setRoleInfo("r1", "Bob", 3, 100, 2);
        NativeBridge.setUserInfo(true, "1700000000");
        // This is GameRoleInfo's text for the role set above. Level, money and vip go in as 3, 100
        // and 2 and come out as level 3, balance 100 and vip 2.
        String role = "server s1 Alpha, role r1 Bob, level 3, vip 2, balance 100";
        assertTrue(log().contains("setGameRoleInfo isCreate=true: " + role + ", created 1700000000"));

        // The first five arguments appear in the log as order id, goods id, goods name, count and
        // amount. The unpaid stub answers purchaseFailed with the order id.
        NativeBridge.onPay("o1", "g1", "Gem", 2, 6.0f, "http://localhost/cb", "x");
        assertTrue(log().contains("pay order o1: 2 x g1 Gem for 6.0, " + role));
        assertEquals("window.SDKManager.purchaseFailed(1, 'o1', 'unpaid')\n", scripts());

        Payment.getInstance().setPaid(true);
        NativeBridge.onPay("o2", "g1", "Gem", 1, 3.0f, "http://localhost/cb", "x");
        assertTrue(scripts().startsWith("window.SDKManager.purchaseCallback('o2', '"));
    }

    @Test
    public void channelAnswersReachTheScript() {
        assertEquals(1, NativeBridge.getChannelId());
        // The id is asked for twice to show that it is stored rather than made anew on each call.
        String device = NativeBridge.getDeviceID();
        assertEquals(device, NativeBridge.getDeviceID());
        // getExtrasConfig reads the app's meta-data: adAppId gives its value and an absent key
        // gives null.
        assertEquals("YOUR_MINTEGRAL_APP_ID", NativeBridge.getExtrasConfig("adAppId"));
        assertNull(NativeBridge.getExtrasConfig("absent"));
        NativeBridge.uploadNode("e1", "{\"k\":1}");
        assertTrue(log().contains("uploadNode e1 {\"k\":1}"));
    }

    @Test
    public void shareStartsTheChooser() {
        NativeBridge.onShareInfo("T", "C", "p", "http://localhost/i", "http://localhost/s", "t", "s", "e");
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent's text is the title, the content and the fifth argument, each on its own
        // line. The fourth argument is not in it.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("T\nC\nhttp://localhost/s", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void crashReportingTakesChannelUserTagAndValues() {
        NativeBridge.buglySetChannel("c2");
        NativeBridge.buglySetUserId("p9");
        NativeBridge.buglySetTag(7);
        NativeBridge.buglyAddUserValue("k", "v");
        NativeBridge.buglyLog(3, "tag", "log");
        NativeBridge.buglyReportByCpp("boom", "at main.js:1");
        // buglyLog and buglyReportByCpp only need to not throw. The values given to the setters
        // are read back from CrashReport.
        assertEquals("c2", CrashReport.getAppChannel());
        assertEquals("p9", CrashReport.getUserId());
        assertEquals(7, CrashReport.getUserSceneTagId(app));
        assertEquals("v", CrashReport.getUserData(app, "k"));
    }
}
