/*
 * Holds one user record that Gson binds from JSON, each field tied to its key by @SerializedName,
 * and that can also be stored or passed through Java serialization. Nearly every value, including
 * dates, counters and amounts, is kept as the raw text received; only sms_times and the five
 * ap_key and ap_bank fields are ints. The list key nests more UserModel records, so one response
 * can carry a tree of users. Each getter returns its field and each setter stores its argument,
 * with no validation, conversion or copying.
 */
package com.selsavan.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 用户登陆 用户实体类
 */
@SuppressWarnings("ALL")
public class UserModel implements Serializable {

    /**
     * Static, so Gson neither reads nor writes it; it fixes the Java serialization version, and
     * changing it makes UserModel instances serialized earlier fail to read back with
     * InvalidClassException. Java serialization of the whole object also needs every userList
     * element to be serializable, which the ArrayList Gson creates and UserModel itself both are.
     */
    private static final long serialVersionUID = -967870150496052583L;

    @SerializedName("address")
    private String address;

    /**
     * This key is camelCase unlike its neighbours, so a register_type key in the JSON would not
     * bind here.
     */
    @SerializedName("registerType")
    private String registerType;

    /**
     * birth_date and birth_day are separate keys with separate fields; a response that sends only
     * one leaves the other null.
     */
    @SerializedName("birth_date")
    private String birthDate;

    @SerializedName("birth_day")
    private String birthDay;

    @SerializedName("verify_code")
    private String verifyCode;

    /**
     * The JSON key keeps an is_ prefix that the field name drops, as do is_special and
     * is_tm_sales, so trace these values by the annotation string rather than the field name.
     */
    @SerializedName("is_market")
    private String market;

    /**
     * Date-like values such as this one are kept exactly as the text received; nothing here parses
     * or compares them, so ordering or formatting is left to callers.
     */
    @SerializedName("before_login_date")
    private String beforeLoginDate;

    @SerializedName("before_login_ip")
    private String beforeLoginIp;

    @SerializedName("created_by")
    private String createdBy;

    @SerializedName("created_date")
    private String createdDate;

    /**
     * Amount-like fields are Strings; Gson's String adapter also accepts an unquoted JSON number,
     * so 12.50 arrives as the text 12.50 with no rounding or arithmetic here.
     */
    @SerializedName("credit")
    private String credit;

    @SerializedName("currency")
    private String currency;

    /**
     * customer_id, parent_id and parent_login_name are independent text values; nothing here
     * resolves parent_id to another UserModel, even one present in userList.
     */
    @SerializedName("customer_id")
    private String customerId;

    /**
     * customer_level, deposit_level and priority_level also appear as keys in WithDrawsModel; each
     * class binds its own field for them.
     */
    @SerializedName("customer_level")
    private String customerLevel;

    @SerializedName("customer_type")
    private String customerType;

    @SerializedName("deposit_level")
    private String depositLevel;

    @SerializedName("effectivity_date")
    private String effectivityDate;

    @SerializedName("expiry_date")
    private String expiryDate;

    @SerializedName("flag")
    private String flag;

    /**
     * ip_address, last_login_ip and before_login_ip are three independent keys, and likewise
     * last_login_date and before_login_date; no code here shifts a last value into a before value.
     */
    @SerializedName("ip_address")
    private String ipAddress;

    @SerializedName("last_login_date")
    private String lastLoginDate;

    @SerializedName("last_login_ip")
    private String lastLoginIp;

    @SerializedName("login_name")
    private String loginName;

    /**
     * login_times is text though it reads as a number, so incrementing it needs a parse such as
     * Integer.parseInt, which throws on null or non-numeric content.
     */
    @SerializedName("login_times")
    private String loginTimes;

    @SerializedName("parent_id")
    private String parentId;

    @SerializedName("parent_login_name")
    private String parentLoginName;

    @SerializedName("phone")
    private String phone;

    /**
     * product_id is bound here and separately in WithDrawsModel; the two classes share no code for
     * it.
     */
    @SerializedName("product_id")
    private String productId;

    @SerializedName("priority_level")
    private String priorityLevel;

    @SerializedName("pwd")

    private String pwd;

    @SerializedName("pwd_expiry_date")
    private String pwdExpiryDate;

    @SerializedName("sex")
    private String sex;

    @SerializedName("game_key")
    private String gameKey;

    @SerializedName("last_update")

    private String lastUpdate;

    @SerializedName("last_updated_by")
    private String lastUpdatedBy;

    /**
     * integral and the integral_* fields below are separate text values; nothing here sums the
     * parts or checks them against integral_used.
     */
    @SerializedName("integral")
    private String integral;

    @SerializedName("reserve1")
    private String reserve1;

