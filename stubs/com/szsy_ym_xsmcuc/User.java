package com.szsy_ym_xsmcuc;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.szsy_ym_xsmcuc.entity.GameRoleInfo;
import com.szsy_ym_xsmcuc.entity.UserInfo;

import java.util.UUID;

/**
 * Stand-in for the channel SDK's accounts: guest accounts kept in the app's SharedPreferences, a
 * new token each login. Logging in while signed in switches to another guest account.
 */
public class User {

    private static final User INSTANCE = new User();

    /** The signed-in user, null when nobody is signed in. */
    UserInfo current;

    public static User getInstance() { return INSTANCE; }

    static SharedPreferences guest(Context context) {
        return context.getSharedPreferences("guest", Context.MODE_PRIVATE);
    }

    public void login(Activity activity) {
        boolean switching = current != null;
        SharedPreferences prefs = guest(activity);
        if (switching || !prefs.contains("uid")) {
            String uid = UUID.randomUUID().toString().substring(0, 8);
            prefs.edit().putString("uid", uid).putString("name", "guest_" + uid).commit();
        }
        current = new UserInfo();
        current.setUID(prefs.getString("uid", null));
        current.setUserName(prefs.getString("name", null));
        current.setToken(UUID.randomUUID().toString());
        if (switching) {
            Platform.getInstance().switchAccountNotifier.onSuccess(current);
        } else {
            Platform.getInstance().loginNotifier.onSuccess(current);
        }
    }

    public void logout(Activity activity) {
        if (current == null) {
            Platform.getInstance().logoutNotifier.onFailed("1", "nobody is signed in");
        } else {
            current = null;
            Platform.getInstance().logoutNotifier.onSuccess();
        }
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        Log.d("User", "setGameRoleInfo isCreate=" + isCreate + ": " + roleInfo);
    }
}
