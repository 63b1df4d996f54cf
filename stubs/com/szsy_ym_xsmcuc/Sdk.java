package com.szsy_ym_xsmcuc;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

/** Stand-in for the channel SDK's entry: init and exit. */
public class Sdk {

    private static final Sdk INSTANCE = new Sdk();

    /** The application, kept from init for the calls that are handed no activity. */
    Context context;

    public static Sdk getInstance() { return INSTANCE; }

    public void init(Activity activity, String productCode, String productKey) {
        context = activity.getApplicationContext();
        if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
            Platform.getInstance().initNotifier.onFailed("1", "empty product code or key");
        } else {
            Platform.getInstance().initNotifier.onSuccess();
        }
    }

    public void exit(Activity activity) {
        Platform.getInstance().exitNotifier.onSuccess();
        activity.finish();
    }
}
