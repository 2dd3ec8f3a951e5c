/*
 * Bridges the engine to a remote-config module. It keeps a combination id and a group id list in a
 * parameter object, exposes the remote config captured at construction, and reports whether remote
 * config is enabled. rcInitialize finds the manager class by name, then uses reflection to call
 * its getInstance and then rcInitialize on the returned object, logging reflection failures.
 */
package route;

import com.reyun.solar.engine.Global;
import com.reyun.solar.engine.config.RemoteConfig;
import com.reyun.solar.engine.infos.RemoteConfigSDKParam;
import com.reyun.solar.engine.utils.Objects;
import com.reyun.solar.engine.utils.store.ReflectUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class RemoteConfigSDKRoute implements RemoteConfigSDKRouteImpl {

    private static final String RC_MANAGER_CLASS = "com.reyun.remote.config.RemoteConfigManager";
    private static final String RC_INITIALIZE = "rcInitialize";
    private static final String GET_INSTANCE = "getInstance";

    /**
     * Snapshot taken at construction and returned by getRemoteConfig; isSupportRemoteConfigSDK
     * reads Global again instead.
     */
    RemoteConfig remoteConfig;
    RemoteConfigSDKParam remoteConfigSDKParam;

    public RemoteConfigSDKRoute() {
        this.remoteConfig = Global.getInstance().getRemoteConfig();
        this.remoteConfigSDKParam = new RemoteConfigSDKParam();
    }

    @Override
    public void setCombinationId(String combinationId) {
        remoteConfigSDKParam.setCombinationId(combinationId);
    }

    @Override
    public String getCombinationId() {
        return remoteConfigSDKParam.getCombinationId();
    }

    @Override
    public void setGroupIdList(List<String> groupIdList) {
        remoteConfigSDKParam.setGroupIdList(groupIdList);
    }

    @Override
    public List<String> getGroupIdList() {
        return remoteConfigSDKParam.getGroupIdList();
    }

    @Override
    public RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    @Override
    public boolean isSupportRemoteConfigSDK() {
        // Uses the current Global value, not the constructor snapshot; a null config counts as
        // unsupported.
        RemoteConfig remoteConfig = Global.getInstance().getRemoteConfig();
        if (Objects.isNull(remoteConfig)) {
            return false;
        }
        return remoteConfig.isEnable();
    }

    public void rcInitialize() {
        Class clz = ReflectUtil.getClassFromBinaryName(RC_MANAGER_CLASS);
        // If the lookup yields null, nothing is initialized.
        if (Objects.isNull(clz)) {
            return;
        }
        try {
            Method rcInstanceMethod = clz.getDeclaredMethod(GET_INSTANCE);
            Method rcInitializeMethod = clz.getDeclaredMethod(RC_INITIALIZE);
            // The null receiver requires getInstance to be static; anything it throws arrives
            // wrapped in InvocationTargetException.
            Object rcInstance = rcInstanceMethod.invoke(null);
            rcInitializeMethod.invoke(rcInstance);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            Global.getInstance().getLogger().logError(e);
        }

    }
}
