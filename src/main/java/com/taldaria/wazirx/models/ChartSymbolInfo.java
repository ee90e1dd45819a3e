/*
 * Carries one chart symbol's settings as a plain value object. The constructor sets all thirteen
 * fields, and the @SerializedName keys fix their JSON names when Gson reads or writes the object.
 * No getters are declared, so the values leave the class through serialization.
 */
package com.taldaria.wazirx.models;

import com.google.gson.annotations.SerializedName;

public class ChartSymbolInfo {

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
     * The JSON key is "minmov2" while the field is minmove2, so the annotation, not the field
     * name, decides the key.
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
     * Copies each argument into its field with no checks, so nulls and any numbers are stored as
     * passed. Neighbouring parameters share types, so swapped arguments compile without error.
     */
    public ChartSymbolInfo(String name, String ticker, String type, String timezone,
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
