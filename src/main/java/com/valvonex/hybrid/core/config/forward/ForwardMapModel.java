/*
 * Serializable holder that pairs a ForwardCondition with a target Activity class, a request code,
 * a result code and an optional extras Bundle. It only stores and returns these values. Nothing
 * here checks the condition or starts the activity. Until they are set, requestCode is 123 and
 * resultCode is Activity.RESULT_OK.
 */
package com.valvonex.hybrid.core.config.forward;

import android.app.Activity;
import android.os.Bundle;

import java.io.Serializable;

public class ForwardMapModel implements Serializable {
    private static final long serialVersionUID = 5311610035596640826L;
    /**
     * Used as the initial requestCode, so a model built without setRequestCode carries 123.
     */
    public static final int DEFAULT_REQUEST_CODE = 123;

    private ForwardCondition condition;
    private Class<? extends Activity> targetActivity;

    private int requestCode = DEFAULT_REQUEST_CODE;
    /**
     * Defaults to Activity.RESULT_OK (-1), the platform's success code.
     */
    private int resultCode = Activity.RESULT_OK;

    public ForwardCondition getCondition() {
        return condition;
    }

    public void setCondition(ForwardCondition condition) {
        this.condition = condition;
    }

    public Class<? extends Activity> getTargetActivity() {
        return targetActivity;
    }

    public void setTargetActivity(Class<? extends Activity> targetActivity) {
        this.targetActivity = targetActivity;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    /**
     * Has no initializer, so getExtras returns null until setExtras is called.
     */
    private Bundle extras;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
