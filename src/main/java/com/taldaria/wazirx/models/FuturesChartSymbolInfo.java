/*
 * Holds the same thirteen symbol settings under the same JSON keys as ChartSymbolInfo, but as a
 * separate type, so a change to one does not carry to the other. The constructor sets every field,
 * and the Gson annotations name the keys.
 */
package com.taldaria.wazirx.models;

import com.google.gson.annotations.SerializedName;

public class FuturesChartSymbolInfo {

    @SerializedName("name")
    private String name;
    @SerializedName("ticker")
    private String ticker;
    @SerializedName("type")
    private String type;
    @SerializedName("timezone")
    private String timezone;
    @SerializedName("pricescale")
    private double pricescale;
    @SerializedName("minmov")
    private int minmov;
    /**
     * As in ChartSymbolInfo, the key "minmov2" comes from the annotation, not from the field name
     * minmove2.
     */
    @SerializedName("minmov2")
    private int minmove2;
    @SerializedName("fractional")
    private boolean fractional;
    @SerializedName("has_intraday")
    private boolean has_intraday;
    @SerializedName("description")
    private String description;
    @SerializedName("currency_code")
    private String currency_code;
    @SerializedName("session")
    private String session;
    @SerializedName("exchange")
    private String exchange;

    /**
     * Stores each argument unchecked. The int and boolean parameters sit in adjacent pairs, so
     * swapped arguments compile without error.
     */
    public FuturesChartSymbolInfo(String name, String ticker, String type, String timezone,
                                  double pricescale, int minmov, int minmove2, boolean fractional,
                                  boolean has_intraday, String description, String currency_code,
                                  String session, String exchange) {

        this.name = name;
        this.ticker = ticker;
        this.type = type;
        this.timezone = timezone;
        this.pricescale = pricescale;
        this.minmov = minmov;
        this.minmove2 = minmove2;
        this.fractional = fractional;
        this.has_intraday = has_intraday;
        this.description = description;
        this.currency_code = currency_code;
        this.session = session;
        this.exchange = exchange;
    }
}
