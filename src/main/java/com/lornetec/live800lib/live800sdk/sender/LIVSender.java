/*
 * Turns outgoing chat and robot messages into request objects, serializes them to JSON with Gson,
 * adds shared account and device fields, and posts them through LIVHttpDeal. The endpoint depends
 * on the content type, and the session token goes in as a query parameter. Plain messages go
 * through sendMessage, getPostjson, getPublicContent and httpPost, and LIVResponse handles the
 * reply. Media messages first upload a file; LIVMediaResponse receives the upload code, builds the
 * media request, posts it and then handles that reply too. Both response classes set the status on
 * the LIVMessage passed in before calling the listener.
 */
package com.lornetec.live800lib.live800sdk.sender;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lornetec.live800lib.live800sdk.config.LIVConstant;
import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.db.dao.LIVDataForDB;
import com.lornetec.live800lib.live800sdk.error.LIVError;
import com.lornetec.live800lib.live800sdk.listener.LIVSendMediaMessageListener;
import com.lornetec.live800lib.live800sdk.listener.LIVSendMessageListener;
import com.lornetec.live800lib.live800sdk.listener.LIVUpFileListener;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatBeginMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatEndMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatEvaluateMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatImageMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatLocationMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatStatusMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatTextMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVideoMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVoiceMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVchatFileMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotBeginMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotEndMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotEvaluateMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotSwitchToOperatorMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotTextMessage;
import com.lornetec.live800lib.live800sdk.msghandler.MessageQueue;
import com.lornetec.live800lib.live800sdk.msghandler.MsgHandler;
import com.lornetec.live800lib.live800sdk.network.LIVHttpDeal;
import com.lornetec.live800lib.live800sdk.request.LIVChatBeginRequest;
import com.lornetec.live800lib.live800sdk.request.LIVChatEndRequest;
import com.lornetec.live800lib.live800sdk.request.LIVChatEvaluateRequest;
import com.lornetec.live800lib.live800sdk.request.LIVChatFileRequest;
import com.lornetec.live800lib.live800sdk.request.LIVChatImageRequest;
import com.lornetec.live800lib.live800sdk.request.LIVChatLocationRequest;
import com.lornetec.live800lib.live800sdk.request.LIVChatTextRequest;
import com.lornetec.live800lib.live800sdk.request.LIVChatVideoRequest;
import com.lornetec.live800lib.live800sdk.request.LIVChatVoiceRequest;
import com.lornetec.live800lib.live800sdk.request.LIVChatrStatusRequest;
import com.lornetec.live800lib.live800sdk.request.LIVRequest;
import com.lornetec.live800lib.live800sdk.request.LIVRobotBeginRequest;
import com.lornetec.live800lib.live800sdk.request.LIVRobotEndRequest;
import com.lornetec.live800lib.live800sdk.request.LIVRobotEvaluateReuqest;
import com.lornetec.live800lib.live800sdk.request.LIVRobotSwitchToOperatorRequest;
import com.lornetec.live800lib.live800sdk.request.LIVRobotTextRequest;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送消息类，根据数据类型生成相应的请求，之后由LIVHttpDeal进行实际的网络请求。
 * LIVSender回调给用户层使用的是发送前保存的原始消息。
 */
@NBSInstrumented
public class LIVSender {
    /**
     * Single Gson shared by getPostjson and by LIVMediaResponse, which as an inner class reads
     * this field. It is set once in the constructor and never reassigned here.
     */
    private Gson gson = null;
    /**
     * Private so that the only instance is the one built by the holder class at the bottom of the
     * file.
     */
    private LIVSender() {
        gson = new Gson();
    }

