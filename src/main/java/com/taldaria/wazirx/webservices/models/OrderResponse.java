/*
 * Holds one order as Gson maps it from JSON: id, side, order type, price, average price, state,
 * market, creation time, total, remaining and executed volume, and trade count.
 */
package com.taldaria.wazirx.webservices.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderResponse implements Serializable {

    /**
     * The fields are private and have no accessors, so only reflection-based mapping such as Gson
     * fills or reads them.
     */
    @SerializedName("id")
    private int orderId;

    @SerializedName("side")
    private String side;

    @SerializedName("ord_type")
    private String ordType;

    @SerializedName("price")
    private double price;

    @SerializedName("avg_price")
    private double avgPrice;

    @SerializedName("state")
    private String state;

    @SerializedName("market")
    private String market;

    /**
     * Kept as the raw string from the response; it is never parsed here.
     */
    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("volume")
    private double volume;

    @SerializedName("remaining_volume")
    private double remainingVolume;

    @SerializedName("executed_volume")
    private double executedVolume;

    @SerializedName("trades_count")
    private int tradesCount;
}
