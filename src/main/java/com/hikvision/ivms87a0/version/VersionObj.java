package com.hikvision.ivms87a0.version;

/**
 * One entry of checkAppVersion: the latest version name (e.g. "V1.7.2") for a platform type
 * (2 = Android).
 */
public class VersionObj {

    private int type;
    private String version;

    public int getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }
}
