package unnamed;

/**
 * Mutable width and height pair with value equality.
 */
public final class ViewDimension {
    public int width;
    public int height;

    public ViewDimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewDimension)) {
            return false;
        }
        ViewDimension viewDimension = (ViewDimension) obj;
        if (this.width != viewDimension.width) {
            return false;
        }
        if (this.height == viewDimension.height) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // 31 times width plus height, e.g. 2 by 3 gives 65; changing a field after inserting into
        // a hash set changes this value.
        return (this.width * 31) + this.height;
    }

    public final String toString() {
        return "ViewDimension(width=" + this.width + ", height=" + this.height + ')';
    }
}
