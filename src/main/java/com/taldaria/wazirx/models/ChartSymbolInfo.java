package com.taldaria.wazirx.models;

import unnamed.JsonKey;

/**
 * No getters are declared; the annotated keys alone define this type's JSON form.
 */
public class ChartSymbolInfo {

    @JsonKey("name")
    private String name;
    @JsonKey("ticker")
    private String ticker;
    @JsonKey("type")
    private String type;
    @JsonKey("timezone")
    private String timezone;
    @JsonKey("pricescale")
    private double pricescale;
    @JsonKey("minmov")
    private int minmov;
    /**
     * The field is spelled minmove2 but maps to the key "minmov2", so renaming the field leaves
     * the JSON unchanged.
     */
    @JsonKey("minmov2")
    private int minmove2;
    @JsonKey("fractional")
    private boolean fractional;
    @JsonKey("has_intraday")
    private boolean has_intraday;
    @JsonKey("description")
    private String description;
    @JsonKey("currency_code")
    private String currency_code;
    @JsonKey("session")
    private String session;
    @JsonKey("exchange")
    private String exchange;

    /**
     * Stores all thirteen values as given with no checks; null strings are kept as null.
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
