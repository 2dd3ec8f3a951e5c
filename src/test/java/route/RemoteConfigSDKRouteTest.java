/*
 * Plain JUnit, without Robolectric: checks that RemoteConfigSDKRoute's support flag follows the
 * RemoteConfig held by Global, and that rcInitialize reaches RemoteConfigManager when that class
 * can be loaded and returns without an exception when it cannot.
 */
package route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.reyun.remote.config.RemoteConfigManager;
import com.reyun.solar.engine.Global;
import com.reyun.solar.engine.config.RemoteConfig;

import org.junit.Test;

import java.net.URL;
import java.net.URLClassLoader;

public class RemoteConfigSDKRouteTest {

    @Test
    public void routeFollowsGlobalConfigAndInitializesTheManager() {
        // With no RemoteConfig set, the route reports no support; the flag then follows the
        // config's boolean both ways.
        Global.getInstance().setRemoteConfig(null);
        RemoteConfigSDKRouteImpl route = new RemoteConfigSDKRoute();
        assertFalse(route.isSupportRemoteConfigSDK());

        Global.getInstance().setRemoteConfig(new RemoteConfig(true));
        assertTrue(route.isSupportRemoteConfigSDK());
        Global.getInstance().setRemoteConfig(new RemoteConfig(false));
        assertFalse(route.isSupportRemoteConfigSDK());

        ((RemoteConfigSDKRoute) route).rcInitialize();
        // initialized is a static count of rcInitialize calls on the manager.
        assertEquals(1, RemoteConfigManager.initialized);
    }

    @Test
    public void rcInitializeWithoutTheManagerReturnsQuietly() throws Exception {
        // Loaded apart from the test classes, the route cannot find RemoteConfigManager.
        URL mainClasses = RemoteConfigSDKRoute.class.getProtectionDomain().getCodeSource().getLocation();
        // This loader sees only the main classes and the platform's, not the test classes, so
        // RemoteConfigManager cannot be found; the test passes if invoke throws nothing.
        ClassLoader mainOnly = new URLClassLoader(new URL[] {mainClasses}, ClassLoader.getPlatformClassLoader());
        Class<?> route = mainOnly.loadClass("route.RemoteConfigSDKRoute");

        route.getMethod("rcInitialize").invoke(route.getConstructor().newInstance());
    }
}
