/*
 * Holds the details of an operator assignment: operator and skill ids, a prplType value and
 * province, area and city, each a mutable string property. Every field starts as an empty string,
 * so getters return "" rather than null unless a setter was given null.
 */
package com.lornetec.live800lib.live800sdk.message.chat;

import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;

//分配坐席后提示消息
public class LIVChatBeginMessage extends LIVMessageContent {

    /**
     * ChatBeginMessageHandler builds this object with the no-arg constructor and sets none of
     * these fields, so every value stays empty there.
     */
    private String operatorId="";
    private String skillId="";
    private String prplType="";
    private String province="";
    private String area="";
    private String city="";

    public String getPrplType() {
        return prplType;
    }

    public void setPrplType(String prplType) {
        this.prplType = prplType;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getSkillId() {
        return skillId;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public String toString() {
        // Prints all six fields, each quoted, for logging.
        return "LIVChatBeginMessage{" +
                "operatorId='" + operatorId + '\'' +
                ", skillId='" + skillId + '\'' +
                ", prplType='" + prplType + '\'' +
                ", province='" + province + '\'' +
                ", area='" + area + '\'' +
                ", city='" + city + '\'' +
                '}';
    }
}