    @SerializedName("domain_name")
    private String domainName;

    @SerializedName("integral_sports")
    private String integralSports;

    @SerializedName("integral_bet_amount")
    private String integralBetAmount;

    @SerializedName("integral_bet_times")
    private String integralBetTimes;

    @SerializedName("integral_recommend")
    private String integralRecommend;

    @SerializedName("integral_deposit")
    private String integralDeposit;

    @SerializedName("integral_ol_deposit")
    private String integralOlDeposit;

    @SerializedName("integral_sd_ep")
    private String integralSdEp;

    @SerializedName("integral_used")
    private String integralUsed;

    @SerializedName("email")
    private String email;

    /**
     * The *_flag fields are all Strings, not booleans; a JSON true or false binds as that text,
     * and a missing key leaves null rather than false.
     */
    @SerializedName("effective_flag")
    private String effectiveFlag;

    @SerializedName("is_special")
    private String special;

    /**
     * phone_flag, phone_flag_two and phone_validate_status bind independently, so setting one
     * never updates the others.
     */
    @SerializedName("phone_flag")
    private String phoneFlag;

    @SerializedName("integral_flag")
    private String integralFlag;

    @SerializedName("promotion_flag")
    private String promotionFlag;

    @SerializedName("xm_flag")
    private String xmFlag;

    /**
     * pwd_errors is text while ap_key_errors_count is an int, so a missing key reads differently:
     * null here, 0 there.
     */
    @SerializedName("pwd_errors")
    private String pwdErrors;

    @SerializedName("hg_flag")
    private String hgFlag;

    @SerializedName("try_worth_flag")
    private String tryWorthFlag;

    /**
     * game_credit and credit are distinct keys held side by side; nothing here keeps them in step.
     */
    @SerializedName("game_credit")
    private String gameCredit;

    @SerializedName("currency_rate")
    private String currencyRate;

    @SerializedName("match_sign_flag")
    private String matchSignFlag;

    @SerializedName("last_game")
    private String lastGame;

    @SerializedName("call_flag")
    private String callFlag;

    @SerializedName("pt_key")
    private String ptKey;

    @SerializedName("ap_effective_date")
    private String apEffectiveDate;

    /**
     * value = is the long form of the same annotation argument and maps like the others. For this
     * and the other int fields, a missing key or a JSON null leaves 0, a quoted number such as "3"
     * still parses to 3, and non-numeric text makes Gson throw JsonSyntaxException for the whole
     * object.
     */
    @SerializedName(value = "ap_key_status")
    private int apKeyStatus;
    @SerializedName("ap_key_reset_count")
    private int apKeyResetCount;
    @SerializedName("ap_key_errors_count")
    private int apKeyErrorsCount;
    /**
     * The two ap_bank_verify values are separate ints with no check relating one to the other.
     */
    @SerializedName("ap_bank_verify_start")
    private int apBankVerifyStart;
    @SerializedName("ap_bank_verify_end")
    private int apBankVerifyEnd;
    /**
     * ap_transfer_status is text even though the neighbouring ap_key fields are ints, so the
     * shared prefix says nothing about type.
     */
    @SerializedName("ap_transfer_status")
    private String apTransferStatus;
    @SerializedName("is_tm_sales")
    private String tmSales;
    @SerializedName("show_balance")
    private String showBalance;

    @SerializedName("user_token")
    private String userToken;

    @SerializedName("real_name")
    private String realName;

    @SerializedName("phone_flag_two")
    private String phoneFlagTwo;

    /**
     * Each element is a full UserModel with its own optional list, so nesting can go to any depth;
     * Gson fills this with an ArrayList, and an absent list key leaves null rather than an empty
     * list, so check for null before iterating.
     */
    @SerializedName("list")
    private List<UserModel> userList;
    @SerializedName("sms_times")
    private int smsTimes;
    @SerializedName("login_name_flag")
    private String loginNameFlag;
    @SerializedName("phone_validate_status")
    private String phoneValidateStatus;

    /**
     * With default Gson settings, writing a UserModel back to JSON omits any null field, such as
     * an unset deviceId, instead of sending it as null.
     */
    @SerializedName("device_id")
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Gson sets fields directly by reflection and never calls setters like this one, so checks
     * added to a setter would not run while parsing.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getLoginNameFlag() {
        return loginNameFlag;
    }

