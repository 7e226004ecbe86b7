/*
 * Describes one bank card or account as Gson reads it from JSON, with getters and setters over the
 * fields. Several getters expose fields under other names: getBankIcon returns bankLogo,
 * getCardNumber returns bankAccountNo, getCardLabel returns bankAccountType and getPayType returns
 * flag, while their setters keep the field names. The only constructor fills five fields, so every
 * other field starts null, 0 or false until a setter or Gson fills it. With no no-argument
 * constructor, Gson by default creates instances without running any constructor and sets fields
 * straight from the JSON.
 */
package com.selsavan.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BankCardModel implements Serializable {

    /**
     * Fixed version id so serialized cards stay readable across field additions.
     */
    private static final long serialVersionUID = -3627093580824465598L;

    @SerializedName("bank_account_name")
    private String bankAccountName;

    /**
     * The JSON key is banklogo in lower case; the getter for this field is getBankIcon.
     */
    @SerializedName("banklogo")
    private String bankLogo;

    @SerializedName("bankimage")
    private String bankImage;

    @SerializedName("bank_country")
    private String bankCountry;

    @SerializedName("branch_name")
    private String branchName;

    @SerializedName("created_by")
    private String createdBy;

    @SerializedName("created_date")
    private String createdDate;

    @SerializedName("customer_bank_id")
    private String customerBankId;

    @SerializedName("customer_id")
    private String customerId;

    @SerializedName("priority_order")
    private String priorityOrder;

    /**
     * lastUpdate and lastUpdatedBy are raw text, never set automatically by the setters.
     */
    @SerializedName("last_update")
    private String lastUpdate;

    @SerializedName("last_updated_by")
    private String lastUpdatedBy;

    @SerializedName("login_name")
    private String loginName;

    @SerializedName("catalog")
    private String catalog;

    /**
     * An int, not a boolean; which numbers mark the default card is not decided in this class, and
     * a missing key gives 0.
     */
    @SerializedName("is_default")
    private int isDefault;

    /**
     * Read from its own key and never derived from bankAccountNo, so the two may differ.
     */
    @SerializedName("bank_account_no_new")
    private String bankAccountNoNew;

    /**
     * Boolean read from the JSON key isFirst, false when missing; its accessors are isFirst() and
     * setFirst().
     */
    @SerializedName("isFirst")
    private boolean isFirst;

    /**
     * Returned by getCardNumber, not by a getBankAccountNo method.
     */
    @SerializedName("bank_account_no")
    private String bankAccountNo;

    /**
     * Returned by getCardLabel.
     */
    @SerializedName("bank_account_type")
    private String bankAccountType;

    @SerializedName("bank_city")
    private String bankCity;

    @SerializedName("bank_name")
    private String bankName;

    /**
     * Returned by getPayType; set through setFlag.
     */
    @SerializedName("flag")
    private String flag;


    public String getBankAccountName() {
        return bankAccountName;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    /**
     * Returns bankLogo, so code looking for a logo getter must use this name.
     */
    public String getBankIcon() {
        return bankLogo;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public String getBankImage() {
        return bankImage;
    }

    public void setBankImage(String bankImage) {
        this.bankImage = bankImage;
    }

    /**
     * Returns bankAccountNo as stored, with no masking or formatting.
     */
    public String getCardNumber() {
        return bankAccountNo;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    /**
     * Returns bankAccountType.
     */
    public String getCardLabel() {
        return bankAccountType;
    }

    public void setBankAccountType(String bankAccountType) {
        this.bankAccountType = bankAccountType;
    }

    public String getBankCountry() {
        return bankCountry;
    }

    public void setBankCountry(String bankCountry) {
        this.bankCountry = bankCountry;
    }

    public String getBankCity() {
        return bankCity;
    }

    public void setBankCity(String bankCity) {
        this.bankCity = bankCity;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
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

    public String getCustomerBankId() {
        return customerBankId;
    }

    public void setCustomerBankId(String customerBankId) {
        this.customerBankId = customerBankId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * Returns flag, the last constructor argument.
     */
    public String getPayType() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getPriorityOrder() {
        return priorityOrder;
    }

    public void setPriorityOrder(String priorityOrder) {
        this.priorityOrder = priorityOrder;
    }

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

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getBankAccountNoNew() {
        return bankAccountNoNew;
    }

    public void setBankAccountNoNew(String bankAccountNoNew) {
        this.bankAccountNoNew = bankAccountNoNew;
    }

    /**
     * False unless setFirst or the JSON set it, since the constructor leaves it alone.
     */
    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }


    /**
     * Takes account number, type, city, bank name and flag in that order; all five are Strings, so
     * swapped arguments compile and silently store values in the wrong fields.
     */
    public BankCardModel(String bankAccountNo, String bankAccountType, String bankCity, String bankName, String flag) {
        this.bankAccountNo = bankAccountNo;
        this.bankAccountType = bankAccountType;
        this.bankCity = bankCity;
        this.bankName = bankName;
        this.flag = flag;
    }
}
