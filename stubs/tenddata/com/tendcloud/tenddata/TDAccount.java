/*
 * Stand-in for the TalkingData analytics SDK com.tendcloud.tenddata (not served by any registry):
 * only the members this app calls. It records and sends nothing.
 */
package com.tendcloud.tenddata;

public class TDAccount {

    public enum AccountType {
        TYPE1
    }
}
