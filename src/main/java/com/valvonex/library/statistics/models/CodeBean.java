/*
 * Holds one code string that Gson writes under the JSON key "code".
 */
package com.valvonex.library.statistics.models;

import com.google.gson.annotations.SerializedName;

public class CodeBean {
    public CodeBean(String code) {
        this.code = code;
    }


    @SerializedName("code")
    private String code;

}
