package com.szsy_ym_xsmcuc.notifier;

/** Stand-in for the channel SDK's init notifier; Platform keeps it and the SDK answers it. */
public interface InitNotifier {

    void onSuccess();

    void onFailed(String code, String msg);
}
