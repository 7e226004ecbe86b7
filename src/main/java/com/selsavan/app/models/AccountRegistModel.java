/*
 * Carries one customer account record as Gson reads it from JSON, with a getter and setter per
 * field that store and return values unchanged. Most fields are Strings, including counts and
 * amounts such as credit, loginTimes, integral and pwdErrors, so any arithmetic needs the caller
 * to parse them, and a missing key leaves null. A few fields are ints: smsTimes and the apKey and
 * apBankVerify counters, which stay 0 when their key is missing or null in the JSON. No field is
 * transient, so every value, including pwd, is written out when the object goes through Java
 * serialization or back through Gson.
 */
package com.selsavan.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountRegistModel implements Serializable {
    /**
     * Fixed version id so serialized accounts stay readable while fields are added; changing it
     * breaks reading earlier serialized forms.
     */
    private static final long serialVersionUID = 3688741011273793481L;

    /**
     * createdBy and createdDate are raw text; no date parsing happens in this class.
     */
    @SerializedName("created_by")
    private String createdBy;

    @SerializedName("created_date")
    private String createdDate;

    /**
     * A String, not a number: an absent key gives null rather than zero, and callers must parse it
     * before any sum or comparison.
     */
    @SerializedName("credit")
    private String credit;

    /**
     * Currency text as sent; nothing here ties it to credit or checks its format.
     */
    @SerializedName("currency")
    private String currency;

    /**
     * Kept as a String even when it is numeric, so compare ids with equals, not ==.
     */
    @SerializedName("customer_id")
    private String customerId;

    /**
     * customerLevel, customerType and depositLevel are plain text; their allowed values are not
     * defined in this class.
     */
    @SerializedName("customer_level")
    private String customerLevel;

    @SerializedName("customer_type")
    private String customerType;

    @SerializedName("deposit_level")
    private String depositLevel;

    /**
     * Effectivity and expiry dates are unparsed text; no check that one precedes the other.
     */
    @SerializedName("effectivity_date")
    private String effectivityDate;

    @SerializedName("expiry_date")
    private String expiryDate;

    /**
     * General flag text; its meaning is not set out here, only stored.
     */
    @SerializedName("flag")
    private String flag;

    @SerializedName("ip_address")
    private String ipAddress;

    /**
     * Login name as sent by the server; not trimmed or validated.
     */
    @SerializedName("login_name")
    private String loginName;

    /**
     * A count held as a String, so incrementing it needs parsing first.
     */
    @SerializedName("login_times")
    private String loginTimes;

    /**
     * Id of another record as text; this class does not resolve it to an object.
     */
    @SerializedName("parent_id")
    private String parentId;

    @SerializedName("product_id")
    private String productId;

    @SerializedName("priority_level")
    private String priorityLevel;

    /**
     * Not transient, so this value is included whenever the object is serialized with Java
     * serialization or turned back into JSON by Gson.
     */
    @SerializedName("pwd")
    private String pwd;

    /**
     * Date text only; no code here compares it with the current time.
     */
    @SerializedName("pwd_expiry_date")
    private String pwdExpiryDate;

    @SerializedName("sex")
    private String sex;

    /**
     * Like pwd, a non-transient field that travels with every serialized copy of the object.
     */
    @SerializedName("game_key")
    private String gameKey;

    /**
     * The integral fields from here on are all Strings read from separate JSON keys; none is
     * computed from the others, so a total and its parts can disagree if the server sends them so.
     */
    @SerializedName("integral")
    private String integral;

    /**
     * Filled from the JSON key reserve1 and otherwise untouched by this class.
     */
    @SerializedName("reserve1")
    private String reserve1;

    @SerializedName("is_market")
    private String isMarket;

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

    /**
     * Stored separately from integral; nothing here subtracts one from the other.
     */
    @SerializedName("integral_used")
    private String integralUsed;

    /**
     * isSpecial, phoneFlag and the other flag fields below are text, not booleans, so test them by
     * comparing strings.
     */
    @SerializedName("is_special")
    private String isSpecial;

    @SerializedName("phone_flag")
    private String phoneFlag;

    @SerializedName("integral_flag")
    private String integralFlag;

    @SerializedName("promotion_flag")
    private String promotionFlag;

    @SerializedName("xm_flag")
    private String xmFlag;

    /**
     * An int: Gson fills it from a JSON number or a numeric string, leaves 0 for a missing or null
     * key, and fails with JsonSyntaxException on non-numeric text.
     */
    @SerializedName("sms_times")
    private int smsTimes;

    @SerializedName("effective_flag")
    private String effectiveFlag;

    /**
     * An error count kept as a String, unlike apKeyErrorsCount, which is an int.
     */
    @SerializedName("pwd_errors")
    private String pwdErrors;

    @SerializedName("hg_flag")
    private String hgFlag;

    @SerializedName("try_worth_flag")
    private String tryWorthFlag;

    @SerializedName("game_credit")
    private String gameCredit;

    @SerializedName("match_sign_flag")
    private String matchSignFlag;

    /**
     * Key text like gameKey, included in every serialized copy since it is not transient.
     */
    @SerializedName("pt_key")
    private String ptKey;

    /**
     * Date text for the ap fields; not parsed or compared here.
     */
    @SerializedName("ap_effective_date")
    private String apEffectiveDate;

    /**
     * An int status; 0 is both the default for a missing key and a possible real value, so the two
     * cannot be told apart.
     */
    @SerializedName("ap_key_status")
    private int apKeyStatus;

    /**
     * Reset counter as an int; this class never increments or bounds it.
     */
    @SerializedName("ap_key_reset_count")
    private int apKeyResetCount;

    // 密钥错误次数
    @SerializedName("ap_key_errors_count")
    private int apKeyErrorsCount;

    //银行验证开始
    @SerializedName("ap_bank_verify_start")
    private int apBankVerifyStart;

    //银行验证结束
    @SerializedName("ap_bank_verify_end")
    private int apBankVerifyEnd;

    /**
     * Unlike its ap neighbours, this status is a String, so compare it as text.
     */
    @SerializedName("ap_transfer_status")
    private String apTransferStatus;

    /**
     * isTmSales is text rather than a boolean.
     */
    @SerializedName("is_tm_sales")
    private String isTmSales;

    /**
     * Text value; deciding whether to show a balance from it happens outside this class.
     */
    @SerializedName("show_balance")
    private String showBalance;

    /**
     * A second phone flag read from its own key, independent of phoneFlag.
     */
    @SerializedName("phone_flag_two")
    private String phoneFlagTwo;

    /**
     * Validation status text; its values are not defined here.
     */
    @SerializedName("phone_validate_status")
    private String phoneValidateStatus;

    /**
     * Each accessor below returns or replaces its field directly, with no copying, trimming or
     * null checks.
     */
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

    public String getIsMarket() {
        return isMarket;
    }

    public void setIsMarket(String isMarket) {
        this.isMarket = isMarket;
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

    public String getIntegralBetAmount() {
        return integralBetAmount;
    }

    public void setIntegralBetAmount(String integralBetAmount) {
        this.integralBetAmount = integralBetAmount;
    }

    public String getIntegralBetTimes() {
        return integralBetTimes;
    }

    public void setIntegralBetTimes(String integralBetTimes) {
        this.integralBetTimes = integralBetTimes;
    }

    public String getIntegralRecommend() {
        return integralRecommend;
    }

    public void setIntegralRecommend(String integralRecommend) {
        this.integralRecommend = integralRecommend;
    }

    public String getIntegralDeposit() {
        return integralDeposit;
    }

    public void setIntegralDeposit(String integralDeposit) {
        this.integralDeposit = integralDeposit;
    }

    public String getIntegralOlDeposit() {
        return integralOlDeposit;
    }

    public void setIntegralOlDeposit(String integralOlDeposit) {
        this.integralOlDeposit = integralOlDeposit;
    }

    public String getIntegralSdEp() {
        return integralSdEp;
    }

    public void setIntegralSdEp(String integralSdEp) {
        this.integralSdEp = integralSdEp;
    }

    public String getIntegralUsed() {
        return integralUsed;
    }

    public void setIntegralUsed(String integralUsed) {
        this.integralUsed = integralUsed;
    }

    public String getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(String isSpecial) {
        this.isSpecial = isSpecial;
    }

    public String getPhoneFlag() {
        return phoneFlag;
    }

    public void setPhoneFlag(String phoneFlag) {
        this.phoneFlag = phoneFlag;
    }

    public String getIntegralFlag() {
        return integralFlag;
    }

    public void setIntegralFlag(String integralFlag) {
        this.integralFlag = integralFlag;
    }

    public String getPromotionFlag() {
        return promotionFlag;
    }

    public void setPromotionFlag(String promotionFlag) {
        this.promotionFlag = promotionFlag;
    }

    public String getXmFlag() {
        return xmFlag;
    }

    public void setXmFlag(String xmFlag) {
        this.xmFlag = xmFlag;
    }

    /**
     * Returns 0 when the JSON had no sms_times, the same as an explicit zero.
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

    public void setEffectiveFlag(String effectiveFlag) {
        this.effectiveFlag = effectiveFlag;
    }

    public String getPwdErrors() {
        return pwdErrors;
    }

    public void setPwdErrors(String pwdErrors) {
        this.pwdErrors = pwdErrors;
    }

    public String getHgFlag() {
        return hgFlag;
    }

    public void setHgFlag(String hgFlag) {
        this.hgFlag = hgFlag;
    }

    public String getTryWorthFlag() {
        return tryWorthFlag;
    }

    public void setTryWorthFlag(String tryWorthFlag) {
        this.tryWorthFlag = tryWorthFlag;
    }

    public String getGameCredit() {
        return gameCredit;
    }

    public void setGameCredit(String gameCredit) {
        this.gameCredit = gameCredit;
    }

    public String getMatchSignFlag() {
        return matchSignFlag;
    }

    public void setMatchSignFlag(String matchSignFlag) {
        this.matchSignFlag = matchSignFlag;
    }

    public String getPtKey() {
        return ptKey;
    }

    public void setPtKey(String ptKey) {
        this.ptKey = ptKey;
    }

    public String getApEffectiveDate() {
        return apEffectiveDate;
    }

    public void setApEffectiveDate(String apEffectiveDate) {
        this.apEffectiveDate = apEffectiveDate;
    }

    public String getApTransferStatus() {
        return apTransferStatus;
    }

    public void setApTransferStatus(String apTransferStatus) {
        this.apTransferStatus = apTransferStatus;
    }

    /**
     * Returns the raw int; its meaning per value is not defined in this class.
     */
    public int getApKeyStatus() {
        return apKeyStatus;
    }

    public void setApKeyStatus(int apKeyStatus) {
        this.apKeyStatus = apKeyStatus;
    }

    public int getApKeyResetCount() {
        return apKeyResetCount;
    }

    public void setApKeyResetCount(int apKeyResetCount) {
        this.apKeyResetCount = apKeyResetCount;
    }

    public int getApKeyErrorsCount() {
        return apKeyErrorsCount;
    }

    public void setApKeyErrorsCount(int apKeyErrorsCount) {
        this.apKeyErrorsCount = apKeyErrorsCount;
    }

    /**
     * Start and end are separate ints with no check that start is not greater than end.
     */
    public int getApBankVerifyStart() {
        return apBankVerifyStart;
    }

    public void setApBankVerifyStart(int apBankVerifyStart) {
        this.apBankVerifyStart = apBankVerifyStart;
    }

    public int getApBankVerifyEnd() {
        return apBankVerifyEnd;
    }

    public void setApBankVerifyEnd(int apBankVerifyEnd) {
        this.apBankVerifyEnd = apBankVerifyEnd;
    }

    public String getIsTmSales() {
        return isTmSales;
    }

    public void setIsTmSales(String isTmSales) {
        this.isTmSales = isTmSales;
    }

    public String getShowBalance() {
        return showBalance;
    }

    public void setShowBalance(String showBalance) {
        this.showBalance = showBalance;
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
}
