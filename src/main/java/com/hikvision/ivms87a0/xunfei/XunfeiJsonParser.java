package com.hikvision.ivms87a0.xunfei;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reads the text out of one dictation result of the speech recognizer. A result looks like
 * {"sn":1,"ls":false,"ws":[{"cw":[{"w":"word","sc":0}]}, ...]}: each "ws" entry is one word slot,
 * whose first candidate "cw[0].w" is taken.
 */
public class XunfeiJsonParser {

    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONObject joResult = new JSONObject(new JSONTokener(json));
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
