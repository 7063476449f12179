package com.hikvision.ivms87a0.version;

/**
 * Release information of this build shown in the "what's new" list. The build does not stamp these
 * values, so they are fixed here next to the release they describe (V1.7.1).
 */
public class Version {

    private static final String RELEASE_TIME = "2018-06-15";
    private static final String BUILD_TIME = "20180615";

    private Version() {
    }

    public static String getReleaseTime() {
        return RELEASE_TIME;
    }

    public static String getBuildTime() {
        return BUILD_TIME;
    }
}
