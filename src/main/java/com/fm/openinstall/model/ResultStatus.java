/*
 * SdkClient.send maps any status other than "SUCCESS" to FAIL.
 */
package com.fm.openinstall.model;

public enum ResultStatus {
    SUCCESS, FAIL
}
