/*
 * Carries a person's profile that Gson reads from JSON, mapping each field by its @SerializedName
 * key: contact details, address, bank account, identity numbers, vehicle data and image
 * references. Gson sets the private fields directly, so the getters and setters serve only app
 * code, and renaming them never changes the JSON format. Each field is a String with no
 * validation: setters accept any value including null, and a key absent from the response leaves
 * its field null. Being Serializable, the whole record can also be written with Java object
 * serialization.
 */
package com.talronex.recide.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {

    /**
     * Amounts arrive as strings, so convert them to numbers only after a null and format check; a
     * missing key or a non-numeric value reaches callers unchanged.
     */
    @SerializedName("due_amount")
    @Expose
    private String due_amount;

    @SerializedName("work_hours")
    @Expose
    private String work_hours;

    /**
     * These use the same JSON keys as the shop model's hours but are parsed into this class
     * independently, and no time type or format is enforced.
     */
    @SerializedName("start_time")
    @Expose
    private String start_time;

    @SerializedName("end_time")
    @Expose
    private String end_time;

    @SerializedName("shirt_size")
    @Expose
    private String shirt_size;

    @SerializedName("fees_amount")
    @Expose
    private String fees_amount;

    /**
     * bank_proof, selfie, pan_image and dl_image hold whatever string the server sends for an
     * image; this class neither loads nor checks them.
     */
    @SerializedName("bank_proof")
    @Expose
    private String bank_proof;

    @SerializedName("fee_status")
    @Expose
    private String fee_status;

    @SerializedName("branch_name")
    @Expose
    private String branch_name;

    @SerializedName("bank_name")
    @Expose
    private String bank_name;

    @SerializedName("ifsc_code")
    @Expose
    private String ifsc_code;

    /**
     * Storing digit strings such as account numbers as String preserves leading zeros; for
     * example, 00123 would become 123 if it were held as a number.
     */
    @SerializedName("bank_account_no")
    @Expose
    private String bank_account_no;

    @SerializedName("account_holder_name")
    @Expose
    private String account_holder_name;

    /**
     * The id is textual, so compare it with equals rather than ==, because == only tests reference
     * identity for String objects.
     */
    @SerializedName("id")
    @Expose
    private String id;

    /**
     * The mobile number, pincode and the identity numbers below stay strings for the same reason:
     * a leading zero or a long run of digits survives unchanged.
     */
    @SerializedName("mobile_no")
    @Expose
    private String mobile_no;

    @SerializedName("imei_code")
    @Expose
    private String imei_code;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("last_name")
    @Expose
    private String last_name;

    @SerializedName("selfie")
    @Expose
    private String selfie;

    @SerializedName("deli_code")
    @Expose
    private String deli_code;

    @SerializedName("address1")
    @Expose
    private String address1;

    @SerializedName("address2")
    @Expose
    private String address2;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("pincode")
    @Expose
    private String pincode;

    @SerializedName("pan_no")
    @Expose
    private String pan_no;

    @SerializedName("aadhar_no")
    @Expose
    private String aadhar_no;

    @SerializedName("driving_license")
    @Expose
    private String driving_license;

    @SerializedName("vehicle_no")
    @Expose
    private String vehicle_no;

    @SerializedName("vehicle_model")
    @Expose
    private String vehicle_model;

    @SerializedName("pan_image")
    @Expose
    private String pan_image;

    @SerializedName("dl_image")
    @Expose
    private String dl_image;

    /**
     * Each accessor pair reads or overwrites one field and does nothing else; setters do not trim,
     * validate or notify anyone.
     */
    public String getDueAmount() {
        return due_amount;
    }

    public void setDueAmount(String due_amount) {
        this.due_amount = due_amount;
    }

    public String getWorkHours() {
        return work_hours;
    }

    public void setWorkHours(String work_hours) {
        this.work_hours = work_hours;
    }

    public String getStartTime() {
        return start_time;
    }

    public void setStartTime(String start_time) {
        this.start_time = start_time;
    }

    public String getEndTime() {
        return end_time;
    }

    public void setEndTime(String end_time) {
        this.end_time = end_time;
    }

    public String getShirtSize() {
        return shirt_size;
    }

    public void setShirtSize(String shirt_size) {
        this.shirt_size = shirt_size;
    }

    public String getFeesAmount() {
        return fees_amount;
    }

    public void setFeesAmount(String fees_amount) {
        this.fees_amount = fees_amount;
    }

    public String getBankProof() {
        return bank_proof;
    }

    public void setBankProof(String bank_proof) {
        this.bank_proof = bank_proof;
    }

    public String getFeeStatus() {
        return fee_status;
    }

    public void setFeeStatus(String fee_status) {
        this.fee_status = fee_status;
    }

    public String getBranchName() {
        return branch_name;
    }

    public void setBranchName(String branch_name) {
        this.branch_name = branch_name;
    }

    public String getBankName() {
        return bank_name;
    }

    public void setBankName(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getIfscCode() {
        return ifsc_code;
    }

    public void setIfscCode(String ifsc_code) {
        this.ifsc_code = ifsc_code;
    }

    public String getBankAccountNo() {
        return bank_account_no;
    }

    public void setBankAccountNo(String bank_account_no) {
        this.bank_account_no = bank_account_no;
    }

    public String getAccountHolderName() {
        return account_holder_name;
    }

    public void setAccountHolderName(String account_holder_name) {
        this.account_holder_name = account_holder_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobileNo() {
        return mobile_no;
    }

    public void setMobileNo(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public String getImeiCode() {
        return imei_code;
    }

    public void setImeiCode(String imei_code) {
        this.imei_code = imei_code;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastName() {
        return last_name;
    }

    public void setLastName(String last_name) {
        this.last_name = last_name;
    }

    public String getSelfie() {
        return selfie;
    }

    public void setSelfie(String selfie) {
        this.selfie = selfie;
    }

    public String getDeliCode() {
        return deli_code;
    }

    public void setDeliCode(String deli_code) {
        this.deli_code = deli_code;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getPanNo() {
        return pan_no;
    }

    public void setPanNo(String pan_no) {
        this.pan_no = pan_no;
    }

    public String getAadharNo() {
        return aadhar_no;
    }

    public void setAadharNo(String aadhar_no) {
        this.aadhar_no = aadhar_no;
    }

    public String getDrivingLicense() {
        return driving_license;
    }

    public void setDrivingLicense(String driving_license) {
        this.driving_license = driving_license;
    }

    public String getVehicleNo() {
        return vehicle_no;
    }

    public void setVehicleNo(String vehicle_no) {
        this.vehicle_no = vehicle_no;
    }

    public String getVehicleModel() {
        return vehicle_model;
    }

    public void setVehicleModel(String vehicle_model) {
        this.vehicle_model = vehicle_model;
    }

    public String getPanImage() {
        return pan_image;
    }

    public void setPanImage(String pan_image) {
        this.pan_image = pan_image;
    }

    public String getDlImage() {
        return dl_image;
    }

    public void setDlImage(String dl_image) {
        this.dl_image = dl_image;
    }

}
