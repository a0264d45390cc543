package app.http;

import java.io.UnsupportedEncodingException;

public class HttpResponse {

    public byte[] body;
    public int statusCode;

    public HttpResponse() {
    }

    public HttpResponse(int i, byte[] bArr) {
        this.body = bArr;
        this.statusCode = i;
    }

    public byte[] getBody() {
        return body;
    }

    /**
     * Always decodes as UTF-8. A null body throws.
     */
    public String getBodyText() throws UnsupportedEncodingException {
        return new String(this.body, "UTF-8");
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Any status from 100 to 399 counts as success. For example, 304 gives true and 404 gives
     * false.
     */
    public boolean isSuccessful() {
        int i = this.statusCode;
        return i >= 100 && i < 400;
    }

    public void setBody(byte[] bArr) {
        this.body = bArr;
    }

    public void setStatusCode(int i) {
        this.statusCode = i;
    }
}
