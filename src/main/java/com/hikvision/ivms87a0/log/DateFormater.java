package com.hikvision.ivms87a0.log;

/**
 * Date patterns used for the time stamp of log entries.
 */
public enum DateFormater {
    /** Time to the second. */
    SS("yyyy-MM-dd HH:mm:ss");

    private final String value;

    DateFormater(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