    /**
     * Holder idiom: the JVM initialises live800Instance on the first call, so INSTANCE is created
     * lazily and only once, even with concurrent callers.
     */
    public static LIVSender getInstance() {
        return live800Instance.INSTANCE;
    }
    /**
     * Needs a non-null listener, because error paths call it synchronously before any network
     * work. A missing chatter info object is reported as SELECT_ERRO_METHOD, the same code used
     * for unsupported content.
     */
    public void sendMessage(LIVMessage message, LIVSendMessageListener listener) {
        LIVChaterData livChaterData = LIVChaterData.getInstance();
        if (livChaterData.getInfo() == null) {
            LIVError error = new LIVError(LIVConstant.SELECT_ERRO_METHOD, LIVConstant.SELECT_ERRO_METHOD_INFO);
            listener.onSendMessageError(message, error);
            return;
        }
        // Without a connect response the token stays empty, so the URL still ends in "?token="
        // with nothing after it.
        String token = "";
        if(LIVChaterData.getInstance().getLIVConnectResponse() != null) {
            token = LIVChaterData.getInstance().getLIVConnectResponse().getContent().getToken();
        }
        Log.d("TAG", "Begin消息中的token" + token);
        LIVMessageContent messageContent = message.getMessageContent();
        String url;
        // Any LIVRobotMessage subtype goes to the robot endpoint; every other content type goes to
        // the chat endpoint.
        if(messageContent instanceof LIVRobotMessage) {
            url = LIVConstant.getLivSendmsgToRobotUrl() + "?token=" + token;
        } else {
            url = LIVConstant.getLivSendmsgToChatUrl() + "?token=" + token;
        }
        // getPostjson returns null for content types it does not handle, and TextUtils.isEmpty
        // treats null and "" alike. An unsupported message therefore gets the same error callback
        // as a missing session.
        String postjson = getPostjson(messageContent, listener);
        if(TextUtils.isEmpty(postjson)) {
            LIVError error = new LIVError(LIVConstant.SELECT_ERRO_METHOD, LIVConstant.SELECT_ERRO_METHOD_INFO);
            listener.onSendMessageError(message, error);
            return;
        }
        // One LIVResponse serves as both the Volley success listener and the error listener, so
        // either outcome updates the same message.
        LIVResponse response = new LIVResponse(message, listener);
        JSONObject json;
        try {
            json = NBSJSONObjectInstrumentation.init(postjson);
            // getPublicContent adds fields to this same object and returns it, so the posted body
            // holds the request fields plus the common ones.
            json = getPublicContent(json);
            LIVHttpDeal.getInstance().httpPost(url, json, response, response);
        } catch (JSONException e) {

        }
    }


    /**
     * Handles only image, voice, file and video content; anything else gets an immediate error
     * callback. The token is not read here but later in LIVMediaResponse.onSendMessageSuccess,
     * once the upload has finished.
     */
    public void sendMediaMessage(LIVMessage message, LIVSendMediaMessageListener listener) {
        LIVChaterData livChaterData = LIVChaterData.getInstance();
        if (livChaterData.getInfo() == null) {
            LIVError error = new LIVError(LIVConstant.SELECT_ERRO_METHOD, LIVConstant.SELECT_ERRO_METHOD_INFO);
            listener.onSendMessageError(message, error);
            return;
        }
        LIVMessageContent messageContent = message.getMessageContent();
        String path = null;
        String type = null;
        if(messageContent instanceof LIVChatImageMessage) {
            path = ((LIVChatImageMessage)messageContent).getFilePath();
            type = "image";
        } else if(messageContent instanceof LIVChatVoiceMessage) {
            path = ((LIVChatVoiceMessage)messageContent).getFilePath();
            type = "voice";
        } else if(messageContent instanceof LIVchatFileMessage) {
            path = ((LIVchatFileMessage)messageContent).getFilePath();
            type = "file";
        } else if(messageContent instanceof LIVChatVideoMessage) {
            // A video starts by uploading its thumbnail, not the video file, unless the thumbnail
            // was already uploaded in an earlier attempt. The "thumb" type makes the success
            // callback recognise the first of the two upload steps.
            if(TextUtils.isEmpty(((LIVChatVideoMessage)messageContent).getThumbMediaId())) {
                path = ((LIVChatVideoMessage)messageContent).getThumbnailPath();
                type = "thumb";
            } else {
                path = ((LIVChatVideoMessage)messageContent).getFilePath();
                type = "video";
            }
        } else {
            LIVError error = new LIVError(LIVConstant.SELECT_ERRO_METHOD, LIVConstant.SELECT_ERRO_METHOD_INFO);
            listener.onSendMessageError(message, error);
            return;
        }
        // uploadFile is called statically, unlike httpPost. Progress, failure and the returned
        // media code all arrive at the new LIVMediaResponse.
        LIVHttpDeal.uploadFile(messageContent, path, type, new LIVMediaResponse(listener, message));
    }

