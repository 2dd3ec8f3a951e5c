package com.reyun.remote.config;

/** The remote-config SDK that RemoteConfigSDKRoute looks up by name; here it counts its setups. */
public class RemoteConfigManager {
    private static final RemoteConfigManager instance = new RemoteConfigManager();
    public static int initialized;

    public static RemoteConfigManager getInstance() {
        return instance;
    }

    public void rcInitialize() {
        initialized++;
    }
}
