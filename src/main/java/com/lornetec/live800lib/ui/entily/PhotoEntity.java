/*
 * Carries a photo's path and name, both starting null, and a boxed Boolean flag that starts false;
 * the flag can be set to null, so getIsHave() may return null.
 */
package com.lornetec.live800lib.ui.entily;

public class PhotoEntity {
    private String Path=null;
    private String name=null;
    private Boolean isHave=false;

    public Boolean getIsHave() {
        return isHave;
    }

    public void setIsHave(Boolean isHave) {
        this.isHave = isHave;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
