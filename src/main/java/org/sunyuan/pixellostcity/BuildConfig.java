package org.sunyuan.pixellostcity;

/**
 * The build's constants. AD_UNIT_IDs are the ad units NativeBridge.initAD falls back to when the
 * manifest gives no usable adUnitId.
 */
public final class BuildConfig {
    public static final String[] AD_UNIT_IDs = {"YOUR_MINTEGRAL_UNIT_ID"};
}
