/*
 * Names the two .proto syntax levels, each tied to the string used in a file's syntax line;
 * toString returns that string, so PROTO_3 prints as proto3.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Syntax of `.proto` files.
 */
public enum WireSyntax {
    PROTO_2("proto2"), PROTO_3("proto3");

    @NotNull public static final ProtoSyntaxCompanionHelper Companion = new ProtoSyntaxCompanionHelper();

    private final @NotNull String string;

    private static final EnumEntryList entries = EnumEntriesFactory.enumEntries(WireSyntax.values());

    WireSyntax(String string) {
        this.string = string;
    }

    /**
     * Static accessor that gives other classes read access to the private string.
     */
    public static final String access$getString$p(WireSyntax syntax) {
        return syntax.string;
    }

    @NotNull
    public static EnumEntryList getEntries() {
        return entries;
    }

    @Override
    @NotNull
    public String toString() {
        return this.string;
    }
}
