/*
 * Immutable zoom state holding the current ratio and its allowed minimum and maximum, with value
 * equality, a matching hash and a readable toString.
 */
package unnamed;

public final class ZoomValue
{
    public final float zoomRatio;
    public final float minZoomRatio;
    public final float maxZoomRatio;

    public ZoomValue(float zoomRatio, float minZoomRatio, float maxZoomRatio)
    {
        this.zoomRatio = zoomRatio;
        this.minZoomRatio = minZoomRatio;
        this.maxZoomRatio = maxZoomRatio;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof ZoomValue))
        {
            return false;
        }
        ZoomValue zoomValue = (ZoomValue) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==,
        // which keeps equals consistent with the floatToIntBits values used in hashCode.
        if (Float.compare(this.zoomRatio, zoomValue.zoomRatio) != 0)
        {
            return false;
        }
        if (Float.compare(this.minZoomRatio, zoomValue.minZoomRatio) == 0)
        {
            return Float.compare(this.maxZoomRatio, zoomValue.maxZoomRatio) == 0;
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        // Hashes the same three fields that equals compares, so equal values always produce equal
        // hashes.
        return Float.floatToIntBits(this.maxZoomRatio) + CommonHelpers.hashWithFloat(Float.floatToIntBits(this.zoomRatio) * 31, this.minZoomRatio, 31);
    }

    @Override
    public final String toString()
    {
        // Example: 2.0, 1.0 and 8.0 print as "ZoomValue(zoomRatio=2.0, minZoomRatio=1.0,
        // maxZoomRatio=8.0)".
        StringBuilder sb = new StringBuilder("ZoomValue(zoomRatio=").append(this.zoomRatio).append(", minZoomRatio=");
        sb.append(this.minZoomRatio);
        sb.append(", maxZoomRatio=");
        sb.append(this.maxZoomRatio);
        sb.append(')');
        return sb.toString();
    }
}
