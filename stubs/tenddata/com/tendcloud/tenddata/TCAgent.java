/*
 * Stand-in for the TalkingData analytics SDK com.tendcloud.tenddata (not served by any registry):
 * only the members this app calls. It records and sends nothing.
 */
package com.tendcloud.tenddata;

import android.content.Context;

/**
 * Analytics calls: each does nothing.
 */
public class TCAgent {

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onLogin(String accountId, TDAccount.AccountType type, String name) {
    }
}
