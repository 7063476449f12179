package server;

/** A refused request: answered as {"code":code,"message":message} with HTTP 200, as the app expects. */
public class ApiError extends RuntimeException {
    public final String code;

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }

    public static ApiError badParam(String what) {
        return new ApiError("100001", "参数错误: " + what);
    }

    public static ApiError notFound(String what) {
        return new ApiError("100004", what + "不存在");
    }

    public static ApiError forbidden() {
        return new ApiError("100003", "没有权限");
    }
}
