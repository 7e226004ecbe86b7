/*
 * Sends the SDK's HTTP traffic in two ways. Short GET and POST calls go through a Volley
 * RequestQueue held by the single LIVHttpDeal instance, which setRequestQueue must create first;
 * results come back through the caller's Volley listeners. File downloads and multipart uploads
 * are static, each running blocking HttpURLConnection work on a new thread of its own and
 * reporting progress, success or failure to its listener from that thread. Uploads read the file
 * server address and token from the LIVChaterData singleton, so they need a stored connect
 * response.
 */
package com.lornetec.live800lib.live800sdk.network;

import android.content.Context;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.lornetec.live800lib.live800sdk.config.LIVConstant;
import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.live800sdk.error.LIVError;
import com.lornetec.live800lib.live800sdk.listener.LIVDownloaderListener;
import com.lornetec.live800lib.live800sdk.listener.LIVUpFileListener;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.util.FileUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

@NBSInstrumented
public class LIVHttpDeal {
    /**
     * Null until setRequestQueue runs; httpGet and httpPost add to it without a check.
     */
    private RequestQueue mQueue = null;
    /**
     * Milliseconds: the Volley request timeout for GET and POST, and the connect and read timeouts
     * of uploads.
     */
    private static final int TIME_OUT = 8000;   //超时时间

    private static final String CHARSET = "utf-8"; //设置编码
    /**
     * Sent with the per-upload boundary appended, as multipart/form-data;boundary=<uuid>.
     */
    private static String CONTENT_TYPE = "multipart/form-data"; //上传文件的类型

    /**
     * 单例模式
     */
    private LIVHttpDeal() {
    }

    public static LIVHttpDeal getInstance() {
        return live800Instance.INSTANCE;
    }


    /**
     * Holder class: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialisation makes that happen once.
     */
    private static class live800Instance {
        private static final LIVHttpDeal INSTANCE = new LIVHttpDeal();
    }

    /**
     * Each call builds a new Volley queue and replaces the previous one; call it with a Context
     * before the first httpGet or httpPost.
     */
    public void setRequestQueue(Context context) {
        mQueue = Volley.newRequestQueue(context);
    }


