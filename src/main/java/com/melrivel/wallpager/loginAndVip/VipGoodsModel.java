package com.melrivel.wallpager.loginAndVip;

public class VipGoodsModel {
    /**
     * Three fixed plan identifiers. Nothing in this class checks that productKey matches one of
     * them, so any string is stored as given.
     */
    public static final String MONTH_VIP = "month";
    public static final String YEAR_VIP = "year";
    public static final String FOREVER_VIP = "forever";

    /**
     * Every field stays null until its setter is called, since the class declares no constructor
     * or default values.
     */
    private String productKey;
    private String productName;
    /**
     * Both prices are kept as text with no parsing or range check, so numeric comparison and
     * formatting fall to callers.
     */
    private String productOriginalPrice;
    private String productPrice;
    private String productState;


    public String getProductKey() {
        return productKey;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductOriginalPrice() {
        return productOriginalPrice;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductState() {
        return productState;
    }

    /**
     * Setters store the argument as given, null included, without validation.
     */
    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductOriginalPrice(String productOriginalPrice) {
        this.productOriginalPrice = productOriginalPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductState(String productState) {
        this.productState = productState;
    }
}
