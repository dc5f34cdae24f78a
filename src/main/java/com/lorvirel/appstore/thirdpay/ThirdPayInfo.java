/*
 * Carries a payment order, made of 24 string fields, across a `Parcel`. The `Parcel` constructor
 * reads the strings in exactly the order `writeToParcel` writes them, because a `Parcel` holds
 * values without names. `CREATOR` rebuilds instances from that stream. The class has only getters,
 * so field values can arrive only through a `Parcel`. `toString` prints a short summary.
 */
package com.lorvirel.appstore.thirdpay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Order of another app paid through ThirdPayService; written by the calling app in this field order.
 */
public class ThirdPayInfo implements Parcelable {
    /**
     * The declaration order here is the wire order: adding, removing or moving a field means
     * making the same change in the `Parcel` constructor, in `writeToParcel` and in whatever app
     * writes the order.
     */
    private String pkgName;
    private String appSerialNo;
    private String validateType;
    private String accountID;
    private String validateParam;
    private String orderType;
    private String appPayKey;
    private String productName;
    private String productCount;
    private String productPrice;
    private String productDesc;
    private String productDescribe;
    private String validTime;
    private String date;
    private String noticeUrl;
    private String noticeType;
    private String extension;
    private String signType;
    private String paymentType;
    private String planCode;
    private String autoPayType;
    private String paymentKey;
    private String payType;
    private String payMode;

    /**
     * With no setters, an instance built here returns null from every getter.
     */
    public ThirdPayInfo() {
    }

    /**
     * The 24 reads must follow the sender's write order; a sender that writes fields in another
     * order puts values into the wrong fields, with nothing to flag it.
     */
    protected ThirdPayInfo(Parcel in) {
        pkgName = in.readString();
        appSerialNo = in.readString();
        validateType = in.readString();
        accountID = in.readString();
        validateParam = in.readString();
        orderType = in.readString();
        appPayKey = in.readString();
        productName = in.readString();
        productCount = in.readString();
        productPrice = in.readString();
        productDesc = in.readString();
        productDescribe = in.readString();
        validTime = in.readString();
        date = in.readString();
        noticeUrl = in.readString();
        noticeType = in.readString();
        extension = in.readString();
        signType = in.readString();
        paymentType = in.readString();
        planCode = in.readString();
        autoPayType = in.readString();
        paymentKey = in.readString();
        payType = in.readString();
        payMode = in.readString();
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getAppSerialNo() {
        return appSerialNo;
    }

    public String getValidateType() {
        return validateType;
    }

    public String getAccountID() {
        return accountID;
    }

    public String getValidateParam() {
        return validateParam;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getAppPayKey() {
        return appPayKey;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Count and price stay as the text received and may be null; callers that need numbers have to
     * parse them.
     */
    public String getProductCount() {
        return productCount;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductDescribe() {
        return productDescribe;
    }

    public String getValidTime() {
        return validTime;
    }

    public String getDate() {
        return date;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public String getExtension() {
        return extension;
    }

    public String getSignType() {
        return signType;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getPlanCode() {
        return planCode;
    }

    public String getAutoPayType() {
        return autoPayType;
    }

    public String getPaymentKey() {
        return paymentKey;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayMode() {
        return payMode;
    }

    @Override
    public int describeContents() {
        // Zero, because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must mirror the constructor. For example, swapping the count and price writes
        // would turn count "2" and price "9.90" into count "9.90" and price "2" on the reading
        // side.
        dest.writeString(pkgName);
        dest.writeString(appSerialNo);
        dest.writeString(validateType);
        dest.writeString(accountID);
        dest.writeString(validateParam);
        dest.writeString(orderType);
        dest.writeString(appPayKey);
        dest.writeString(productName);
        dest.writeString(productCount);
        dest.writeString(productPrice);
        dest.writeString(productDesc);
        dest.writeString(productDescribe);
        dest.writeString(validTime);
        dest.writeString(date);
        dest.writeString(noticeUrl);
        dest.writeString(noticeType);
        dest.writeString(extension);
        dest.writeString(signType);
        dest.writeString(paymentType);
        dest.writeString(planCode);
        dest.writeString(autoPayType);
        dest.writeString(paymentKey);
        dest.writeString(payType);
        dest.writeString(payMode);
    }

    /**
     * `Parcelable` needs a public static field named `CREATOR` to rebuild objects of this class.
     */
    public static final Parcelable.Creator<ThirdPayInfo> CREATOR = new Parcelable.Creator<ThirdPayInfo>() {
        @Override
        public ThirdPayInfo createFromParcel(Parcel in) {
            return new ThirdPayInfo(in);
        }

        @Override
        public ThirdPayInfo[] newArray(int size) {
            // The array comes back filled with nulls, to be filled by the caller.
            return new ThirdPayInfo[size];
        }
    };

    @Override
    public String toString() {
        // Only six fields are printed; the account, validation, key, signature and notice fields
        // are left out.
        return "ThirdPayInfo{pkgName=" + pkgName + ", appSerialNo=" + appSerialNo + ", productName=" + productName + ", productPrice=" + productPrice + ", payType=" + payType + ", payMode=" + payMode + "}";
    }
}
