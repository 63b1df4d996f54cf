package com.szsy_ym_xsmcuc.notifier;

import com.szsy_ym_xsmcuc.entity.UserInfo;

/** Stand-in for the channel SDK's login notifier; Platform keeps it and the SDK answers it. */
public interface LoginNotifier {

    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String code, String msg);
}
