/*
 * Helpers for URL query strings: parsing a query into a key-sorted TreeMap, and encoding or
 * decoding text as UTF-8, including the stricter percentEncode used when signing requests.
 */
package net.oauth;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.TreeMap;

public final class UrlEncodingUtils {

    public static final String ENCODING = "UTF8";

    public static TreeMap<String, String> parseQueryParams(String query, boolean decode) {
        final TreeMap<String, String> result = new TreeMap<>();

        if (query == null) return result;

        // Each &-separated piece is split on =. For example, a=1 maps a to 1; a bare a or a= maps
        // a to an empty string; a=b=c has three parts, so it also maps a to an empty string; an
        // empty piece is skipped. The TreeMap sorts by key, and a repeated key keeps the last
        // value.
        for (String pair : query.split("&")) {
            String[] split = pair.split("=");
            if (split.length == 2) {
                if (decode) {
                    result.put(urlDecode(split[0]), urlDecode(split[1]));
                } else {
                    result.put(split[0], split[1]);
                }
            } else if (!TextUtils.isEmpty(split[0])) {
                if (decode) {
                    result.put(urlDecode(split[0]), "");
                } else {
                    result.put(split[0], "");
                }
            }
        }
        return result;
    }

    public static TreeMap<String, String> parseUriQuery(URI uri, boolean decode) {
        return parseQueryParams(uri.getRawQuery(), decode);
    }

    /**
     * Starts from URLEncoder output and changes the three spots where it differs from RFC 3986
     * encoding: * becomes %2A, + (URLEncoder's space) becomes %20, and %7E turns back into ~.
     * Example: a b*~ encodes to a+b*%7E and ends as a%20b%2A~. A null input yields an empty
     * string.
     */
    public static String percentEncode(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        String encoded = urlEncode(s);
        int length = encoded.length();
        for (int i = 0; i < length; ++i) {
            char c = encoded.charAt(i);
            if (c == '*') {
                builder.append("%2A");
            } else if (c == '+') {
                builder.append("%20");
            } else if (c == '%' && (i + 2) < length && encoded.charAt(i + 1) == '7'
                    && encoded.charAt(i + 2) == 'E') {
                builder.append('~');
                i += 2;
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    public static String urlDecode(String s) {
        if (s == null) {
            return "";
        }

        try {
            return URLDecoder.decode(s, ENCODING);
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch only rethrows the checked
            // exception as an unchecked one, which keeps callers free of checked exceptions.
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public static String urlEncode(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, ENCODING);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}