    public void setLoginNameFlag(String loginNameFlag) {
        this.loginNameFlag = loginNameFlag;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits to it are seen by every
     * holder of this UserModel.
     */
    public List<UserModel> getUserList() {
        return userList;
    }

    /**
     * Stores the given reference as is; null clears the field, and later changes to the caller's
     * list show through getUserList.
     */
    public void setUserList(List<UserModel> userList) {
        this.userList = userList;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    public String getRegisterType() {
        return registerType;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getPhoneFlagTwo() {
        return phoneFlagTwo;
    }

    public void setPhoneFlagTwo(String phoneFlagTwo) {
        this.phoneFlagTwo = phoneFlagTwo;
    }

    public String getPhoneValidateStatus() {
        return phoneValidateStatus;
    }

    public void setPhoneValidateStatus(String phoneValidateStatus) {
        this.phoneValidateStatus = phoneValidateStatus;
    }

    public String getBeforeLoginDate() {
        return beforeLoginDate;
    }

    public void setBeforeLoginDate(String beforeLoginDate) {
        this.beforeLoginDate = beforeLoginDate;
    }

    public String getBeforeLoginIp() {
        return beforeLoginIp;
    }

    public void setBeforeLoginIp(String beforeLoginIp) {
        this.beforeLoginIp = beforeLoginIp;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerLevel() {
        return customerLevel;
    }

    public void setCustomerLevel(String customerLevel) {
        this.customerLevel = customerLevel;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getDepositLevel() {
        return depositLevel;
    }

    public void setDepositLevel(String depositLevel) {
        this.depositLevel = depositLevel;
    }

    public String getEffectivityDate() {
        return effectivityDate;
    }

    public void setEffectivityDate(String effectivityDate) {
        this.effectivityDate = effectivityDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getLastLoginDate() {
        return lastLoginDate;
    }

    public void setLastLoginDate(String lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public String getLastLoginIp() {
        return lastLoginIp;
    }

    public void setLastLoginIp(String lastLoginIp) {
        this.lastLoginIp = lastLoginIp;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginTimes() {
        return loginTimes;
    }

    public void setLoginTimes(String loginTimes) {
        this.loginTimes = loginTimes;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentLoginName() {
        return parentLoginName;
    }

    public void setParentLoginName(String parentLoginName) {
        this.parentLoginName = parentLoginName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPriorityLevel() {
        return priorityLevel;
    }

    public void setPriorityLevel(String priorityLevel) {
        this.priorityLevel = priorityLevel;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getPwdExpiryDate() {
        return pwdExpiryDate;
    }

    public void setPwdExpiryDate(String pwdExpiryDate) {
        this.pwdExpiryDate = pwdExpiryDate;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getGameKey() {
        return gameKey;
    }

    public void setGameKey(String gameKey) {
        this.gameKey = gameKey;
    }

    /**
     * last_update and last_updated_by change only through JSON binding or callers; no setter here
     * stamps them when another field changes.
     */
    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public void setLastUpdatedBy(String lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getReserve1() {
        return reserve1;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getIntegralSports() {
        return integralSports;
    }

    public void setIntegralSports(String integralSports) {
        this.integralSports = integralSports;
    }

    public void setIntegralBetAmount(String integralBetAmount) {
        this.integralBetAmount = integralBetAmount;
    }

    public String getIntegralBetAmount() {
        return integralBetAmount;
    }

    public void setIntegralBetTimes(String integralBetTimes) {
        this.integralBetTimes = integralBetTimes;
    }

    public String getIntegralBetTimes() {
        return integralBetTimes;
    }

    public void setIntegralRecommend(String integralRecommend) {
        this.integralRecommend = integralRecommend;
    }

    public String getIntegralRecommend() {
        return integralRecommend;
    }

    public void setIntegralDeposit(String integralDeposit) {
        this.integralDeposit = integralDeposit;
    }

    public String getIntegralDeposit() {
        return integralDeposit;
    }

    public void setIntegralOlDeposit(String integralOlDeposit) {
        this.integralOlDeposit = integralOlDeposit;
    }

    public String getIntegralOlDeposit() {
        return integralOlDeposit;
    }

    public void setIntegralSdEp(String integralSdEp) {
        this.integralSdEp = integralSdEp;
    }

    public String getIntegralSdEp() {
        return integralSdEp;
    }

    public void setIntegralUsed(String integralUsed) {
        this.integralUsed = integralUsed;
    }

    public String getIntegralUsed() {
        return integralUsed;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public String getSpecial() {
        return special;
    }

    public void setPhoneFlag(String phoneFlag) {
        this.phoneFlag = phoneFlag;
    }

    public String getPhoneFlag() {
        return phoneFlag;
    }

    public void setIntegralFlag(String integralFlag) {
        this.integralFlag = integralFlag;
    }

    public String getIntegralFlag() {
        return integralFlag;
    }

    public void setPromotionFlag(String promotionFlag) {
        this.promotionFlag = promotionFlag;
    }

    public String getPromotionFlag() {
        return promotionFlag;
    }

    public void setXmFlag(String xmFlag) {
        this.xmFlag = xmFlag;
    }

    public String getXmFlag() {
        return xmFlag;
    }

    public void setEffectiveFlag(String effectiveFlag) {
        this.effectiveFlag = effectiveFlag;
    }

    /**
     * Returns 0 both when sms_times was 0 and when the key was absent, so the two cases cannot be
     * told apart here.
     */
    public int getSmsTimes() {
        return smsTimes;
    }

    public void setSmsTimes(int smsTimes) {
        this.smsTimes = smsTimes;
    }

    public String getEffectiveFlag() {
        return effectiveFlag;
    }

    public void setPwdErrors(String pwdErrors) {
        this.pwdErrors = pwdErrors;
    }

    public String getPwdErrors() {
        return pwdErrors;
    }

    public void setHgFlag(String hgFlag) {
        this.hgFlag = hgFlag;
    }

    public String getHgFlag() {
        return hgFlag;
    }

    public void setTryWorthFlag(String tryWorthFlag) {
        this.tryWorthFlag = tryWorthFlag;
    }

    public String getTryWorthFlag() {
        return tryWorthFlag;
    }

    public void setGameCredit(String gameCredit) {
        this.gameCredit = gameCredit;
    }

    public String getGameCredit() {
        return gameCredit;
    }

    /**
     * currency_rate stays text too; converting credit or game_credit with it is left to callers.
     */
    public void setCurrencyRate(String currencyRate) {
        this.currencyRate = currencyRate;
    }

    public String getCurrencyRate() {
        return currencyRate;
    }

    public void setMatchSignFlag(String matchSignFlag) {
        this.matchSignFlag = matchSignFlag;
    }

    public String getMatchSignFlag() {
        return matchSignFlag;
    }

    public void setLastGame(String lastGame) {
        this.lastGame = lastGame;
    }

    public String getLastGame() {
        return lastGame;
    }

    public void setCallFlag(String callFlag) {
        this.callFlag = callFlag;
    }

    public String getCallFlag() {
        return callFlag;
    }

    public void setPtKey(String ptKey) {
        this.ptKey = ptKey;
    }

    public String getPtKey() {
        return ptKey;
    }

    /**
     * ap_effective_date is text like the other dates, so nothing here compares it with the
     * ap_bank_verify values.
     */
    public void setApEffectiveDate(String apEffectiveDate) {
        this.apEffectiveDate = apEffectiveDate;
    }

    public String getApEffectiveDate() {
        return apEffectiveDate;
    }

    public void setApKeyStatus(int apKeyStatus) {
        this.apKeyStatus = apKeyStatus;
    }

    /**
     * As with getSmsTimes, 0 here cannot distinguish an explicit ap_key_status of 0 from a missing
     * key.
     */
    public int getApKeyStatus() {
        return apKeyStatus;
    }

    public void setApKeyResetCount(int apKeyResetCount) {
        this.apKeyResetCount = apKeyResetCount;
    }

    public int getApKeyResetCount() {
        return apKeyResetCount;
    }

    public void setApKeyErrorsCount(int apKeyErrorsCount) {
        this.apKeyErrorsCount = apKeyErrorsCount;
    }

    public int getApKeyErrorsCount() {
        return apKeyErrorsCount;
    }

    public void setApBankVerifyStart(int apBankVerifyStart) {
        this.apBankVerifyStart = apBankVerifyStart;
    }

    public int getApBankVerifyStart() {
        return apBankVerifyStart;
    }

    public void setApBankVerifyEnd(int apBankVerifyEnd) {
        this.apBankVerifyEnd = apBankVerifyEnd;
    }

    public int getApBankVerifyEnd() {
        return apBankVerifyEnd;
    }

    public String getApTransferStatus() {
        return apTransferStatus;
    }

    public void setApTransferStatus(String apTransferStatus) {
        this.apTransferStatus = apTransferStatus;
    }

    public String getTmSales() {
        return tmSales;
    }

    public void setTmSales(String tmSales) {
        this.tmSales = tmSales;
    }

    /**
     * show_balance is text, not boolean; a JSON true arrives as the text true because Gson's
     * String adapter turns booleans into Boolean.toString output, so compare strings.
     */
    public String getShowBalance() {
        return showBalance;
    }

    public void setShowBalance(String showBalance) {
        this.showBalance = showBalance;
    }

    /**
     * Returns whatever text was bound from user_token, or null if the key was absent; nothing here
     * checks its form.
     */
    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getRealName() {
        return realName;
    }

    /**
     * Like every setter in this class it accepts null or any text, with no trimming or length
     * check.
     */
    public void setRealName(String realName) {
        this.realName = realName;
    }
}
