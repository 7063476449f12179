/*
 * One linkable camera with an id, a name and a link flag, read-only through getters;
 * AlarmResAbilityAct shows the name and saves the id.
 */
package com.hikvision.ivms87a0.function.devicemng.ability.bean;

/**
 * 可与报警输入联动的监控点；isLinked 1 表示已联动
 */
public class ResourceRow {
    private String resourceId;
    private String resourceName;
    private int isLinked;

    public String getResourceId() {
        return resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public int getIsLinked() {
        return isLinked;
    }
}
