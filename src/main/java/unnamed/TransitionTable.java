/*
 * Builds a static lookup table of color space connectors keyed by a pair of ids. It holds one
 * identity entry from the primary space to itself and one connector in each direction between the
 * primary and secondary spaces.
 */
package unnamed;

public abstract class TransitionTable {
    public static final d38 transitions;
    static {
        d38 transitionsMap;

        ColorSpace2 colorSpaceE = NamedColorSpaces.primarySpace;
        int colorSpaceEHashCode = colorSpaceE.id;
        IdentityLongMapper firstEntry = new IdentityLongMapper(colorSpaceE, colorSpaceE, 1);
        int colorSpaceEId = colorSpaceE.id;

        ColorSpace2 colorSpaceX = NamedColorSpaces.secondarySpace;

        // keys pack two color space ids, six bits apart
        int colorSpaceExToXKey = colorSpaceX.id << 6 | colorSpaceEId;
        ColorSpaceConnector colorSpaceExToX = new ColorSpaceConnector(colorSpaceE, colorSpaceX, 0);

        // The key puts the destination id above the source id, so reversing the pair gives a
        // different key. With primary id 2 and secondary id 5: primary to secondary is 5 << 6 | 2
        // = 322, the reverse is 2 << 6 | 5 = 133, and the identity key is 2 | 2 << 6 = 130. Keys
        // stay distinct only while ids are below 64.
        int colorSpaceXToEKey = colorSpaceEId << 6 | colorSpaceX.id;
        ColorSpaceConnector colorSpaceXToE = new ColorSpaceConnector(colorSpaceX, colorSpaceE, 0);

        d38 firstObjectReference = EmptyNodeMap.EMPTY;

        d38 objectObjectMap = new d38();
        objectObjectMap.h(colorSpaceEHashCode | colorSpaceEHashCode << 6, firstEntry);
        objectObjectMap.h(colorSpaceExToXKey, colorSpaceExToX);
        objectObjectMap.h(colorSpaceXToEKey, colorSpaceXToE);


        transitionsMap = objectObjectMap;
        transitions = transitionsMap;
    }
}
