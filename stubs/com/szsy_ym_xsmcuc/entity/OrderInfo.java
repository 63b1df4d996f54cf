/*
 * Stores order fields through setters; only cpOrderID reads back, and toString omits callbackUrl
 * and extrasParams.
 */
package com.szsy_ym_xsmcuc.entity;

/** Stand-in for the channel SDK's order entity: what the game asks the player to pay for. */
public class OrderInfo {

    private String cpOrderID, goodsName, goodsID, callbackUrl, extrasParams;
    private int count;
    private double amount;

    public String getCpOrderID() { return cpOrderID; }
    public void setCpOrderID(String cpOrderID) { this.cpOrderID = cpOrderID; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public void setCount(int count) { this.count = count; }
    public void setAmount(double amount) { this.amount = amount; }
    public void setGoodsID(String goodsID) { this.goodsID = goodsID; }
    public void setCallbackUrl(String callbackUrl) { this.callbackUrl = callbackUrl; }
    public void setExtrasParams(String extrasParams) { this.extrasParams = extrasParams; }

    @Override
    public String toString() {
        return "order " + cpOrderID + ": " + count + " x " + goodsID + " " + goodsName + " for " + amount;
    }
}
