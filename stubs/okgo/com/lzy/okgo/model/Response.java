// Stand-in for OkGo (com.lzy.okgo 3.x), which no registry serves: hands requests on to OkHttp 3. Only the members this app calls.
package com.lzy.okgo.model;

/** 回调中的结果：成功时有 body，失败时有 exception */
public final class Response<T> {

    private T body;
    private Throwable throwable;

    public static <T> Response<T> success(T body) {
        Response<T> response = new Response<>();
        response.body = body;
        return response;
    }

    public static <T> Response<T> error(Throwable throwable) {
        Response<T> response = new Response<>();
        response.throwable = throwable;
        return response;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return throwable;
    }
}
