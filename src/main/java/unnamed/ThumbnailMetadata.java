/*
 * Metadata entry that carries only a presentation time in microseconds. It reports no sample
 * format, writes nothing and has no bytes. Two entries are equal when both are exactly this class
 * and hold the same time. hashCode adds 527 to the hash of that time, so equal entries hash alike.
 */
package unnamed;

public final class ThumbnailMetadata implements MetadataItem
{
    public ThumbnailMetadata(long presentationTimeUs)
    {
        this.presentationTimeUs = presentationTimeUs;
    }

    public final long presentationTimeUs;

    @Override
    public final AudioConfig getSampleFormat()
    {
        return null;
    }

    @Override
    public final void writeTo(MetadataWriter output)
    {
    }

    @Override
    public final byte[] getBytes()
    {
        return null;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj != null && ThumbnailMetadata.class == obj.getClass())
        {
            ThumbnailMetadata other = (ThumbnailMetadata) obj;
            return this.presentationTimeUs == other.presentationTimeUs;
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        return LongHasher.hash(this.presentationTimeUs) + 527;
    }

    @Override
    public final String toString()
    {
        return "ThumbnailMetadata: presentationTimeUs=" + this.presentationTimeUs;
    }
}
