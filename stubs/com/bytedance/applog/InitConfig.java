package com.bytedance.applog;

/**
 * Stand-in for the AppLog analytics SDK's InitConfig: it keeps the app id, channel and auto start
 * that the AppLog stand-in reads; the other settings change nothing here.
 */
public class InitConfig {
    final String appId;
    final String channel;
    boolean autoStart = true;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setAbEnable(boolean abEnable) {
    }

    public void setImeiEnable(boolean imeiEnable) {
    }

    public void setAutoTrackEnabled(boolean autoTrackEnabled) {
    }

    public void setLogEnable(boolean logEnable) {
    }

    public void setEnablePlay(boolean enablePlay) {
    }
}
