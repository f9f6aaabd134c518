// Stand-in for xUtils 2's com.lidroid.xutils.http.ResponseInfo: carries the response body.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    /** The response body, a String. */
    public T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