    //错误数据也有可能会在这个方法中存在多处返回的地方
    @NBSInstrumented
    class LIVMediaResponse implements Response.ErrorListener, Response.Listener<JSONObject>, LIVUpFileListener {
        /**
         * One object plays two roles in turn: upload listener through LIVUpFileListener, then
         * Volley listener for the message post that follows a successful upload.
         */
        private LIVSendMediaMessageListener listener = null;
        private LIVMessage message = null;
        private LIVMessageContent content = null;
        /**
         * content is the message's own content object, so the media ids set on it in the callbacks
         * are visible on the message the caller holds.
         */
        public LIVMediaResponse(LIVSendMediaMessageListener listener, LIVMessage message) {
            this.listener = listener;
            this.message = message;
            content = message.getMessageContent();
        }
        /**
         * Runs after a successful upload, with code as the upload result. It picks the endpoint as
         * sendMessage does and builds the request for the media type. Video takes two passes: with
         * no thumb id yet (say code "A"), it stores "A" as the thumb id, starts the video upload
         * with a fresh LIVMediaResponse and returns without posting. The second pass (code "B")
         * stores "B" as the media id and posts a request carrying media "B" and thumb "A".
         */
        @Override
        public void onSendMessageSuccess(String code) {
            String token = LIVChaterData.getInstance().getLIVConnectResponse().getContent().getToken();

            String url;
            if(content instanceof LIVRobotMessage) {
                url = LIVConstant.getLivSendmsgToRobotUrl() + "?token=" + token;
            } else {
                url = LIVConstant.getLivSendmsgToChatUrl() + "?token=" + token;
            }
            //文件上传成功后，之后将信息封装成JSON字符串上传
            LIVRequest request = null;
            // For image, voice, file and video, the code returned by the upload is what the server
            // uses to refer to the media in the message post that follows.
            if(content instanceof LIVChatImageMessage) {
                ((LIVChatImageMessage) content).setMediaId(code);
                request = new LIVChatImageRequest(code);
            } else if(content instanceof LIVchatFileMessage) {
                // A file message stores the upload code both as its file id and as its media id;
                // the request also carries the name and size.
                LIVchatFileMessage file = (LIVchatFileMessage) content;
                file.setFileId(code);
                file.setMediaId(code);
                request = new LIVChatFileRequest(code, file.getName(), file.getFileSize());
            } else if(content instanceof LIVChatVoiceMessage) {
                // The voice request carries the recorded duration and always declares the format
                // as "amr", whatever the file holds.
                int duration = ((LIVChatVoiceMessage)content).getDuration();
                request = new LIVChatVoiceRequest(code, duration);
                ((LIVChatVoiceRequest) request).setFormat("amr");
            } else if(content instanceof LIVChatVideoMessage) {
                if(TextUtils.isEmpty(((LIVChatVideoMessage) content).getThumbMediaId())) {
                    ((LIVChatVideoMessage) content).setThumbMediaId(code);
                    String path = ((LIVChatVideoMessage) content).getFilePath();
                    LIVHttpDeal.uploadFile(content, path, "video", new LIVMediaResponse(listener, message));
                    return;
                } else {
                    ((LIVChatVideoMessage) content).setMediaId(code);
                    request = new LIVChatVideoRequest();
                    ((LIVChatVideoRequest) request).setMediaId(((LIVChatVideoMessage) content).getMediaId());
                    ((LIVChatVideoRequest) request).setThumbMediaId(((LIVChatVideoMessage) content).getThumbMediaId());
                    ((LIVChatVideoRequest) request).setDuration(((LIVChatVideoMessage) content).getDuration());
                }
            }
            // Since gson is never null here, the instanceof test is true and serialization goes
            // through NBSGsonInstrumentation.toJson instead of calling gson directly.
            String postjson = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, request): gson.toJson(request);
            try {
                JSONObject json = NBSJSONObjectInstrumentation.init(postjson);
                json = getPublicContent(json);
                // Passing this as both listeners routes the server reply to onResponse or
                // onErrorResponse of this same object, which still holds the message and listener.
                LIVHttpDeal.getInstance().httpPost(url, json, this, this);
            } catch (JSONException e) {
                // A body that cannot be parsed as JSON is reported through the same path as an
                // upload failure, so the message is marked STATUS_ERROR.
                onSendMessageError(new LIVError(LIVConstant.SELECT_ERRO_METHOD, LIVConstant.SELECT_ERRO_METHOD_INFO));
            }
        }
        @Override
        public void onSendMessageError(LIVError error) {
            // STATUS_ERROR marks the message as failed and STATUS_SUCCESS as sent. Callers read
            // these values from the same message object they passed in.
            message.setSendOrReceivedStatus(LIVMessage.STATUS_ERROR);
            listener.onSendMessageError(message, error);
        }
        /**
         * Upload progress is stored on the message before being forwarded, so the UI can read it
         * either from the callback or from the message.
         */
        @Override
        public void onSendMessageProgress(int progress) {
            message.setProgress(progress);
            listener.onSendMessageProgress(message, progress);

        }

