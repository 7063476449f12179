package server;

import com.google.gson.JsonObject;

/** A JSON answer written as it is (no {"code","message","data"} envelope added). */
public class Full {
    public final JsonObject body;

    public Full(JsonObject body) {
        this.body = body;
    }
}
