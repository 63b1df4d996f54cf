package com.szsy_ym_xsmcuc.notifier;

/** Stand-in for the channel SDK's exit notifier; Platform keeps it and the SDK answers it. */
public interface ExitNotifier {

    void onSuccess();

    void onFailed(String code, String msg);
}
