// Stand-in for xUtils 2's com.lidroid.xutils.http.RequestParams: query parameters, form body
// parameters and headers, in the order added. Entries with a null value are skipped.
package com.lidroid.xutils.http;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    private final List<String[]> queryStringParams = new ArrayList<String[]>();
    private final List<String[]> bodyParams = new ArrayList<String[]>();
    private final List<String[]> headers = new ArrayList<String[]>();

    public void addQueryStringParameter(String name, String value) {
        add(queryStringParams, name, value);
    }

    public void addBodyParameter(String name, String value) {
        add(bodyParams, name, value);
    }

    public void addHeader(String name, String value) {
        add(headers, name, value);
    }

    /** Name/value pairs, read by HttpUtils. */
    public List<String[]> getQueryStringParams() {
        return queryStringParams;
    }

    public List<String[]> getBodyParams() {
        return bodyParams;
    }

    public List<String[]> getHeaders() {
        return headers;
    }

    private static void add(List<String[]> list, String name, String value) {
        if (value != null) {
            list.add(new String[]{name, value});
        }
    }
}
