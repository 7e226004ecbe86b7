// Stand-in for OkGo (com.lzy.okgo 3.x), which no registry serves: hands requests on to OkHttp 3. Only the members this app calls.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.FormBody;

/** POST：参数作为表单提交 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            bodyBuilder.add(entry.getKey(), entry.getValue());
        }
        return new okhttp3.Request.Builder().url(url).post(bodyBuilder.build()).tag(tag).build();
    }
}
