// Stand-in for the channel billing SDK's order result (not served here).
package com.vivo.unionsdk.open;

public class OrderResultInfo {
    private final String transNo;
    private final String productPrice;
    private final String orderStatus;
    final String extUid;

    OrderResultInfo(String transNo, String productPrice, String orderStatus, String extUid) {
        this.transNo = transNo;
        this.productPrice = productPrice;
        this.orderStatus = orderStatus;
        this.extUid = extUid;
    }

    public String getTransNo() {
        return transNo;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getAgreementNo() {
        return "";  // plain orders carry no agreement
    }

    public String getCpAgreementNo() {
        return "";
    }

    @Override
    public String toString() {
        return "OrderResultInfo{" + transNo + ", " + productPrice + ", " + orderStatus + "}";
    }
}
