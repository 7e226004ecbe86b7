/*
 * Names of the keys shared for recharge data, such as the type, price, bank models, payment
 * method, depositor and reference id.
 */
package com.selsavan.app.utils;

public interface RechargeKeys {
  String RECHARGE_TYPE = "RechargeType";
  String ENABLE_BANK_MODEL = "enable_bank_model";
  String BANKCARD_HOLDER = "bankcard_holder";
  String RECHARGE_PRICE = "recharge_price";
  String BANK_MODEL = "BankModel";
  String QUIK_BANK_MODEL = "quik_bank_model";
  String PAY_METHOD = "pay_method";
  String MATIN_TAB_INDEX = "matin_tab_index";
  String REFERENCE_ID = "reference_id";
  String DEPOSITOR = "depositor";
}
