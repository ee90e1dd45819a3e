/*
 * A symbol whose values passed to BaseSymbol depend on its kind, and whose equality and hash code
 * depend on the kind alone.
 */
package unnamed;

public final class SpaceSymbol extends BaseSymbol {
    public final SymbolKind kind;

    public SpaceSymbol(SymbolKind symbolKind) {
        // ZERO passes 2, any other kind 1; SPACE passes Integer 2, any other kind null. So SPACE
        // gives (1, 2) and ZERO gives (2, null).
        super(SymbolDefaults.spaceValue, symbolKind == SymbolKind.ZERO ? 2 : 1, symbolKind == SymbolKind.SPACE ? Integer.valueOf(2) : null);
        this.kind = symbolKind;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof SpaceSymbol) && this.kind == ((SpaceSymbol) obj).kind;
    }

    @Override
    public final int hashCode() {
        return this.kind.hashCode();
    }
}
