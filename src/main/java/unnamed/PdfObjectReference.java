package unnamed;

import java.io.IOException;

public class PdfObjectReference implements Provider {
    /**
     * Value stored under the Type entry.
     */
    public static final String TYPE = "OBJR";

    /**
     * The dictionary wrapped by this object.
     */
    private final PdfDictionary dictionary;

    /**
     * Creates a new PDF object reference.
     */
    public PdfObjectReference() {
        dictionary = new PdfDictionary();
        // Every reference made here carries Type OBJR.
        dictionary.setName(PdfName.TYPE, TYPE);
    }

    /**
     * Wraps the given dictionary as it is. The Type entry is neither set nor checked.
     */
    public PdfObjectReference(PdfDictionary dictionary) {
        this.dictionary = dictionary;
    }

    @Override
    public PdfDictionary getDataSource() {
        return dictionary;
    }

    /**
     * Get the referenced object.
     *
     * @return the referenced object.
     */
    public Provider resolveTarget() {
        PdfBase obj = getDataSource().getItem(PdfName.REFERENCED_OBJECT);
        // Only dictionary items, streams included, can be targets. A missing item or any other
        // kind returns null.
        if (obj instanceof PdfDictionary) {
            // Creating the wrapper can throw IOException. It is caught below, and the method then
            // returns null.
            try {
                // Streams are tested first so they get a stream wrapper rather than the general
                // dictionary one.
                if (obj instanceof PdfStream) {
                    return PdfStreamObject.create((PdfDictionary) obj);
                } else {
                    Provider target = PdfDictionaryObject.create(((PdfDictionary) obj));
                    PdfDictionary dict = (PdfDictionary) obj;
                    // an unrecognised object is only accepted when its Type matches
                    if (target instanceof PdfUnknownObject && !PdfName.REQUIRED_TYPE.equals(dict.getItem(PdfName.TYPE))) {
                        return null;
                    }
                    return target;
                }
            } catch (IOException e) {
            }
        }
        return null;
    }

    /**
     * Set the referenced object.
     *
     * @param object the referenced object.
     */
    public void setDictionaryTarget(PdfDictionaryObject object) {
        getDataSource().setItem(PdfName.REFERENCED_OBJECT, object);
    }

    /**
     * Both setters write the same key, so each one replaces any target set before, whatever its
     * kind.
     */
    public void setStreamTarget(PdfStreamObject object) {
        getDataSource().setItem(PdfName.REFERENCED_OBJECT, object);
    }
}
