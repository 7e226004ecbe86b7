/*
 * Holds a status and a list of URL strings, with a helper that rewrites each URL in place.
 */
package com.selsavan.app.recharge.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PaymentDomainListModel implements Serializable {
    private static final long serialVersionUID = -3676169271895211248L;

    @SerializedName("status")
    public int status;

    @SerializedName("urlList")
    public List<String> urlList;

    public List<String> replaceInUrls(CharSequence old, CharSequence replacement) {
        for (int i = 0, length = urlList.size(); i < length; i++) {
            String str = urlList.get(i);
            urlList.set(i, str.replace(old, replacement));
        }
        return urlList;
    }
}
