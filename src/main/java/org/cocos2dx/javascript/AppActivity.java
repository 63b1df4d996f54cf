package org.cocos2dx.javascript;

import android.content.Context;
import android.os.Bundle;

import com.szsy_ym_xsmcuc.Sdk;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity. It keeps itself for NativeBridge and starts the channel SDK, the ads and
 * crash reporting.
 */
public class AppActivity extends Cocos2dxActivity {

    private static AppActivity app = null;

    public static AppActivity getApp() {
        return app;
    }

    public static Context getContext() {
        return app;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        // The notifiers go first: the channel's init answers its InitNotifier, which sets mInit.
        NativeBridge.getInstance().initQkNotifiers();
        Sdk.getInstance().init(this, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
        NativeBridge.getInstance().initAD();
        NativeBridge.getInstance().initBugly();
    }
}
