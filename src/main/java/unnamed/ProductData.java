/*
 * Value wrapper for an Integer product id, with equality, hashing and text all based on that id.
 */
package unnamed;

public final class ProductData {
    public final Integer productId;

    public ProductData(Integer productId) {
        this.productId = productId;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ProductData) {
            // productId must be non-null here and in hashCode, or both throw NullPointerException.
            return productId.equals(((ProductData) object).productId);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: id 1 hashes to 1 ^ 1000003 = 1000002.
        return productId.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "ProductData{productId=" + productId + "}";
    }
}
