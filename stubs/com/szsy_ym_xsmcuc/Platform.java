package com.szsy_ym_xsmcuc;

import com.szsy_ym_xsmcuc.notifier.ExitNotifier;
import com.szsy_ym_xsmcuc.notifier.InitNotifier;
import com.szsy_ym_xsmcuc.notifier.LoginNotifier;
import com.szsy_ym_xsmcuc.notifier.LogoutNotifier;
import com.szsy_ym_xsmcuc.notifier.PayNotifier;
import com.szsy_ym_xsmcuc.notifier.SwitchAccountNotifier;

/** Stand-in for the channel SDK's platform: keeps the game's notifiers, which the SDK answers. */
public class Platform {

    private static final Platform INSTANCE = new Platform();

    InitNotifier initNotifier;
    LoginNotifier loginNotifier;
    LogoutNotifier logoutNotifier;
    SwitchAccountNotifier switchAccountNotifier;
    PayNotifier payNotifier;
    ExitNotifier exitNotifier;

    public static Platform getInstance() { return INSTANCE; }

    public Platform setInitNotifier(InitNotifier notifier) { initNotifier = notifier; return this; }

    public Platform setLoginNotifier(LoginNotifier notifier) { loginNotifier = notifier; return this; }

    public Platform setLogoutNotifier(LogoutNotifier notifier) { logoutNotifier = notifier; return this; }

    public Platform setSwitchAccountNotifier(SwitchAccountNotifier notifier) { switchAccountNotifier = notifier; return this; }

    public Platform setPayNotifier(PayNotifier notifier) { payNotifier = notifier; return this; }

    public Platform setExitNotifier(ExitNotifier notifier) { exitNotifier = notifier; return this; }

    /** This channel has no exit dialog of its own, so the game asks before it exits. */
    public boolean isShowExitDialog() { return false; }
}
