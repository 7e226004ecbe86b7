package com.lornetec.live800lib.live800sdk.request;

/**
 * A file message: the fileId the upload returned, the file's name and its size in bytes, as a
 * received file message carries them (ChatFileMessageHandler).
 */
public class LIVChatFileRequest extends LIVRequest {
    private String fileId;
    private String name;
    private String fileSize;

    public LIVChatFileRequest(String fileId, String name, String fileSize) {
        super("file", null);
        this.fileId = fileId;
        this.name = name;
        this.fileSize = fileSize;
    }
}
