/*
 * Assembles its elements in a fixed order (header, payload wrapped in a ContextSpecificElement
 * with 0, the optional part wrapped with 1 when present, footer, trailer) and returns a
 * ComponentIterator over them with its index set to -1.
 */
package unnamed;

public final class SequenceDescriptor extends BaseBuilder {
    public HeaderElement header;
    public PayloadElement payload;
    public PrimaryComponent optional;
    public FooterElement footer;
    public Asn1Constructed trailer;

    @Override
    public final Component build() {
        AudioFocusRequestBuilder audioFocusRequestBuilder = new AudioFocusRequestBuilder(5);
        audioFocusRequestBuilder.add(this.header);
        audioFocusRequestBuilder.add(new ContextSpecificElement(true, 0, this.payload, 1));
        PrimaryComponent primaryComponent = this.optional;
        // A null optional is left out, giving four elements instead of five.
        if (primaryComponent != null) {
            audioFocusRequestBuilder.add(new ContextSpecificElement(true, 1, primaryComponent, 1));
        }
        audioFocusRequestBuilder.add(this.footer);
        audioFocusRequestBuilder.add(this.trailer);
        ComponentIterator componentIterator = new ComponentIterator(audioFocusRequestBuilder, 0);
        componentIterator.index = -1;
        return componentIterator;
    }
}
