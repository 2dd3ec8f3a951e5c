package com.reyun.solar.engine.infos;

import java.util.List;

/**
 * Stand-in for the rest of the SolarEngine SDK: the remote-config combination id and group ids.
 */
public class RemoteConfigSDKParam {
    private String combinationId;
    private List<String> groupIdList;

    public String getCombinationId() {
        return combinationId;
    }

    public void setCombinationId(String combinationId) {
        this.combinationId = combinationId;
    }

    public List<String> getGroupIdList() {
        return groupIdList;
    }

    public void setGroupIdList(List<String> groupIdList) {
        this.groupIdList = groupIdList;
    }
}
