/*
 * Produces fixed log-message prefixes for an InAppParser, chosen by the kind given at
 * construction.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LogPrefixSupplier implements Function0 {
    public final int kind;
    public final InAppParser parser;

    public LogPrefixSupplier(InAppParser inAppParser, int i) {
        this.kind = i;
        this.parser = inAppParser;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        InAppParser inAppParser = this.parser;
        switch (i) {
            case 0: {
                // getClass() throws NullPointerException if the parser is null, so a null parser
                // fails on invoke, not at construction.
                inAppParser.getClass();
                return "InApp_11.0.0_Parser campaignEntitiesFromJson() : ";
            }
            // Kind 1 returns the same text as kind 0.
            case 1: {
                inAppParser.getClass();
                return "InApp_11.0.0_Parser campaignEntitiesFromJson() : ";
            }
            // Every kind other than 0 and 1 gives the campaignFromResponse prefix.
            default: {
                inAppParser.getClass();
                return "InApp_11.0.0_Parser campaignFromResponse() : ";
            }
        }
    }
}
