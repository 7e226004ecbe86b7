/*
 * Tag strings for bus events; USER_DEFAULT_UPDATE is the tag SampleResultService posts when a
 * patch fails.
 */
package com.selsavan.app.utils;

public interface EventNames {

  // 更新用户登陆信息
  String UPDATE_LOGIN_INFO = "updataLoginInfo";

  // 切换页面
  String SELECT_TAB = "select_tab";

  // 充值页面关闭
  String RECHARGE_PAGE_FINISH = "recharge_page_finish";

  // 用户默认更新
  String USER_DEFAULT_UPDATE = "user_default_update";

  /**
   * 用户基础安装包更新
   */
  String USER_BASE_APK_UPDATE = "user_base_apk_update";
}
