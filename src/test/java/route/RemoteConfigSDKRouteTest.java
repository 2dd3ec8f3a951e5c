package route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.reyun.remote.config.RemoteConfigManager;
import com.reyun.solar.engine.Global;
import com.reyun.solar.engine.config.RemoteConfig;
import com.reyun.solar.engine.utils.store.ReflectUtil;

import org.junit.Test;

import java.util.List;

public class RemoteConfigSDKRouteTest {

    @Test
    public void routeKeepsIdsFollowsGlobalConfigAndInitializesTheManager() {
        Global.getInstance().setRemoteConfig(null);
        RemoteConfigSDKRouteImpl route = new RemoteConfigSDKRoute();
        route.setCombinationId("c-1");
        route.setGroupIdList(List.of("g-1", "g-2"));
        assertFalse(route.isSupportRemoteConfigSDK());

        Global.getInstance().setRemoteConfig(new RemoteConfig(true));
        assertTrue(route.isSupportRemoteConfigSDK());
        Global.getInstance().setRemoteConfig(new RemoteConfig(false));
        assertFalse(route.isSupportRemoteConfigSDK());

        ((RemoteConfigSDKRoute) route).rcInitialize();
        assertEquals(1, RemoteConfigManager.initialized);
        assertEquals("c-1", route.getCombinationId());
        assertEquals(List.of("g-1", "g-2"), route.getGroupIdList());
    }
}
