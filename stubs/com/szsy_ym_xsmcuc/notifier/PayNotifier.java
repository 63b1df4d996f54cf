package com.szsy_ym_xsmcuc.notifier;

/** Stand-in for the channel SDK's pay notifier; Platform keeps it and the SDK answers it. */
public interface PayNotifier {

    void onSuccess(String cpOrderId, String orderId, String msg);

    void onCancel(String cpOrderId);

    void onFailed(String cpOrderId, String code, String msg);
}
