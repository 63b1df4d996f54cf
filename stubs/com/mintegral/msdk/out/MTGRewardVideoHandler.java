package com.mintegral.msdk.out;

import android.content.Context;

/**
 * Stand-in for the ad SDK's rewarded-video unit: a load makes it ready once the SDK is
 * initialised, and a show plays the ad through to its reward.
 */
public class MTGRewardVideoHandler {

    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready = false;

    public MTGRewardVideoHandler(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void load() {
        if (!MIntegralSDKFactory.getMIntegralSDK().isInitialised()) {
            listener.onVideoLoadFail("the ad SDK is not initialised");
            return;
        }
        ready = true;
        listener.onLoadSuccess(unitId);
        listener.onVideoLoadSuccess(unitId);
    }

    public void show(String rewardId, String userId) {
        if (!ready) {
            listener.onShowFail("no ad loaded for " + unitId);
            return;
        }
        // Not ready from here on: the listener may load the next ad while the callbacks run.
        ready = false;
        listener.onAdShow();
        listener.onVideoComplete(unitId);
        listener.onAdClose(true, "reward " + rewardId + " for " + userId, 1);
    }
}
