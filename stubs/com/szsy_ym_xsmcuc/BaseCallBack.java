package com.szsy_ym_xsmcuc;

/** Stand-in for the channel SDK's callback of its extended functions. */
public interface BaseCallBack {

    void onSuccess(Object... objects);

    void onFailed(Object... objects);
}
