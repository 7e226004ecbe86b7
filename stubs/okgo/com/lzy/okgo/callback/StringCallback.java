// Stand-in for OkGo (com.lzy.okgo 3.x), which no registry serves: hands requests on to OkHttp 3. Only the members this app calls.
package com.lzy.okgo.callback;

import okhttp3.ResponseBody;

/** 把响应体读成字符串 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;
        return body.string();
    }
}
