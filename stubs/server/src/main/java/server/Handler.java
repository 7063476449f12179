package server;

/**
 * One endpoint. Returns the "data" of the envelope (a JsonElement, or null for none),
 * a {@link Full} body, or a {@link Raw} answer. Throws {@link ApiError} to refuse.
 */
@FunctionalInterface
public interface Handler {
    Object handle(Req q) throws Exception;
}
