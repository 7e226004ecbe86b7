/*
 * Location message whose fields have getters but, apart from filePath, no setters, so they are
 * filled only by means outside this class, such as reflection.
 */
package com.lornetec.live800lib.live800sdk.message.chat;

//位置聊天消息
public class LIVChatLocationMessage extends LIVChatMessage {
    //静态地图url
    private String locationUrl;
    private String label;
    /**
     * Default 0.0 when not set, which is also a valid coordinate value.
     */
    private double locationX;
    private double locationY;
    private int scale;
    //本地地图图片路径
    private String filePath = "";
    private String country;
    private String province;
    private String city;

    public LIVChatLocationMessage() {
    }

    public String getLocationUrl() {
        return locationUrl;
    }

    public String getLabel() {
        return label;
    }

    public double getLocationX() {
        return locationX;
    }

    public double getLocationY() {
        return locationY;
    }

    public int getScale() {
        return scale;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * The only setter; filePath starts empty while the other strings start null.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
