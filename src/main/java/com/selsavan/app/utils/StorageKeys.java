/*
 * String keys for stored data and for passing values between screens.
 */
package com.selsavan.app.utils;

public class StorageKeys {
  public static final String CUSTOMER = "customer";
  public static final String CUSTOMER_HEAD = "customer_head";
  public static final String CUSTOMER_INPUT_PHONE = "customer_input_phone";
  public static final String USER_TOKEN = "user_token";

  /**
   * BankListRequestUtils builds its cache key from this same prefix plus the user token.
   */
  public static final String BANK_LIST_CACHE = "bank_list_cache";
  public static final String GOING_FINISH = "going_finish";

  public static final String USER_NAME = "user_name";
  public static final String USER_NAME_INTENT = "user_name_intent";
  public static final String USER_PASSWORD = "user_password";
  public static final String USER_PHONE_BIND = "user_phone_bind";
  public static final String REQUEST_ID = "request_id";
  public static final String PHONE_NUMBER = "phone_number";
  public static final String BELONG_USER_INFO = "belong_user_info";

  /**
   * ChannelManager stores its computed channel type under this key.
   */
  public static final String CHANNEL_TYPE = "channel_type";
  public static final String APP_CODE = "YOUR_APP_CODE";
  public static final String APP_SECRET = "YOUR_APP_SECRET";
}
