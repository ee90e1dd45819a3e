package unnamed;

/**
 * Exposes a single COSBase data source.
 */
public interface Provider {

    com.tom_roush.pdfbox.cos.COSBase getDataSource();
}
