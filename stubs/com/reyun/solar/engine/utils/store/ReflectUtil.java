package com.reyun.solar.engine.utils.store;

/**
 * Stand-in for the rest of the SolarEngine SDK: a class looked up by name, or null when absent.
 */
public class ReflectUtil {
    public static Class getClassFromBinaryName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
