/*
 * Written by SpeedCheckRunner.saveRates, one record per checked route in a run, with all records
 * of a run sharing one create_time. There are no getters or setters, so the fields are filled only
 * through the constructor or by LitePal.
 */
package com.valvonex.hybrid.ui.views.speed.rate;

import org.litepal.crud.DataSupport;

/**
 * 一条线路检测结果（LitePal 表），LogUploader 把全部记录以 JSON 数组上传到 public/app/collectRate。
 */
public class SpeedRateModel extends DataSupport {

    /** 检测类型：CheckType 的名字 */
    private String check_type;
    /** 检测的线路（base url） */
    private String check_url;
    /** 是否连通 */
    private boolean success;
    /** 耗时（毫秒） */
    private long speed;
    /** 是否最快 */
    private boolean fastest;
    /**
     * The value of AppSettings.getLoginUser at the time of saving.
     */
    private String login_name;
    /** 检测时间（毫秒时间戳） */
    private long create_time;

    /**
     * LitePal creates instances through this constructor when it reads records back.
     */
    public SpeedRateModel() {
    }

    /**
     * speed is -1 whenever success is false.
     */
    public SpeedRateModel(String check_type, String check_url, boolean success, long speed, boolean fastest,
                          String login_name, long create_time) {
        this.check_type = check_type;
        this.check_url = check_url;
        this.success = success;
        this.speed = speed;
        this.fastest = fastest;
        this.login_name = login_name;
        this.create_time = create_time;
    }
}
