// Stand-in for xUtils 2's com.lidroid.xutils.exception.HttpException (no registry serves xUtils 2).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    public HttpException(Throwable throwable) {
        super(throwable);
    }
}
