package com.szsy_ym_xsmcuc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.szsy_ym_xsmcuc.entity.ShareInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the channel SDK's extras: real-name check (function 105), share (108), channel
 * number, device id, extras config and event upload.
 */
public class Extend {

    private static final Extend INSTANCE = new Extend();
    private static final int CHANNEL_TYPE = 1;

    public static Extend getInstance() { return INSTANCE; }

    public boolean isFunctionSupported(int functionType) {
        return functionType == 105 || functionType == 108;
    }

    /** Real-name check: the signed-in guest's uid and age, kept with the account. */
    public void callFunctionWithParamsCallBack(Activity activity, int functionType, BaseCallBack callBack) {
        if (User.getInstance().current == null) {
            callBack.onFailed("2", "nobody is signed in");
            return;
        }
        try {
            callBack.onSuccess(new JSONObject().put("uid", User.getInstance().current.getUID())
                    .put("age", User.guest(activity).getInt("age", 18)));
        } catch (JSONException e) {
            callBack.onFailed("3", e.getMessage());
        }
    }

    /** Share: hands the title, content and url to Android's share chooser. */
    public void callFunctionWithParams(Activity activity, int functionType, ShareInfo shareInfo) {
        String text = shareInfo.getTitle() + "\n" + shareInfo.getContent() + "\n" + shareInfo.getUrl();
        Log.d("Extend", "share: " + text);
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, shareInfo.getTitle()));
    }

    public int getChannelType() {
        return CHANNEL_TYPE;
    }

    public String getDeviceID(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("device", Context.MODE_PRIVATE);
        if (!prefs.contains("id")) {
            prefs.edit().putString("id", UUID.randomUUID().toString()).commit();
        }
        return prefs.getString("id", null);
    }

    /** The application's meta-data value under key, null when absent. */
    public String getExtrasConfig(String key) {
        Context context = Sdk.getInstance().context;
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public void uploadNode(Activity activity, String eventCode, String eventParams) {
        Log.d("Extend", "uploadNode " + eventCode + " " + eventParams);
    }
}