    /**
     * GET请求
     *
     * @param url
     * @param listener
     * @param responseErrorListener
     */
    public void httpGet(String url, Response.Listener<String> listener, Response.ErrorListener responseErrorListener) {
        // Html.fromHtml decodes entities before the request, e.g. "&amp;" in a query string
        // becomes "&".
        String str = Html.fromHtml(url).toString();
        // The anonymous override replaces MyStringRequest's parse: the body is decoded as UTF-8
        // whatever charset the headers name, and an unsupported-encoding failure becomes a Volley
        // ParseError that reaches responseErrorListener.
        MyStringRequest stringRequest = new MyStringRequest(str, listener, responseErrorListener) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String parsed;
                Map<String, String> headers = response.headers;

                try {
                    parsed = new String(response.data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                }
                return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        //自定义超时时间
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT, 1, 1f));
        // The retry policy set above allows one retry, so a timed-out GET is sent one more time;
        // POST below gets none.
        mQueue.add(stringRequest);
    }

    public void httpPost(String url, JSONObject params, Response.Listener<JSONObject> listener, Response.ErrorListener responseErrorListener) {
        String str = Html.fromHtml(url).toString();
        // Logs the URL as given, before entity decoding, and the full JSON body.
        Log.d("TAG", "请求的地址" + url);
        Log.d("TAG", "发送的参数" + NBSJSONObjectInstrumentation.toString(params));
        // params becomes the JSON request body and the response is parsed as a JSONObject for
        // listener.
        JsonObjectRequest PostRequest = new JsonObjectRequest(Request.Method.POST, str, params, listener, responseErrorListener);
        //自定义超时时间，超时不进行重连
        PostRequest.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT, 0, 1f));
        // With zero retries, a POST that exceeds the 8000 ms timeout goes to responseErrorListener
        // and is not sent again.
        mQueue.add(PostRequest);
    }

    /**
     * 下载文件
     * 不能在主线程中请求HTTP请求
     *
     * @param httpUrl
     * @param storeDir
     * @param fileName
     */
    public static void downFile(final String httpUrl, final String storeDir, final String fileName, final LIVDownloaderListener listenter) {
        // The counters live in this Runnable, so each download keeps its own; every listener
        // callback runs on this new thread.
        new Thread(new Runnable() {
            private long totalSize;
            private long countSize;
            private int downLoadPrecent;
            private int lastPrecent;

            @Override
            public void run() {
                InputStream inputStream = null;
                FileOutputStream fos = null;
                File file = null;
                // An existing file is reported as done without any network request, using the same
                // external-storage path form as the final success call.
                if (FileUtils.isFileExist(storeDir + fileName)) {
                    listenter.onDownSuccess(Environment.getExternalStorageDirectory() + "/" + storeDir + fileName);
                    return;
                }
                try {
                    URL url = new URL(httpUrl);
                    HttpURLConnection urlConnection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
                    // getContentLength gives -1 when the server sends no length, which the check
                    // below treats as an error.
                    totalSize = urlConnection.getContentLength();

                    inputStream = urlConnection.getInputStream();
                    String type = urlConnection.getContentType();
                    // A reply whose content type equals application/json, ignoring case, is
                    // reported as a failure instead of being saved; the return still runs the
                    // finally block, and no file exists yet.
                    if (type.equalsIgnoreCase("application/json")) {
                        listenter.onDownError();
                        return;
                    }
                    if (totalSize <= 0) {
                        Log.d("TAG", "无法获取到文件长度！,进入错误流程");
                        listenter.onDownError();
                        return;
                    }
                    FileUtils.creatSDDir(storeDir);
                    file = FileUtils.creatSDFile(storeDir + fileName);
                    fos = new FileOutputStream(file);
                    byte[] buff = new byte[1024];
                    int len = 0;
                    while ((len = inputStream.read(buff)) != -1) {
                        fos.write(buff, 0, len);
                        countSize += len;
                        // Percent of bytes written, e.g. 4096 total and 1024 read gives 25;
                        // onDownProgress fires only when this integer rises, so each value is
                        // reported at most once and in increasing order.
                        downLoadPrecent = (int) (((float) countSize / totalSize) * 100);
                        if (downLoadPrecent > lastPrecent) {
                            lastPrecent = downLoadPrecent;
                            listenter.onDownProgress(lastPrecent);
                        }
                    }
                    fos.flush();
                } catch (Exception e) {
                    // Any failure reports onDownError and deletes the partial file; the return
                    // still runs the finally block, which closes the streams.
                    e.printStackTrace();
                    listenter.onDownError();
                    if (file != null && file.exists() && file.isFile()) {
                        //下载失败 删除原文件
                        file.delete();
                    }
                    return;
                } finally {
                    // Closing can fail too; that path also reports an error, deletes the file and
                    // returns, so the success call below is reached only after both streams closed
                    // without error.
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        listenter.onDownError();
                        if (file != null && file.exists() && file.isFile()) {
                            file.delete();
                        }
                        return;
                    }

                }
                // The reported path is the external storage directory + "/" + storeDir + fileName.
                listenter.onDownSuccess(Environment.getExternalStorageDirectory() + "/" + storeDir + fileName);
            }
        }).start();
    }


    /**
     * 文件上传
     * 不能在主线程中请求HTTP请求
     */
    public static void uploadFile(final LIVMessageContent livMessageContent, final String filePath, final String type, final LIVUpFileListener listenter) {
        // Listener callbacks run on this new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //T获得的用于发送文件的流 及其他信息
                DataOutputStream dos = null;
                InputStream inputStream = null;
                FileInputStream fileInputStream = null;
                try {
                    //上传文件说明等语句
                    //定义数据分隔符
                    String boundary = UUID.randomUUID().toString();
                    // Extension with its dot, taken from the last "." in the whole path:
                    // "/sdcard/voice.amr" gives ".amr"; a path with no dot makes lastIndexOf -1,
                    // substring throws, and the catch reports IO_ERROR.
                    String name = filePath.substring(filePath.lastIndexOf(".")
                            , filePath.length());
                    //与服务器建立连接
                    if (LIVChaterData.getInstance().getLIVConnectResponse() == null) {
                        listenter.onSendMessageError(new LIVError("1000", "未获取到文件服务器地址"));
                        return;
                    }
                    // The server file name is "liv" + LIVChaterData time + extension; the log line
                    // below prints the same URL without the token.
                    String stringURL = LIVChaterData.getInstance().getLIVConnectResponse().getContent().getFileServerUrl() + "/media/upload?token=" + LIVChaterData.getInstance().getLIVConnectResponse().getContent().getToken() + "&type=" + type + "&fna=liv" + LIVChaterData.getInstance().getTime() + name;
                    URL url = null;
                    url = new URL(stringURL);
                    Log.d("TAG", "URl:" + LIVChaterData.getInstance().getLIVConnectResponse().getContent().getFileServerUrl() + "/media/upload?type=" + type + "&fna=liv" + LIVChaterData.getInstance().getTime() + name);
                    //创建连接
                    HttpURLConnection conn = null;
                    conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());

                    conn.setReadTimeout(TIME_OUT);  //设置读取超时
                    conn.setConnectTimeout(TIME_OUT); //连接超时

                    conn.setDoInput(true);   //允许输入流
                    conn.setDoOutput(true);   //允许输出流
                    conn.setUseCaches(false);  //不允许使用缓存
                    conn.setRequestMethod("POST");  //请求方式
                    conn.setRequestProperty("Charset", CHARSET);  //设置编码
                    conn.setRequestProperty("connection", "keep-alive");
                    // The boundary in this header must match the one written into the body below,
                    // which is why one UUID string is reused.
                    conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + boundary);
                    File file = new File(filePath);
                    OutputStream outputSteam = conn.getOutputStream();
                    dos = new DataOutputStream(outputSteam);
                    //先把文件信息写入流中
                    StringBuffer sb = new StringBuffer();
                    sb.append("--");
                    sb.append(boundary);
                    sb.append("\r\n");
                    sb.append(
                            "Content-Disposition: form-data; name=\"file\"; filename="
                                    + "\"" + file.getName() + "\"" + "\r\n");
                    sb.append(
                            "Content-Type: application/octet-stream; charset=" + "utf-8"
                                    + "\r\n");
                    sb.append("\r\n");
                    byte[] data = sb.toString().getBytes();
                    dos.write(data);
                    //写入实际的流
                    fileInputStream = new FileInputStream(file);
                    byte[] buff = new byte[1024];
                    int count = 0;
                    //上传进度
                    long totalSize = file.length();
                    int countSize = 0;
                    int lastProgress = 0;
                    int progress = 0;
                    while ((count = fileInputStream.read(buff)) != -1) {
                        countSize += count;
                        //更新上传进度
                        progress = (int) (((float) countSize / totalSize) * 100);
                        if (progress > lastProgress) {
                            lastProgress = progress;
                            if (lastProgress < 100) {
                                listenter.onSendMessageProgress(lastProgress);
                            }
                        }
                        dos.write(buff, 0, count);
                    }
                    // CRLF ends the file bytes, then "--boundary--" closes the multipart body.
                    dos.write("\r\n".getBytes());
                    byte[] end_data = ("--" + boundary + "--\r\n").getBytes();
                    dos.write(end_data);
                    dos.flush();
                    // getInputStream completes the request and waits for the reply; an error
                    // status of 400 or more makes it throw, which the catch reports as IO_ERROR.
                    inputStream = conn.getInputStream();
                    StringBuffer response = new StringBuffer();
                    //读取服务器返回的信息
                    int ch;
                    // Each byte becomes one char before the text is parsed as JSON.
                    while ((ch = inputStream.read()) != -1) {
                        response.append((char) ch);
                    }
                    if (!TextUtils.isEmpty(response.toString())) {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        String code = jsonObject.optString("code", "");
                        // Only a code equal to LIVConstant.ON_REQUEST_SUCCESS counts; mediaId is
                        // then passed on, as an empty string if absent, and any other code,
                        // including a missing one, goes out with the server's msg.
                        if (!TextUtils.isEmpty(code) && code.equals(LIVConstant.ON_REQUEST_SUCCESS)) {
                            listenter.onSendMessageSuccess(jsonObject.optString("mediaId", ""));
                        } else {
                            Log.d("TAG", "code_____________:" + code);
                            String msg = jsonObject.optString("msg", "");
                            LIVError livError = new LIVError(code, msg);
                            listenter.onSendMessageError(livError);
                        }
                    } else {
                        // An empty reply has no code to pass on, so the fixed code 19996 is sent.
                        LIVError livError = null;
                        livError = new LIVError("19996", "文件io异常");
                        listenter.onSendMessageError(livError);
                    }

                } catch (Exception e) {
                    // Every exception in the upload, from a bad URL to unparsable JSON, ends as
                    // the same LIVConstant.IO_ERROR.
                    Log.d("TAG", "发送失败" + e.getMessage());
                    LIVError livError = null;
                    livError = new LIVError(LIVConstant.IO_ERROR, LIVConstant.IO_ERROR_INFO);
                    listenter.onSendMessageError(livError);
                    return;
                } finally {
                    // A failure to close either stream also reports IO_ERROR.
                    try {
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LIVError livError = null;
                        livError = new LIVError(LIVConstant.IO_ERROR, LIVConstant.IO_ERROR_INFO);
                        listenter.onSendMessageError(livError);
                        return;
                    }
                }

            }
        }).start();
    }
}
