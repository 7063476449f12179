package server;

/** A non-JSON answer (image, file, plain text). */
public class Raw {
    public final byte[] body;
    public final String contentType;
    public final int status;

    public Raw(byte[] body, String contentType) {
        this(body, contentType, 200);
    }

    public Raw(byte[] body, String contentType, int status) {
        this.body = body;
        this.contentType = contentType;
        this.status = status;
    }
}
