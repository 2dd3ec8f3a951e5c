package com.reyun.solar.engine;

import android.util.Log;

import com.reyun.solar.engine.config.RemoteConfig;

/**
 * Stand-in for the rest of the SolarEngine SDK: its global state, holding the remote config
 * (null until one is set) and a logger that writes to the Android log.
 */
public class Global {

    public static class Logger {
        public void logError(Throwable e) {
            Log.e("SolarEngine", "error", e);
        }
    }

    private static final Global instance = new Global();
    private final Logger logger = new Logger();
    private RemoteConfig remoteConfig;

    public static Global getInstance() {
        return instance;
    }

    public RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public void setRemoteConfig(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    public Logger getLogger() {
        return logger;
    }
}
