/*
 * Extends LitePal's DataSupport, so each instance is a row whose columns are these fields, saved
 * and queried through LitePal. The snake_case field names are used as the column names as they
 * stand. Fields are private and have getters only, so nothing shown here sets them.
 */
package com.in.net.models;

import org.litepal.crud.DataSupport;

/**
 * A stored report of a domain that failed, uploaded to "public/domain/urlNotFound".
 */
public class DbDomainIp extends DataSupport {

    private String device_id;

    private String login_name;

    private String net_env;

    private String net_speed;

    private String use_domain;

    private String success_domain;

    private String fail_domain;

    private String type;

    public String getDevice_id() {
        return device_id;
    }

    public String getLogin_name() {
        return login_name;
    }

    public String getNet_env() {
        return net_env;
    }

    public String getNet_speed() {
        return net_speed;
    }

    public String getUse_domain() {
        return use_domain;
    }

    public String getSuccess_domain() {
        return success_domain;
    }

    public String getFail_domain() {
        return fail_domain;
    }

    public String getType() {
        return type;
    }
}
