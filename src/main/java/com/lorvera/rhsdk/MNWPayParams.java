/*
 * Plain holder for one payment request: price, product name and description, order id, role id and
 * an extension string. Each field has a getter and a setter, with no checks.
 */
package com.lorvera.rhsdk;

public class MNWPayParams {
    /**
     * Kept in whole units, so a fractional price cannot be expressed; ChannelExample sets 6.
     */
    private int price;  // 元
    private String productName;
    private String productDesc;
    private String orderID;
    private String roleId;
    /**
     * Free-form text, for example "server=1" in ChannelExample.
     */
    private String extension;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
