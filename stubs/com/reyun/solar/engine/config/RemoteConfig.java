package com.reyun.solar.engine.config;

/**
 * Stand-in for the rest of the SolarEngine SDK: the remote-config setting, on or off.
 */
public class RemoteConfig {
    private final boolean enable;

    public RemoteConfig(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }
}
