/*
 * Declares get/set pairs for a combination id and a group id list, plus getters for the current
 * RemoteConfig and for remote-config SDK support.
 */
package route;

import com.reyun.solar.engine.config.RemoteConfig;

import java.util.List;

/**
 * What SolarEngine asks of its remote-config route.
 */
public interface RemoteConfigSDKRouteImpl {
    void setCombinationId(String combinationId);

    String getCombinationId();

    void setGroupIdList(List<String> groupIdList);

    List<String> getGroupIdList();

    RemoteConfig getRemoteConfig();

    boolean isSupportRemoteConfigSDK();
}
