/*
 * Read-only membership product holding an id, a name and the current and former price, with
 * getters and no setters.
 */
package com.camera.scanning.bean;

/**
 * A membership product; both prices are in fen (1/100 yuan).
 */
public class ProductBean {
    private int productId;
    private String productName;
    private int productPrice;
    private int productOldPrice;

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Utils.toBigdecimal turns 1990 into "19.90".
     */
    public int getProductPrice() {
        return productPrice;
    }

    public int getProductOldPrice() {
        return productOldPrice;
    }
}
