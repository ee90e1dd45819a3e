package com.taldaria.wazirx.models;

import unnamed.JsonKey;

/**
 * Same fields and keys as ChartSymbolInfo but a separate type, so a key change in one is not
 * carried to the other.
 */
public class FuturesChartSymbolInfo {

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
     * The field name minmove2 differs from its key "minmov2"; the key, not the name, sets the JSON
     * form.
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
     * Arguments follow the same order as the ChartSymbolInfo constructor.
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
