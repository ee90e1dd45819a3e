/*
 * Holds one order status update deserialized from JSON by Gson, with read-only getters for the id,
 * state, market, type, kind, prices, volumes and timestamp. The original amount comes from
 * "origin_volume", while "volume" holds the amount still unfilled, so these Java field names
 * differ from their JSON keys.
 */
package com.taldaria.wazirx.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderUpdate implements Serializable {
    @SerializedName(value = "id")
    private long id;

    @SerializedName(value = "state")
    private Order.OrderState state;

    /**
     * The market is parsed into an ExchangeType, so its equality and code follow that class's
     * rules.
     */
    @SerializedName(value = "market")
    private ExchangeType exchange;

    @SerializedName(value = "ord_type")
    private Order.OrderType orderType;

    @SerializedName(value = "kind")
    private String kind;

    @SerializedName(value = "price")
    private BigDecimal price;

    @SerializedName(value = "stop_price")
    private BigDecimal stopPrice;

    @SerializedName(value = "origin_volume")
    private BigDecimal volume;

    @SerializedName(value = "volume")
    private BigDecimal remainingVolume;

    /**
     * Read from the "at" key as a raw long, with no unit conversion here.
     */
    @SerializedName(value = "at")
    private long timeStamp;

    public ExchangeType getExchange () {
        return exchange;
    }

    public long getId () {
        return id;
    }

    public String getKind () {
        return kind;
    }

    public Order.OrderType getOrderType () {
        return orderType;
    }

    public BigDecimal getPrice () {
        return price;
    }

    public BigDecimal getRemainingVolume () {
        return remainingVolume;
    }

    public Order.OrderState getState () {
        return state;
    }

    public BigDecimal getStopPrice () {
        return stopPrice;
    }

    public long getTimeStamp () {
        return timeStamp;
    }

    public BigDecimal getVolume () {
        return volume;
    }
}
