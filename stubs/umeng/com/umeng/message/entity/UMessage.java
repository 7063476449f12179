/*
 * Stand-in for a Umeng push message (com.umeng.message.entity.UMessage): the custom content and
 * the extra key/value pairs of one message.
 */
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {

    public String custom;
    public Map<String, String> extra = new HashMap<String, String>();
}
