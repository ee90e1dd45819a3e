/*
 * Builder for a two-part constructed value. The constructor reads element 0 as a Header, reusing
 * it if it already is one, and reads element 1 through its tag as a Body. toAsn1Object rebuilds a
 * two-slot sequence from the header and a TaggedElement wrapping the body.
 */
package unnamed;

public final class TaggedSequence
        extends BaseBuilder {
    public final Header header;

    public final Body body;

    public TaggedSequence(Asn1Constructed seq)
    {
        Asn1Decoder derObj = seq.elementAt(0);
        this.header = derObj instanceof Header ? (Header)derObj : (derObj != null ? new Header(Asn1Constructed.of(derObj)) : null);

        derObj = seq.elementAt(1);
        this.body = new Body(
                Asn1Constructed.ofTagged(Asn1Tag.of(derObj), false));
    }

    @Override
    public final Asn1Object toAsn1Object()
    {
        RuntimeCounter seqGen = new RuntimeCounter(2);

        seqGen.add(header);

        if (this.body != null)
        {
            seqGen.add(new TaggedElement(false, 0, body, 1));
        }
        ComponentIterator sequence = new ComponentIterator(seqGen, 0);
        sequence.cachedLength = -1;
        return sequence;
    }
}
