/*
 * Groups six lists of event records, one per JSON key, into the data section of an upload, and
 * RequestModel carries one instance in its "data" field. Each list holds a different
 * LitePal-backed bean type. Gson maps every list field to its t_3s_app_* key through
 * @SerializedName, so renaming a Java field leaves the JSON unchanged. The constructor and setters
 * keep the caller's list references as given, so later changes to a passed list show up here.
 */
package com.valvonex.library.statistics.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataBean {
    /**
     * Any list may be null. By default Gson leaves null fields out of its output, and toString
     * prints them as null.
     */
    @SerializedName("t_3s_app_init")
    private List<T3sAppInitBean> t3sAppInit;

    @SerializedName("t_3s_app_page")
    private List<T3sAppPageBean> t3sAppPage;

    @SerializedName("t_3s_app_request")
    private List<T3sAppRequestBean> t3sAppRequest;

    @SerializedName("t_3s_app_browser")
    private List<T3sAppBrowserBean> t3sAppBrowser;

    @SerializedName("t_3s_app_agqj")
    private List<T3sAppAgqjBean> t3sAppAgqj;

    @SerializedName("t_3s_app_exit")
    private List<T3sAppExitBean> t3sAppExit;

    /**
     * Arguments follow the field order: init, page, request, browser, agqj, exit. Each list has
     * its own element type, so the compiler rejects two lists passed in the wrong places.
     */
    public DataBean(List<T3sAppInitBean> t3sAppInit, List<T3sAppPageBean> t3sAppPage,
                    List<T3sAppRequestBean> t3sAppRequest, List<T3sAppBrowserBean> t3sAppBrowser,
                    List<T3sAppAgqjBean> t3sAppAgqj, List<T3sAppExitBean> t3sAppExit) {
        this.t3sAppInit = t3sAppInit;
        this.t3sAppPage = t3sAppPage;
        this.t3sAppRequest = t3sAppRequest;
        this.t3sAppBrowser = t3sAppBrowser;
        this.t3sAppAgqj = t3sAppAgqj;
        this.t3sAppExit = t3sAppExit;
    }

    public List<T3sAppInitBean> getT3sAppInit() {
        return t3sAppInit;
    }

    public void setT3sAppInit(List<T3sAppInitBean> t3sAppInit) {
        this.t3sAppInit = t3sAppInit;
    }

    public List<T3sAppPageBean> getT3sAppPage() {
        return t3sAppPage;
    }

    public void setT3sAppPage(List<T3sAppPageBean> t3sAppPage) {
        this.t3sAppPage = t3sAppPage;
    }

    public List<T3sAppRequestBean> getT3sAppRequest() {
        return t3sAppRequest;
    }

    public void setT3sAppRequest(List<T3sAppRequestBean> t3sAppRequest) {
        this.t3sAppRequest = t3sAppRequest;
    }

    public List<T3sAppBrowserBean> getT3sAppBrowser() {
        return t3sAppBrowser;
    }

    public void setT3sAppBrowser(List<T3sAppBrowserBean> t3sAppBrowser) {
        this.t3sAppBrowser = t3sAppBrowser;
    }

    public List<T3sAppAgqjBean> getT3sAppAgqj() {
        return t3sAppAgqj;
    }

    public void setT3sAppAgqj(List<T3sAppAgqjBean> t3sAppAgqj) {
        this.t3sAppAgqj = t3sAppAgqj;
    }

    public List<T3sAppExitBean> getT3sAppExit() {
        return t3sAppExit;
    }

    public void setT3sAppExit(List<T3sAppExitBean> t3sAppExit) {
        this.t3sAppExit = t3sAppExit;
    }

    @Override
    public String toString() {
        // Labels each list with its JSON key rather than its field name, and each element prints
        // through its own toString.
        return "DataBean{" +
                "t_3s_app_init=" + t3sAppInit +
                ", t_3s_app_page=" + t3sAppPage +
                ", t_3s_app_request=" + t3sAppRequest +
                ", t_3s_app_browser=" + t3sAppBrowser +
                ", t_3s_app_agqj=" + t3sAppAgqj +
                ", t_3s_app_exit=" + t3sAppExit +
                '}';
    }
}
