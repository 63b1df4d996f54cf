/*
 * Connects the game's JavaScript layer to native SDKs for rewarded video ads, account login,
 * payment, real-name checks, sharing and crash reporting. JavaScript calls the static methods,
 * which mostly build SDK request objects and hand the SDK call to the UI thread. SDK results come
 * back through listeners that build a JavaScript call string and pass it to nativeCB, which
 * evaluates it on the GL thread. One lazily created instance owns the ad state, while the static
 * server and role objects hold the player context that setServerInfo and setRoleInfo fill and that
 * setUserInfo and onPay read. getInstance must run before any method that touches server or role,
 * and the init notifier must succeed before doLogin will start a login.
 */
package org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;
import com.szsy_ym_xsmcuc.BaseCallBack;
import com.szsy_ym_xsmcuc.Extend;
import com.szsy_ym_xsmcuc.Payment;
import com.szsy_ym_xsmcuc.Platform;
import com.szsy_ym_xsmcuc.Sdk;
import com.szsy_ym_xsmcuc.User;
import com.szsy_ym_xsmcuc.entity.GameRoleInfo;
import com.szsy_ym_xsmcuc.entity.OrderInfo;
import com.szsy_ym_xsmcuc.entity.ShareInfo;
import com.szsy_ym_xsmcuc.entity.UserInfo;
import com.szsy_ym_xsmcuc.notifier.ExitNotifier;
import com.szsy_ym_xsmcuc.notifier.InitNotifier;
import com.szsy_ym_xsmcuc.notifier.LoginNotifier;
import com.szsy_ym_xsmcuc.notifier.LogoutNotifier;
import com.szsy_ym_xsmcuc.notifier.PayNotifier;
import com.szsy_ym_xsmcuc.notifier.SwitchAccountNotifier;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;
import org.sunyuan.pixellostcity.BuildConfig;

public class NativeBridge {

    /**
     * Instance field rather than static, so the static bugly methods reach it through getInstance,
     * which creates the singleton as a side effect.
     */
    private String TAG = NativeBridge.class.getName();
    private final String adAppKey = "YOUR_MINTEGRAL_APP_KEY";
    /**
     * One handler per ad unit id, created on the first loadAD for that id and reused afterwards,
     * so its listener is attached only once.
     */
    private Map<String, MTGRewardVideoHandler> mADHandlerMap = new HashMap<>();
    /**
     * Unit ids in the order _showAD tries them, so the first ready entry in this list is the one
     * shown.
     */
    private List<String> adIds = new ArrayList<>();
    /**
     * Created lazily by getInstance together with server and role; all three stay null until that
     * first call.
     */
    private static NativeBridge instance = null;
    private static Server server = null;
    private static Role role = null;
    /**
     * Static flag set only by the init notifier's success callback; doLogin refuses to log in
     * while it is false, and nothing here resets it.
     */
    private static boolean mInit = false;
    /**
     * Unit whose video reached completion and whose reward has not been sent yet; set in
     * onVideoComplete and cleared in onAdClose after the JavaScript reward callback.
     */
    private String curUnitId = null;
    private String QuickTag = "QuickSdk";
    private final String buglyAppId = "YOUR_BUGLY_APP_ID";

    public NativeBridge() {
    }


