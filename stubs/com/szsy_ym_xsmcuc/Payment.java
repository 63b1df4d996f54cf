package com.szsy_ym_xsmcuc;

import android.app.Activity;
import android.util.Log;

import com.szsy_ym_xsmcuc.entity.GameRoleInfo;
import com.szsy_ym_xsmcuc.entity.OrderInfo;

import java.util.UUID;

/**
 * Stand-in for the channel SDK's billing. It answers unpaid; only a test's own call to setPaid
 * makes it answer paid.
 */
public class Payment {

    private static final Payment INSTANCE = new Payment();

    private boolean paid = false;

    public static Payment getInstance() { return INSTANCE; }

    public void setPaid(boolean paid) { this.paid = paid; }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.d("Payment", "pay " + orderInfo + ", " + roleInfo);
        if (paid) {
            Platform.getInstance().payNotifier.onSuccess(orderInfo.getCpOrderID(), UUID.randomUUID().toString(), "paid");
        } else {
            Platform.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "unpaid", "billing is a stand-in");
        }
    }
}
