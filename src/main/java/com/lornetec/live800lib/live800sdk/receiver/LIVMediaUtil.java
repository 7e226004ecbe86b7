/*
 * Downloads the file behind a received media or location chat message and records where it was
 * saved. getMediaFile picks a server type, file extension and media id from the content's class.
 * It builds a download URL from the file server address and token; location messages use their own
 * URL instead. LIVHttpDeal.downFile fetches it, and the callback writes the local path into the
 * content, persists the status and tells the caller's listener. Video downloads also get a PNG
 * thumbnail through getVideoThumbnail and saveFile.
 */
package com.lornetec.live800lib.live800sdk.receiver;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.lornetec.live800lib.live800sdk.config.LIVConstant;
import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.db.dao.LIVDataManager;
import com.lornetec.live800lib.live800sdk.error.LIVError;
import com.lornetec.live800lib.live800sdk.listener.LIVDownloaderListener;
import com.lornetec.live800lib.live800sdk.listener.LIVMediaFileListener;
import com.lornetec.live800lib.live800sdk.listener.LIVMediaMessage;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatImageMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatLocationMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVideoMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVoiceMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVchatFileMessage;
import com.lornetec.live800lib.live800sdk.network.LIVHttpDeal;
import com.lornetec.live800lib.live800sdk.util.FileTypeUitl;
import com.lornetec.live800lib.live800sdk.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LIVMediaUtil {
    /**
     * Returns with no listener call when the content is neither a media nor a location message;
     * any other outcome comes later through the listener's success, progress or error callbacks.
     * The context is used only to find the cache directory.
     */
    public static void getMediaFile(final LIVMessage message, final LIVMediaFileListener listener, Context context) {

        final LIVMessageContent content = message.getMessageContent();
        // These stay empty unless a branch fills them: location messages keep an empty type and
        // media id, and only file messages set filename, so every other type sends an empty fna
        // parameter.
        String type = "";
        String extension = "";
        String mediaId = "";
        String filename = "";
        if (!(content instanceof LIVMediaMessage) && !(content instanceof LIVChatLocationMessage)) {
            Log.d("TAG", "不是可下载的资源类型消息,也不是定位消息");
            return;
        } else if (content instanceof LIVChatImageMessage) {
            type = "image";
            extension = ".jpg";
            mediaId = ((LIVChatImageMessage) content).getMediaId();
        } else if (content instanceof LIVChatVoiceMessage) {
            type = "voice";
            extension = ".mp3";
            mediaId = ((LIVChatVoiceMessage) content).getMediaId();
        } else if (content instanceof LIVChatLocationMessage) {
            type = "";
            extension = ".png";
        } else if (content instanceof LIVchatFileMessage) {
            LIVchatFileMessage temp = (LIVchatFileMessage) content;
            // The extension is taken from the file's own name rather than fixed, and that same
            // name is sent to the server URL-encoded.
            extension = FileTypeUitl.getExtension(temp.getName());
            mediaId = temp.getMediaId();
            filename = temp.getName();
            type = "file";
        } else if (content instanceof LIVChatVideoMessage) {
            extension = ".mp4";
            mediaId = ((LIVChatVideoMessage) content).getMediaId();
            type = "video";
        } else if (TextUtils.isEmpty("")) {
            Log.d("TAG", "getMediaFile: extension == null");
        } else {
            Log.d("TAG", "未实现的消息");
            return;
        }
        // Requires a connect response with content to exist already, since this chain is read with
        // no null checks.
        String token = LIVChaterData.getInstance().getLIVConnectResponse().getContent().getToken();
        String url = "";
        if (content instanceof LIVChatLocationMessage) {
            // Location messages fetch the image at their own location URL, so no token or media id
            // is sent for them.
            url = ((LIVChatLocationMessage) content).getLocationUrl();
        } else {
            try {
                // For an image with media id M and token T this gives the file server address
                // followed by /media/get?token=T&type=image&mediaId=M&fna= with nothing after fna;
                // for a file named my file.txt the encoder sends my+file.txt.
                url = LIVChaterData.getInstance().getLIVConnectResponse().getContent().getFileServerUrl() + "/"
                        + "media/get" + "?token=" + token
                        + "&type=" + type
                        + "&mediaId=" + mediaId
                        + "&fna=" + URLEncoder.encode(filename, "utf-8");
            } catch (UnsupportedEncodingException e) {
                // If this is reached, url stays empty and the download below is still started with
                // it.
                e.printStackTrace();
            }
        }
        // The local name comes from the clock, so an image downloaded at 1234 ms is saved as
        // Liv_1234.jpg.
        String name = "Liv_" + Long.toString(System.currentTimeMillis()) + extension;
        LIVHttpDeal.downFile(url, LIVConstant.getCachePath(context), name, new LIVDownloaderListener() {
            @Override
            public void onDownSuccess(String path) {
                // Every success branch sets STATUS_SUCCESS, persists the message, then notifies the
                // listener.
                if (content instanceof LIVChatImageMessage) {
                    ((LIVChatImageMessage) content).setFilePath(path);
                    message.setSendOrReceivedStatus(LIVMessage.STATUS_SUCCESS);
                    LIVDataManager.updataMessageForChange(LIVChaterData.getInstance().getContext(), message);
                    listener.onDwonFileSuccess(message);

                } else if (content instanceof LIVChatVoiceMessage) {
                    ((LIVChatVoiceMessage) content).setFilePath(path);
                    message.setSendOrReceivedStatus(LIVMessage.STATUS_SUCCESS);
                    LIVDataManager.updataMessageForChange(LIVChaterData.getInstance().getContext(), message);
                    listener.onDwonFileSuccess(message);

                } else if (content instanceof LIVChatLocationMessage) {
                    message.setSendOrReceivedStatus(LIVMessage.STATUS_SUCCESS);
                    ((LIVChatLocationMessage) content).setFilePath(path);
                    LIVDataManager.updataMessageForChange(LIVChaterData.getInstance().getContext(), message);
                    listener.onDwonFileSuccess(message);
                } else if (content instanceof LIVchatFileMessage) {
                    message.setSendOrReceivedStatus(LIVMessage.STATUS_SUCCESS);
                    ((LIVchatFileMessage) content).setFilePath(path);
                    LIVDataManager.updataMessageForChange(LIVChaterData.getInstance().getContext(), message);
                    listener.onDwonFileSuccess(message);
                } else if (content instanceof LIVChatVideoMessage) {
                    message.setSendOrReceivedStatus(LIVMessage.STATUS_SUCCESS);
                    // saveFile returns null when no thumbnail bitmap could be made or the PNG
                    // could not be written, and the check below turns that into an error.
                    String thumbnailPath = saveFile(getVideoThumbnail(path));
                    // STATUS_SUCCESS is already set but not persisted when this error is reported.
                    if (TextUtils.isEmpty(thumbnailPath) || TextUtils.isEmpty(path)) {
                        LIVError error = new LIVError(LIVConstant.SELECT_ERRO_METHOD, LIVConstant.SELECT_ERRO_METHOD_INFO);
                        listener.onDwonFileError(message, error);
                        return;
                    }
                    ((LIVChatVideoMessage) content).setFilePath(path);
                    ((LIVChatVideoMessage) content).setThumbnailPath(thumbnailPath);
                    // Both the video path and the thumbnail path are set before persisting, so the
                    // stored message carries them together.
                    LIVDataManager.updataMessageForChange(LIVChaterData.getInstance().getContext(), message);
                    listener.onDwonFileSuccess(message);
                } else {
                    // Reached when the content matches none of the handled classes; the status is
                    // left as it was and nothing is persisted.
                    LIVError error = new LIVError(LIVConstant.SELECT_ERRO_METHOD, LIVConstant.SELECT_ERRO_METHOD_INFO);
                    listener.onDwonFileError(message, error);
                }
            }

            @Override
            public void onDownProgress(int progress) {
                // Progress is kept only on the in-memory message and is not written to the
                // database here.
                message.setProgress(progress);
                listener.onDwonFileProgress(message, progress);
            }

            @Override
            public void onDownError() {
                // STATUS_ERROR marks a failed download and is saved before the listener hears of
                // it.
                message.setSendOrReceivedStatus(LIVMessage.STATUS_ERROR);
                LIVError error = new LIVError(LIVConstant.IO_ERROR, LIVConstant.IO_ERROR_INFO);
                LIVDataManager.updataMessageForChange(LIVChaterData.getInstance().getContext(), message);
                listener.onDwonFileError(message, error);
            }
        });
    }

    /**
     * Writes the bitmap as a PNG in the SDK cache directory and returns its full path, or null if
     * the bitmap is null or the file can't be opened or written. PNG is lossless, so the quality
     * value of 100 is ignored.
     */
    public static String saveFile(Bitmap bm) {
        // no thumbnail could be created
        if (bm == null) {
            return null;
        }
        // The directory comes from the SDK's shared context, not from any caller's context.
        String FILE_PATH = LIVConstant.getCachePath(LIVChaterData.getInstance().getContext());

        if (!FileUtils.isFileExist(FILE_PATH)) {
            FileUtils.creatSDDir(FILE_PATH);
        }

        // Joins the storage root from FileUtils, the cache path and a time-based name such as
        // liv_1234.png at 1234 ms, so FILE_PATH has to end with a separator.
        String path = FileUtils.getSDPATH() + FILE_PATH + "liv_" + System.currentTimeMillis() + ".png";
        File myCaptureFile = new File(path);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
            bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            bos.close();
            return path;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes a frame of the video as a MINI_KIND thumbnail; ThumbnailUtils returns null when the
     * file can't be decoded, and saveFile passes that on as null.
     */
    public static Bitmap getVideoThumbnail(String filePath) {
        return ThumbnailUtils.createVideoThumbnail(filePath,
                MediaStore.Video.Thumbnails.MINI_KIND);
    }
}
