/*
 * Copies caller-supplied headers onto Apache HttpClient requests, and for POST also sets a content
 * type and a form-style body; both methods change and return the request passed in.
 */
package utils;

import entity.HeaderEntity;
import entity.HeaderInnerEntity;

import java.io.UnsupportedEncodingException;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;

public class HttpMethodUtil {

    public static <T extends HttpRequestBase> T setHeaders(T t, HeaderEntity header) {
        if (null != header) {
            for (HeaderInnerEntity keyAndValue : header.getTableData()) {
                t.setHeader(keyAndValue.getKey(), keyAndValue.getValue());
            }
        }
        return t;
    }


    public static HttpPost createPost(HttpPost post, String contentType, String rdata, HeaderEntity header) {

        // An empty contentType leaves the content-type header unset.
        if (!contentType.equals("")) {
            post.setHeader("content-type", contentType);
        }

        // only a body of the form key=value&key=value is attached
        if (!rdata.equals("") && (rdata + "&").matches("(\\w+=\\w+&)+")) {
            // Appending & lets one pattern check every pair: a=1&b=2 becomes a=1&b=2& and matches,
            // while a=1& or a JSON body does not and is dropped.
            try {
                post.setEntity(new StringEntity(rdata));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // Table headers go on after the content type, so a content-type entry here replaces it.
        if (null != header) {
            for (HeaderInnerEntity keyAndValue : header.getTableData()) {
                post.setHeader(keyAndValue.getKey(), keyAndValue.getValue());
            }
        }
        return post;
    }
}
