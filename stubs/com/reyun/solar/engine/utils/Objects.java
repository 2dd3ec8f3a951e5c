package com.reyun.solar.engine.utils;

/**
 * Stand-in for the rest of the SolarEngine SDK: its null check.
 */
public class Objects {
    public static boolean isNull(Object o) {
        return o == null;
    }
}
