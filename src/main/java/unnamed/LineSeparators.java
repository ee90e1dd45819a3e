/*
 * Defines shared line-ending constants: delimiters for LF and CRLF, and a keyer built on "\n" with
 * argument 2.
 */
package unnamed;

public abstract class LineSeparators {
    public static final Keyer NEWLINE_SPLITTER;
    public static final Delimiter CRLF;
    public static final Delimiter LF;

    static {
        Delimiter lf = Delimiter.of("\n");
        LF = lf;
        Delimiter crlf = Delimiter.of("\r\n");
        CRLF = crlf;
        Keyer keyer = new Keyer("\n", 2);
        NEWLINE_SPLITTER = keyer;
    }
}
