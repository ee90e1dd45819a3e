package unnamed;

/**
 * Exposes a single CosBase data source.
 */
public interface Provider {

    CosBase getDataSource();
}
