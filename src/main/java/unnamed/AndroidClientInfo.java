/*
 * Immutable value holder that describes a device and its app: SDK version, hardware and build
 * strings, locale, country, mobile network code and app build. equals compares all twelve fields
 * and hashCode folds them in the same order, so instances with identical field values are equal
 * and hash alike. toString prints every field in declaration order.
 */
package unnamed;

public final class AndroidClientInfo extends ClientInfoBase {
    public final Integer sdkVersion;
    public final String model;
    public final String hardware;
    public final String device;
    public final String product;
    public final String osBuild;
    public final String manufacturer;
    public final String fingerprint;
    public final String locale;
    public final String country;
    public final String mccMnc;
    public final String applicationBuild;

    /**
     * Parameters map to fields by position: num is the SDK version, and str through str11 follow
     * the field order from model to applicationBuild. Nothing is null-checked here, but equals and
     * hashCode call methods on every field, so each field must be non-null for them to work.
     */
    public AndroidClientInfo(Integer num, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11) {
        this.sdkVersion = num;
        this.model = str;
        this.hardware = str2;
        this.device = str3;
        this.product = str4;
        this.osBuild = str5;
        this.manufacturer = str6;
        this.fingerprint = str7;
        this.locale = str8;
        this.country = str9;
        this.mccMnc = str10;
        this.applicationBuild = str11;
    }

    public final boolean equals(Object obj) {
        // The same reference returns true at once. Otherwise fields are compared in declaration
        // order, and the first mismatch falls through to false.
        if (obj != this) {
            if (obj instanceof ClientInfoBase) {
                ClientInfoBase other = (ClientInfoBase)obj;
                if (this.sdkVersion.equals(((AndroidClientInfo) other).sdkVersion)) {
                    if (this.model.equals(((AndroidClientInfo) other).model)) {
                        if (this.hardware.equals(((AndroidClientInfo) other).hardware)) {
                            if (this.device.equals(((AndroidClientInfo) other).device)) {
                                if (this.product.equals(((AndroidClientInfo) other).product)) {
                                    if (this.osBuild.equals(((AndroidClientInfo) other).osBuild)) {
                                        if (this.manufacturer.equals(((AndroidClientInfo) other).manufacturer)) {
                                            if (this.fingerprint.equals(((AndroidClientInfo) other).fingerprint)) {
                                                if (this.locale.equals(((AndroidClientInfo) other).locale)) {
                                                    if (this.country.equals(((AndroidClientInfo) other).country)) {
                                                        if (this.mccMnc.equals(((AndroidClientInfo) other).mccMnc)) {
                                                            if (this.applicationBuild.equals(((AndroidClientInfo) other).applicationBuild)) {
                                                                return true;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final int hashCode() {
        // Starts from sdkVersion.hashCode() ^ 1000003, then for each further field multiplies by
        // the prime 1000003 and XORs in that field's hash. Int overflow simply wraps. With just
        // two fields a and b the result would be ((a ^ 1000003) * 1000003) ^ b.
        return (((((((((((this.sdkVersion.hashCode() ^ 1000003) * 1000003 ^ this.model.hashCode()) * 1000003 ^ this.hardware.hashCode()) * 1000003 ^ this.device.hashCode()) * 1000003 ^ this.product.hashCode()) * 1000003 ^ this.osBuild.hashCode()) * 1000003 ^ this.manufacturer.hashCode()) * 1000003 ^ this.fingerprint.hashCode()) * 1000003 ^ this.locale.hashCode()) * 1000003 ^ this.country.hashCode()) * 1000003 ^ this.mccMnc.hashCode()) * 1000003 ^ this.applicationBuild.hashCode();
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("AndroidClientInfo{sdkVersion=");
        builder.append(sdkVersion);
        builder.append(", model=");
        builder.append(model);
        builder.append(", hardware=");
        builder.append(hardware);
        builder.append(", device=");
        builder.append(device);
        builder.append(", product=");
        builder.append(product);
        builder.append(", osBuild=");
        builder.append(osBuild);
        builder.append(", manufacturer=");
        builder.append(manufacturer);
        builder.append(", fingerprint=");
        builder.append(fingerprint);
        builder.append(", locale=");
        builder.append(locale);
        builder.append(", country=");
        builder.append(country);
        builder.append(", mccMnc=");
        builder.append(mccMnc);
        builder.append(", applicationBuild=");
        // The last field and the closing brace are handed to CurrencyFormatter.finish, and its
        // String result is returned.
        return CurrencyFormatter.finish(builder, applicationBuild, "}");
    }
}
