/*
 * Holds one evaluation option as display text, a value string and a click flag. The constructor
 * overwrites the non-null defaults with whatever it is given, null included.
 */
package com.lornetec.live800lib.ui.entily;

public class EvaluateEntily {
    private String Content="";
    private String value="";
    private boolean isclick=false;

    public EvaluateEntily(String content , String value ,boolean isclick) {
        Content = content;
        this.value = value;
        this.isclick = isclick;
    }
    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isIsclick() {
        return isclick;
    }

    public void setIsclick(boolean isclick) {
        this.isclick = isclick;
    }
}