    /**
     * Reads ad ids from the application's manifest metadata, initialises the ad SDK, then queues a
     * load for every known unit. If the metadata yields no usable unit id, the ids built into
     * BuildConfig are used instead.
     */
    public void initAD() {
        String packageName = AppActivity.getApp().getPackageName();
        ApplicationInfo appInfo = null;
        try {
            appInfo = AppActivity.getApp().getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Stays empty when the package info lookup fails, which sends it to the fallback below.
        String adAppId = "";
        if (appInfo != null) {

            // Keys are read as adUnitId0, adUnitId1 and so on until the first missing or empty
            // one; with adUnitId0 "123", adUnitId1 "quick_a" and no adUnitId2, only "123" is kept
            // and the loop stops at index 2.
            for (int i = 0; ; i++) {

                if (!TextUtils.isEmpty(appInfo.metaData.getString("adUnitId" + i))) {
                    String id = appInfo.metaData.getString("adUnitId" + i);
                    // Ids starting with "quick" are skipped but do not end the scan, so later keys
                    // are still read.
                    if (id != null && !id.startsWith("quick")) {
                        adIds.add(id);
                    }
                } else {
                    break;
                }
            }

            adAppId = appInfo.metaData.getString("adAppId");


        }

        // Covers a missing key, an empty value and a value starting with "quicksdk"; in all three
        // cases the built-in app id is used.
        if (adAppId == null || TextUtils.isEmpty(adAppId) || adAppId.startsWith("quicksdk")) {
            adAppId = "YOUR_MINTEGRAL_APP_ID";
        }

        Log.e("AD APP ID", "AD APP ID: " + adAppId);

        MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
        // The configuration map pairs the chosen app id with the fixed app key before the SDK is
        // initialised with the activity.
        Map<String, String> map = sdk.getMTGConfigurationMap(adAppId, adAppKey);
        sdk.init(map, AppActivity.getApp());

        // The fallback list applies only when no manifest id survived the filter above.
        if (adIds.isEmpty()) {
            adIds.addAll(Arrays.asList(BuildConfig.AD_UNIT_IDs));
        }
        // 检查
        checkAD();
    }


    /**
     * Posts one loadAD per unit id to the UI thread, so loading happens after this returns and
     * handlers are created on that thread.
     */
    private void checkAD() {


        for (int i = 0; i < adIds.size(); i++) {
            // The index is copied because the anonymous Runnable can only capture an effectively
            // final variable; the list itself is read when the Runnable runs, not when it is
            // posted.
            final int finalI = i;
            AppActivity.getApp().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    loadAD(adIds.get(finalI));
                }

            });
        }

    }


    /**
     * Creates and registers the handler for unitId on first use, then starts a load unless the
     * handler already holds a ready ad, so repeated calls for one unit neither add listeners nor
     * reload a ready ad.
     */
    public void loadAD(final String unitId) {


        MTGRewardVideoHandler handler = mADHandlerMap.get(unitId);
        if (handler == null) {

            //监听广告加载 加载到广告素材 即认为广告加载成功，可以播放此广告
            handler = new MTGRewardVideoHandler(AppActivity.getApp(), unitId);
            // Most callbacks only log; the reward flow runs through onVideoComplete, which marks
            // the unit, and onAdClose, which pays out.
            handler.setRewardVideoListener(new RewardVideoListener() {
                @Override
                public void onLoadSuccess(String s) {
                    Log.e(TAG, s + ",onLoadSuccess:" + Thread.currentThread());
                }

                @Override
                public void onVideoLoadSuccess(String s) {
                    Log.e(TAG, s + ",onVideoLoadSuccess:" + Thread.currentThread());
                }

                @Override
                public void onVideoLoadFail(String s) {
                    Log.e(TAG, "onVideoLoadFail errorMsg:" + s);
                }

                @Override
                public void onShowFail(String s) {
                    Log.e(TAG, "onShowFail=" + s);

                }

                @Override
                public void onAdShow() {
                    Log.e(TAG, "onAdShow");
                }

                @Override
                public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
                    Log.e(TAG, "onAdClose rewardinfo :" + curUnitId + " RewardName:" + rewardName + "RewardAmout:" + rewardAmount + " isCompleteView：" + isCompleteView);

                    // The reward is sent only when the view was complete and onVideoComplete has
                    // set curUnitId since the last payout; clearing it afterwards keeps a second
                    // close from sending a second reward.
                    if (isCompleteView) {

                        if (curUnitId != null) {
                            String fun = "window.SDKManager.adCallback()";
                            nativeCB(fun);

                            curUnitId = null;
                        }

                    }

                }

                @Override
                public void onVideoAdClicked(String s) {
                    Log.e(TAG, "onVideoAdClicked:" + s);

                }

                @Override
                public void onVideoComplete(String s) {
                    Log.e(TAG, "onVideoComplete:" + s);
                    // Remembering the unit here is what lets onAdClose send the reward, and the
                    // loadAD call makes the same unit fetch its next ad as soon as this one
                    // finishes.
                    curUnitId = s;

                    loadAD(s);

                }

                @Override
                public void onEndcardShow(String s) {
                    Log.e(TAG, "onEndcardShow");
                }
            });
            // Stored after the listener is attached, so any handler found in the map already has
            // it.
            mADHandlerMap.put(unitId, handler);
        }

        //load ad data

        Log.e(TAG, "load ad : " + unitId);
        // This also runs for an existing handler, which makes loadAD usable as a plain reload.
        if (!handler.isReady()) {
            handler.load();
        }
    }

    /**
     * Walks adIds in order and queues show on the UI thread for the first unit whose handler is
     * ready, returning true at once; earlier units that were not ready get a load queued, later
     * units are not checked, and units without a handler are skipped. With units A, B, C where
     * only B is ready, A reloads, B is shown, C is untouched and the result is true.
     */
    private boolean _showAD(final String playerId) {

        String unitId = "";

        for (int i = 0; i < adIds.size(); i++) {
            unitId = adIds.get(i);

            MTGRewardVideoHandler handler = mADHandlerMap.get(unitId);

            if (handler != null) {
                if (handler.isReady()) {
                    AppActivity.getApp().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            handler.show("1", playerId);
                        }
                    });

                    // True means a show was queued, not that the ad has appeared; a show failure
                    // arrives later through onShowFail.
                    return true;
                } else {

                    AppActivity.getApp().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            handler.load();
                        }
                    });

                }
            }
        }


        // Reached when no unit is ready, including when adIds is empty; by then every handler
        // found has a load queued.
        return false;

    }

    /**
     * Static entry for JavaScript; it returns _showAD's answer, and the player id is passed on to
     * the handler's show call.
     */
    public static boolean showAD(final String playerId) {


        if (NativeBridge.getInstance() != null) {

            return NativeBridge.getInstance()._showAD(playerId);
        }
        return false;
    }

    /**
     * Re-queues loads for every unit id through checkAD, and loadAD skips any unit whose ad is
     * already ready.
     */
    public static void loadAD() {

        if (NativeBridge.getInstance() != null) {
            NativeBridge.getInstance().checkAD();
        }
    }


    /**
     * This is the only place server and role are created, so the static methods that read them
     * depend on this having run once.
     */
    public static NativeBridge getInstance() {
        if (instance == null) {
            instance = new NativeBridge();
            server = new Server();
            role = new Role();
        }
        return instance;
    }

    /**
     * funStr must be a complete JavaScript statement, because callers quote and escape string
     * arguments themselves; evaluation is posted to the GL thread and so happens after this
     * returns.
     */
    public static void nativeCB(final String funStr) {
        // 调用内容可能带有登录凭证，不写入日志
        Log.d("NativeCB", "call js string");
        AppActivity.getApp().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(funStr);
            }
        });
    }

    // 转义后放入 JS 单引号字符串
    private static String escapeJs(String value) {
        // A null value stays null, and the callers' string concatenation then writes it as the
        // text null inside the quotes.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not escaped again; for example it's becomes it\'s and a\b becomes a\\b.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Registers the init, login, logout, account switch, pay and exit callbacks in one chain;
     * every callback except init reports back to JavaScript through nativeCB, while init only sets
     * mInit.
     */
    public void initQkNotifiers() {
        Log.d(TAG, "initQkNotifiers");
        Platform.getInstance()
                .setInitNotifier(new InitNotifier() {
                    @Override
                    public void onSuccess() {
                        // Only success sets the flag; after a failed init, doLogin keeps reporting
                        // code 3.
                        mInit = true;
                        Log.d(QuickTag, "init succ");
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        Log.d(QuickTag, "init fail:" + code);
                    }
                })
                .setLoginNotifier(new LoginNotifier() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // TODO 如果使用角色创建角色提交，请保存userinfo中相关信息
                        Log.d(QuickTag, "login succ");
                        // A null userInfo sends nothing to JavaScript, so the game receives
                        // neither success nor failure.
                        if (userInfo != null) {
                            String uid = "'" + escapeJs(userInfo.getUID()) + "'";
                            String name = "'" + escapeJs(userInfo.getUserName()) + "'";
                            String tkn = "'" + escapeJs(userInfo.getToken()) + "'";

                            // The channel id is wrapped in quotes, so JavaScript receives it as a
                            // string such as '12' rather than a number.
                            int channelId = NativeBridge.getChannelId();
                            String sChannelId = "'" + channelId + "'";

                            String fun = "window.SDKManager.sdkLonginCb(" + uid + "," + name + "," + tkn + "," + sChannelId + ")";
                            nativeCB(fun);
                        }
                    }

                    @Override
                    public void onCancel() {
                        Log.d(QuickTag, "login cancel");
                        // Codes for sdkLoginFailed are 1 for cancel, 2 for an SDK failure carrying
                        // its code, and 3 from doLogin when init has not succeeded.
                        String fun = String.format("window.SDKManager.sdkLoginFailed(%d, '%s')", 1, "cancel");
                        nativeCB(fun);
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        Log.d(QuickTag, "login fail:" + code);
                        // code sits inside single quotes in the format string, so it is escaped
                        // first; msg is not forwarded.
                        String fun = String.format("window.SDKManager.sdkLoginFailed(%d, '%s')", 2, escapeJs(code));
                        nativeCB(fun);
                    }
                })
                .setLogoutNotifier(new LogoutNotifier() {
                    @Override
                    public void onSuccess() {
                        // logoutCb and exitCb both use 1 for success and 0 for failure.
                        String fun = String.format("window.SDKManager.logoutCb(%d, '%s')", 1, "succ");
                        nativeCB(fun);
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        Log.d(QuickTag, "logout fail" + code);
                        String fun = String.format("window.SDKManager.logoutCb(%d, '%s')", 0, escapeJs(code));
                        nativeCB(fun);
                    }
                })
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        if (userInfo != null) {
                            String uid = "'" + escapeJs(userInfo.getUID()) + "'";
                            String name = "'" + escapeJs(userInfo.getUserName()) + "'";
                            String tkn = "'" + escapeJs(userInfo.getToken()) + "'";
                            // Success reuses the login callback with a fifth argument; the boolean
                            // concatenates as the bare literal true.
                            boolean isSwitch = true;

                            int channelId = NativeBridge.getChannelId();
                            String sChannelId = "'" + channelId + "'";

                            String fun = "window.SDKManager.sdkLonginCb(" + uid + "," + name + "," + tkn + "," + sChannelId + "," + isSwitch + ")";
                            nativeCB(fun);

                        }
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        Log.d(QuickTag, "SwitchAccount fail:" + code);
                        // switchFailed uses 1 for failure and 2 for cancel, the reverse of the
                        // login codes.
                        String fun = String.format("window.SDKManager.switchFailed(%d, '%s')", 1, escapeJs(code));
                        nativeCB(fun);
                    }

                    @Override
                    public void onCancel() {
                        String fun = String.format("window.SDKManager.switchFailed(%d, '%s')", 2, "cancel");
                        nativeCB(fun);
                    }

                })
                .setPayNotifier(new PayNotifier() {
                    @Override
                    public void onSuccess(String cpOrderId, String orderId, String msg) {
                        // 通常此处只是表示用户支付成功并不代表游戏内已加货，
                        // 游戏内发货请以服务器回调为准
                        String fun = String.format("window.SDKManager.purchaseCallback('%s', '%s')", escapeJs(cpOrderId), escapeJs(orderId));
                        // Both order ids come from the SDK and sit inside quoted JavaScript
                        // strings, which is why they pass through escapeJs.
                        nativeCB(fun);
                    }

                    @Override
                    public void onCancel(String cpOrderId) {
                        Log.d(QuickTag + "Pay", "Pay Cancel" + cpOrderId);
                        // purchaseFailed uses 2 for cancel and 1 for failure, followed by the
                        // order id and a reason string.
                        String fun = String.format("window.SDKManager.purchaseFailed(%d, '%s', '%s')", 2, escapeJs(cpOrderId), "cancel");
                        nativeCB(fun);

                    }

                    @Override
                    public void onFailed(String cpOrderId, String code, String msg) {
                        Log.d(QuickTag + "Pay", "Pay failed" + code + "   cpOrderID" + cpOrderId);
                        String fun = String.format("window.SDKManager.purchaseFailed(%d, '%s', '%s')", 1, escapeJs(cpOrderId), escapeJs(code));
                        nativeCB(fun);
                    }
                })
                .setExitNotifier(new ExitNotifier() {
                    @Override
                    public void onSuccess() {
                        Log.d(QuickTag, "exit succ");
                        String fun = String.format("window.SDKManager.exitCb(%d, '%s')", 1, "succ");
                        nativeCB(fun);
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        Log.d(QuickTag, "exit fail:" + code);
                        String fun = String.format("window.SDKManager.exitCb(%d, '%s')", 0, escapeJs(code));
                        nativeCB(fun);
                    }
                });
    }

    /**
     * Runs only when the extension reports function 105 as supported; otherwise no callback
     * reaches JavaScript at all. On success the age from the first result object is passed on, and
     * on failure -1 is sent.
     */
    public static void verifyRealName() {
        Log.d("RealName", "verifyRealName" + Extend.getInstance().isFunctionSupported(105));
        AppActivity.getApp().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Extend.getInstance().isFunctionSupported(105)) {
                    Extend.getInstance().callFunctionWithParamsCallBack(AppActivity.getApp(), 105, new BaseCallBack() {
                        @Override
                        public void onSuccess(Object... objects) {
                            Log.d("RealName", "success" + Arrays.toString(objects));
                            // The first result must be a JSONObject; its age field becomes the
                            // single argument of sdkVerifyRealNameCb.
                            if (objects != null && objects.length > 0) {
                                JSONObject jsonObject = (JSONObject) objects[0];
                                Log.d("json", "==========" + jsonObject.toString());
                                try {
                                    // Both keys must be present, since getString and getInt throw
                                    // JSONException for a missing or unconvertible key, and the
                                    // empty catch then sends nothing.
                                    String uid = jsonObject.getString("uid");
                                    int age = jsonObject.getInt("age");
                                    String fun = "window.SDKManager.sdkVerifyRealNameCb(" + age + ")";
                                    nativeCB(fun);
                                } catch (JSONException e) {
                                }
                            }
                        }

                        @Override
                        public void onFailed(Object... objects) {
                            Log.d("RealName", "failed" + Arrays.toString(objects));
                            String fun = "window.SDKManager.sdkVerifyRealNameCb(-1)";
                            nativeCB(fun);
                        }
                    });
                }
            }
        });
    }

    /**
     * Checks mInit on the calling thread and, when it is set, posts the login to the UI thread;
     * the outcome arrives through the login notifier.
     */
    public static void doLogin() {

        if (mInit) {
            AppActivity.getApp().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    User.getInstance().login(AppActivity.getApp());
                }
            });
        } else {
            String fun = String.format("window.SDKManager.sdkLoginFailed(%d, '%s')", 3, "not init");
            nativeCB(fun);
        }
    }

    /**
     * The result comes back through the logout notifier as a logoutCb call.
     */
    public static void logout() {
        AppActivity.getApp().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().logout(AppActivity.getApp());
            }
        });
    }

    /**
     * 底层只有有退出对话框的渠道才会有回调，因此在游戏内应有兼容，如果底层当前渠道不支持退出对话框，请游戏方自行提供界面询问用户，参考如下
     */
    public static void exit() {
        // The whole decision runs on the UI thread because it may build and show a dialog.
        AppActivity.getApp().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When the platform provides its own exit dialog the SDK exit is called straight
                // away; otherwise the local dialog calls it only from the positive button, and the
                // negative button just dismisses.
                if (Platform.getInstance().isShowExitDialog()) {
                    Sdk.getInstance().exit(AppActivity.getApp());
                } else {
                    new AlertDialog.Builder(AppActivity.getApp()).setTitle("退出").setMessage("是否退出游戏?")
                            .setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface arg0, int arg1) {
                                            Sdk.getInstance().exit(AppActivity.getApp());
                                        }
                                    }).setNegativeButton("取消", null).show();
                }
            }
        });

    }

    /**
     * Sends the server and role values last stored by setServerInfo and setRoleInfo to the user
     * SDK, together with isCreate and the creation time.
     */
    public static void setUserInfo(final boolean isCreate, String time) {

        final GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(server.getServerId());
        roleInfo.setServerName(server.getServerName());
        roleInfo.setGameRoleName(role.getRoleName());
        roleInfo.setGameRoleID(role.getRoleId());
        // Numeric role fields are turned into strings for GameRoleInfo, so level 7 is sent as "7".
        roleInfo.setGameUserLevel(String.valueOf(role.getRoleLevel()));
        roleInfo.setVipLevel(String.valueOf(role.getVipLevel()));
        roleInfo.setGameBalance(String.valueOf(role.getMoney()));
        // Fields the game does not track are filled with empty strings instead of being left
        // unset.
        roleInfo.setPartyName("");

        roleInfo.setRoleCreateTime(time);    ///角色创建时间
        roleInfo.setPartyId("");            ///帮派id，必须为String类型
        roleInfo.setGameRoleGender("");    ///角色性别
        roleInfo.setGameRolePower("");        ///角色战力，必须为String类型
        roleInfo.setPartyRoleId("");            ///角色在帮派中的id，必须为String类型
        roleInfo.setPartyRoleName("");    ///角色在帮派中的名称
        roleInfo.setProfessionId("");            ///角色职业id，必须为String类型
        roleInfo.setProfession("");            ///角色职业名称
        roleInfo.setFriendlist("");    ///游戏好友关系列表

        // The role object is built on the calling thread and only the SDK call moves to the UI
        // thread; the final local lets the Runnable capture it.
        AppActivity.getApp().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().setGameRoleInfo(AppActivity.getApp(), roleInfo, isCreate);
            }
        });
    }

    /**
     * Builds the same role snapshot as setUserInfo plus an order from the JavaScript arguments and
     * starts payment on the UI thread; the result returns through the pay notifier with orderId as
     * its cpOrderId.
     */
    public static void onPay(String orderId, String shopId, String shopName, int num, float money, String callbackUrl, String extStr) {

        final GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(server.getServerId());
        roleInfo.setServerName(server.getServerName());
        roleInfo.setGameRoleName(role.getRoleName());
        roleInfo.setGameRoleID(role.getRoleId());
        roleInfo.setGameUserLevel(String.valueOf(role.getRoleLevel()));
        roleInfo.setVipLevel(String.valueOf(role.getVipLevel()));
        roleInfo.setGameBalance(String.valueOf(role.getMoney()));
        roleInfo.setPartyName("");

        final OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(orderId);
        orderInfo.setGoodsName(shopName);
        orderInfo.setCount(num);
        // money is passed through unchanged as a float amount.
        orderInfo.setAmount(money);
        orderInfo.setGoodsID(shopId);
        orderInfo.setCallbackUrl(callbackUrl);
        orderInfo.setExtrasParams(extStr);

        AppActivity.getApp().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Payment.getInstance().pay(AppActivity.getApp(), orderInfo, roleInfo);
            }
        });
    }

    /**
     * Only stores into the static server object that setUserInfo and onPay read later; nothing is
     * sent to the SDK here.
     */
    public static void setServerInfo(String id, String name) {
        server.setServerId(id);
        server.setServerName(name);
    }

    /**
     * Values are only stored and take effect on the next setUserInfo or onPay call.
     */
    public static void setRoleInfo(String id, String name, int lv, int money, int vipLv) {
        role.setRoleId(id);
        role.setRoleName(name);
        role.setRoleLevel(lv);
        role.setMoney(money);
        role.setVipLevel(vipLv);
    }


    /**
     * Also used by the login callbacks and initBugly to label their data with the channel.
     */
    public static int getChannelId() {
        return Extend.getInstance().getChannelType();
    }

    public static void uploadNode(String eventCode, String eventParams) {
        /**
         * @param eventCode   事件代码
         * @param eventParams 事件参数，json数据类型
         */
        Extend.getInstance().uploadNode(AppActivity.getApp(), eventCode, eventParams);
    }

    public static String getDeviceID() {
        return Extend.getInstance().getDeviceID(AppActivity.getApp());
    }

    /**
     * Returns whatever the extension holds for key, passing its result through unchanged.
     */
    public static String getExtrasConfig(String key) {
        return Extend.getInstance().getExtrasConfig(key);
    }


    /**
     * Copies every argument into a ShareInfo and runs extension function 108 with it on the UI
     * thread; no result is reported back to JavaScript.
     */
    public static void onShareInfo(String title, String content, String imgpath, String imgUrl, String url, String type, String shareTo, String extenal) {

        final ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle(title);
        shareInfo.setContent(content);
        shareInfo.setImgPath(imgpath);
        shareInfo.setImgUrl(imgUrl);
        shareInfo.setUrl(url);
        shareInfo.setType(type);
        shareInfo.setShareTo(shareTo);
        shareInfo.setExtenal(extenal);

        AppActivity.getApp().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Extend.getInstance().callFunctionWithParams(AppActivity.getApp(), 108, shareInfo);
            }
        });
    }

    /**
     * Starts crash reporting with the fixed app id, then tags reports with the channel id
     * converted to a string, so 12 becomes "12".
     */
    public void initBugly() {
        CrashReport.initCrashReport(AppActivity.getContext(), buglyAppId, false);
        Log.d(TAG, "initBugly channel:" + NativeBridge.getChannelId());
        CrashReport.setAppChannel(AppActivity.getContext(), NativeBridge.getChannelId() + "");
    }

    public static void buglySetChannel(String channel) {
        // Reading TAG through getInstance creates the singleton if it does not exist yet.
        Log.d(NativeBridge.getInstance().TAG, "buglySetChannel" + channel);
        CrashReport.setAppChannel(AppActivity.getContext(), channel);
    }

    public static void buglySetUserId(String playerID) {
        Log.d(NativeBridge.getInstance().TAG, "buglySetUserId:" + playerID);
        CrashReport.setUserId(playerID);
    }

    public static void buglySetTag(int tag) {
        Log.d(NativeBridge.getInstance().TAG, "buglySetTag:" + tag);
        CrashReport.setUserSceneTag(AppActivity.getContext(), tag);
    }

    /**
     * Forwards an error reported from the C++ side as a custom exception with its message and
     * stack trace, passing null as the last argument.
     */
    public static void buglyReportByCpp(String msg, String stackTrace) {
        // 5 is Bugly's category for Cocos crashes.
        CrashReport.postException(5, "CppException", msg, stackTrace, null);
    }

    public static void buglyAddUserValue(String key, String value) {
        CrashReport.putUserData(AppActivity.getContext(), key, value);
    }

    /**
     * level is one of android.util.Log's levels; ERROR, and any level not named here, is logged as an error.
     */
    public static void buglyLog(int level, String tag, String log) {
        // Each recognised level maps to the BuglyLog method of the same severity.
        switch (level) {
            case Log.VERBOSE:
                BuglyLog.v(tag, log);
                break;
            case Log.DEBUG:
                BuglyLog.d(tag, log);
                break;
            case Log.INFO:
                BuglyLog.i(tag, log);
                break;
            case Log.WARN:
                BuglyLog.w(tag, log);
                break;
            default:
                BuglyLog.e(tag, log);
        }
    }
}
