/*
 * Describes one crypto or fiat currency: its display name, short code, icon URL template, locale
 * parts, category and whether it may be the quote side of a market. Equality and hashing use only
 * the short name, so two instances with the same code match in sets and maps even when their other
 * fields differ. The rupee instance is built once from string resources and kept in a static
 * field. Icon URLs are sized at call time from the app's density bucket.
 */
package com.taldaria.wazirx.models;

import android.content.Context;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.app.WazirApp;
import unnamed.StringUtils;

import java.io.Serializable;
import java.util.Locale;

public class Currency implements Serializable {
    public static final String CATEGORY_CRYPTO = "crypto";
    public static final String CATEGORY_FIAT = "fiat";
    public static final String CATEGORY_SMART_TOKEN = "smart_token";
    /**
     * Token inside the icon template that getIconUrl replaces with a pixel size.
     */
    private static final String ICON_SIZE_PARAM = "<SIZE>";
    public static final String CURRENCY_USDT = "usdt";
    /**
     * Filled by INR on its first call and returned by every later call.
     */
    private static Currency rupee;

    private String name, shortName;

    private String icon;

    //Whether the icon should be shown without a tint
    private boolean skipIconTint;

    //Whether this currency needs a tag
    private boolean isTagRequired;

    private String localeCountry, localeLanguage;

    //Category can be crypto/fiat/smart_token
    private String category;

    //Can this currency be used as QUOTE in exchange?
    private boolean quote;

    public Currency (String name, String shortName, String icon, boolean skipIconTint, boolean isTagRequired, String localeCountry, String localeLanguage, String category, boolean quote) {
        this.name = name;
        this.shortName = shortName;
        this.icon = icon;
        this.skipIconTint = skipIconTint;
        this.isTagRequired = isTagRequired;
        this.localeCountry = localeCountry;
        this.localeLanguage = localeLanguage;
        this.category = category;
        this.quote = quote;
    }

    /**
     * Builds the rupee from the application context's string resources on the first call and
     * returns that same instance afterwards. The context is still fetched on every call, even once
     * the instance exists.
     */
    public static Currency INR () {
        final Context context = WazirApp.getInstance().getApplicationContext();
        if (rupee == null) {
            String name = context.getString(R.string.currency_inr);
            String shortName = context.getString(R.string.currency_inr_short);
            String localeLanguage = context.getString(R.string.currency_inr_locale_language);
            String localeCountry = context.getString(R.string.currency_inr_locale_country);
            String icon = "https://media.example/media/inr/<SIZE>.png";
            rupee = new Currency(name, shortName, icon, false, false, localeCountry, localeLanguage, CATEGORY_FIAT, true);
        }
        return rupee;
    }

    /**
     * Two currencies are equal when their short names match, and a null shortName on this side
     * throws NullPointerException. Objects that are not a Currency fall back to identity
     * comparison.
     */
    public boolean equals (Object o) {
        if (o instanceof Currency)
            return this.shortName.equals(((Currency) o).shortName);
        else
            return super.equals(o);
    }

    @Override
    public int hashCode () {
        // Hashes only shortName, with 0 for null, so that currencies equal under equals also hash
        // alike.
        return shortName != null ? shortName.hashCode() : 0;
    }

    public String getCategory () {
        return category;
    }

    public String getIcon () {
        return icon;
    }

    /**
     * Create the icon URL from default URL
     */
    public String getIconUrl (int size) {
        // The caller passes a logical size and the density multiplier is applied here. For
        // example, size 24 with density bucket 3 gives 72, so "<SIZE>" in the template becomes
        // "72".
        size = size * WazirApp.getInstance().getDensityBucket();
        return this.icon.replace(ICON_SIZE_PARAM, String.valueOf(size));
    }

    public  Locale getLocale () {
        // Both language and country must be non-empty, or null is returned, so callers must handle
        // a missing locale.
        if (!StringUtils.isEmpty(localeLanguage) && !StringUtils.isEmpty(localeCountry)) {
            return new Locale(localeLanguage, localeCountry);
        }
        return null;
    }

    public String getLocaleCountry () {
        return localeCountry;
    }

    public String getLocaleLanguage () {
        return localeLanguage;
    }

    public String getName () {
        return name;
    }

    public String getShortName () {
        return shortName;
    }

    public boolean isFiat () {
        // The category is lowercased before the comparison, so "FIAT" or "Fiat" also count as
        // fiat. A null category throws.
        return this.category.toLowerCase().equals(CATEGORY_FIAT);
    }

    public boolean isQuote () {
        return quote;
    }

    public boolean isSkipIconTint () {
        return skipIconTint;
    }

    public boolean isTagRequired () {
        return isTagRequired;
    }

    public void setCategory (String category) {
        this.category = category;
    }

    public void setIcon (String icon) {
        this.icon = icon;
    }

    public void setName (String name) {
        this.name = name;
    }

    public void setQuote (boolean quote) {
        this.quote = quote;
    }
}