        /**
         * A reply without a "code" field yields "" and counts as a failure. On success, progress
         * is forced to 100 and reported before the status becomes STATUS_SUCCESS and the success
         * callback fires.
         */
        @Override
        public void onResponse(JSONObject response) {
            String code = response.optString("code", "");
            String msg = response.optString("msg", "");
            if (code.equals(LIVConstant.ON_REQUEST_SUCCESS)) {
                message.setProgress(100);
                listener.onSendMessageProgress(message, 100);
                message.setSendOrReceivedStatus(LIVMessage.STATUS_SUCCESS);
                listener.onSendMessageSuccess(message);
            } else {
                LIVError error = new LIVError(code, msg);
                message.setSendOrReceivedStatus(LIVMessage.STATUS_ERROR);
                listener.onSendMessageError(message, error);
                Log.d("TAG", "连接失败：错误码__" + code + "错误描述__" + msg);
            }
        }

        /**
         * Every Volley failure, whether a timeout, an HTTP error or a parse error, is mapped to
         * NO_NETWORK; the VolleyError detail is dropped.
         */
        @Override
        public void onErrorResponse(VolleyError error) {
            LIVError livError = new LIVError(LIVConstant.NO_NETWORK, LIVConstant.NO_NETWORK_INFO);
            message.setSendOrReceivedStatus(LIVMessage.STATUS_ERROR);
            listener.onSendMessageError(message, livError);
        }
    }

    /**
     * Reply handler for sendMessage. Unlike LIVMediaResponse it has no upload or progress role and
     * only interprets the server's JSON reply.
     */
    class LIVResponse implements Response.ErrorListener, Response.Listener<JSONObject> {
        private LIVMessageContent messageContent = null;
        private LIVSendMessageListener listener = null;
        private LIVMessage message = null;
        public LIVResponse(LIVMessage message, LIVSendMessageListener listener) {
            this.message = message;
            messageContent = message.getMessageContent();
            this.listener = listener;

        }
        /**
         * Success needs the reply's "code" to equal ON_REQUEST_SUCCESS; a missing code becomes ""
         * and takes the error branch with the reply's msg.
         */
        @Override
        public void onResponse(JSONObject response) {
            String code = response.optString("code", "");
            String msg = response.optString("msg", "");
            if (code.equals(LIVConstant.ON_REQUEST_SUCCESS)) {
                // MessageQueue picks a handler by content type; when one exists it gets the whole
                // reply, so any content the server returns is turned into a message before the
                // sender is told of success.
                MsgHandler handler = MessageQueue.getMsgRobotHandler(messageContent);
                if(handler != null) {
                    handler.createMessage(response);
                }
                message.setSendOrReceivedStatus(LIVMessage.STATUS_SUCCESS);
                listener.onSendMessageSuccess(message);
            } else {
                LIVError error = new LIVError(code, msg);
                message.setSendOrReceivedStatus(LIVMessage.STATUS_ERROR);
                listener.onSendMessageError(message, error);
                Log.d("TAG", "连接失败：错误码__" + code + "错误描述__" + msg);
            }
        }

        /**
         * As in LIVMediaResponse, the specific network error is replaced by a fixed NO_NETWORK
         * error.
         */
        @Override
        public void onErrorResponse(VolleyError error) {
            LIVError livError = new LIVError(LIVConstant.NO_NETWORK, LIVConstant.NO_NETWORK_INFO);
            message.setSendOrReceivedStatus(LIVMessage.STATUS_ERROR);
            listener.onSendMessageError(message, livError);
        }
    }

    /**
     * Adds six common fields to the body: channel type, app key, user account from the local
     * database, OS name, device token and send time. Keys the request already had are overwritten.
     * msgTime is the current epoch time in milliseconds as a decimal string, for example
     * "1700000000000". A put failure is only printed, and the json is returned anyway.
     */
    private JSONObject getPublicContent(JSONObject json) {
        String serviceAccount = LIVConstant.APPKEY;
        String userAccount = LIVDataForDB.getInstance().getUserInfoBean().getUserAccount();
        String deviceToken = LIVChaterData.getInstance().getDeviceToken();
        String msgTime = Long.toString(System.currentTimeMillis());
        try {

            json.put("channelType","sdkchat");
            json.put("serviceAccount", serviceAccount);
            json.put("userAccount", userAccount);
            json.put("mobileOsName", "android");
            json.put("deviceToken", deviceToken);
            json.put("msgTime", msgTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }



    /**
     * The first matching instanceof branch decides the request, so a type that matched two
     * branches would take the earlier one. Content that matches none returns null, which the
     * caller treats as an error; the media types sent by sendMediaMessage land there.
     */
    private String getPostjson(LIVMessageContent messageContent, LIVSendMessageListener listener) {
        String postjson = "";
        LIVRequest request = null;
        if(messageContent instanceof LIVRobotBeginMessage) {
            request = new LIVRobotBeginRequest();
        } else if(messageContent instanceof LIVRobotTextMessage) {
            String content = ((LIVRobotTextMessage) messageContent).getContent();
            request = new LIVRobotTextRequest(content);
        } else if(messageContent instanceof  LIVRobotEndMessage) {
            request = new LIVRobotEndRequest();
        } else if(messageContent instanceof LIVRobotEvaluateMessage) {
            LIVRobotEvaluateMessage contentMessage = (LIVRobotEvaluateMessage) messageContent;
            String question = contentMessage.getQuestion();
            String id = contentMessage.getId();
            String value = contentMessage.getValue();
            String content = contentMessage.getContent();
            // The evaluation request gets question, id and value in its constructor, while the
            // free-text content is set afterwards on its nested evaluate object.
            request = new LIVRobotEvaluateReuqest(question, id, value);
            ((LIVRobotEvaluateReuqest) request).getEvaluate().setContent(content);
        } else if(messageContent instanceof LIVRobotSwitchToOperatorMessage) {
            request = new LIVRobotSwitchToOperatorRequest();
        } else if(messageContent instanceof LIVChatBeginMessage) {
            // A chat begin copies routing hints (operator, skill) and region info (province, city,
            // area) into separate nested parts of the request, so each value must go to the
            // matching nested setter.
            LIVChatBeginMessage contentMessage = (LIVChatBeginMessage) messageContent;
            String operatorId = contentMessage.getOperatorId();
            String skillId = contentMessage.getSkillId();
            String plrlType = contentMessage.getPrplType();
            String province = contentMessage.getProvince();
            String area = contentMessage.getArea();
            String city = contentMessage.getCity();
            request = new LIVChatBeginRequest();
            ((LIVChatBeginRequest) request).getRoutingInfo().setOperatorId(operatorId);
            ((LIVChatBeginRequest) request).getRoutingInfo().setSkillId(skillId);
            ((LIVChatBeginRequest) request).setPrplType(plrlType);
            ((LIVChatBeginRequest) request).getRequestInfo().setArea(area);
            ((LIVChatBeginRequest) request).getRequestInfo().setCity(city);
            ((LIVChatBeginRequest) request).getRequestInfo().setProvince(province);
        } else if(messageContent instanceof LIVChatEndMessage) {
            request = new LIVChatEndRequest();
        } else if(messageContent instanceof LIVChatLocationMessage) {
            LIVChatLocationMessage contentMessage = (LIVChatLocationMessage) messageContent;
            // A URL with no label gives a URL-only request. In every other case coordinates, scale
            // and label are sent, with the URL attached even if it is null.
            if(contentMessage.getLocationUrl() != null && contentMessage.getLabel() == null) {
                request = new LIVChatLocationRequest(contentMessage.getLocationUrl());
            } else {
                // Coordinates and scale are sent as strings; for example 31.2 becomes "31.2" and a
                // scale of 15 becomes "15".
                request = new LIVChatLocationRequest(Double.toString(contentMessage.getLocationX()),
                        Double.toString(contentMessage.getLocationY()),
                        Integer.toString(contentMessage.getScale()),
                        contentMessage.getLabel());
                ((LIVChatLocationRequest) request).setLocationUrl(contentMessage.getLocationUrl());

            }

        } else if(messageContent instanceof LIVChatStatusMessage) {
            request = new LIVChatrStatusRequest();
        } else if(messageContent instanceof LIVChatEvaluateMessage) {
            LIVChatEvaluateMessage contentMessage = (LIVChatEvaluateMessage) messageContent;
            String msgId = contentMessage.getMsgId();
            String value = contentMessage.getValue();
            String content = contentMessage.getContent();
            // The evaluate request takes message id, value and content in its constructor; the
            // optional second value is set separately.
            request = new LIVChatEvaluateRequest(msgId, value, content);
            ((LIVChatEvaluateRequest) request).setSecondValue(contentMessage.getSecondValue());
        } else if(messageContent instanceof LIVChatTextMessage) {
            LIVChatTextMessage contentMessage = (LIVChatTextMessage) messageContent;
            String content = contentMessage.getContent();
            request = new LIVChatTextRequest(content);
        } else {
            return null;
        }
        // request is non-null here, because every branch that reaches this line assigns one and
        // the fallback branch returns first.
        postjson = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, request): gson.toJson(request);
        return postjson;
    }
    /**
     * Holder class loaded only when getInstance first touches it; static initialisation builds
     * INSTANCE exactly once.
     */
    private static class live800Instance {
        private static final LIVSender INSTANCE = new LIVSender();
    }

}
