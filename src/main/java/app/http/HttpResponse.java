/*
 * Holds the status code and raw body bytes that HttpRequest.execute returns.
 */
package app.http;

import java.io.UnsupportedEncodingException;

public class HttpResponse {

    public byte[] body;
    public int statusCode;

    public HttpResponse() {
    }

    public HttpResponse(int statusCode, byte[] body) {
        this.body = body;
        this.statusCode = statusCode;
    }

    public byte[] getBody() {
        return body;
    }

    /**
     * Decodes the body as UTF-8; a null body throws NullPointerException.
     */
    public String getBodyText() throws UnsupportedEncodingException {
        return new String(this.body, "UTF-8");
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Counts 1xx through 3xx as success: 302 gives true, 404 gives false, and the default
     * constructor's 0 gives false.
     */
    public boolean isSuccessful() {
        return this.statusCode >= 100 && this.statusCode < 400;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
