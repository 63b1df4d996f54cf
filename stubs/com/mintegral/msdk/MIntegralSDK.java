package com.mintegral.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the rewarded-video ad SDK: keeps its configuration once initialised. */
public class MIntegralSDK {

    private Map<String, String> configuration;

    public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    /**
     * This stub only keeps the map, while the real SDK also sets up its ad services.
     */
    public void init(Map<String, String> map, Context context) {
        configuration = map;
    }

    public boolean isInitialised() {
        return configuration != null;
    }
}
