/*
 * NamedEntry carrying a byte array, with value-based equality: instances match when names are
 * equal and the arrays hold the same bytes.
 */
package unnamed;

import java.util.Arrays;

public final class NamedBytes extends NamedEntry
{
	public final byte[] data;

	public NamedBytes(String str, byte[] bArr) {
		super(str);
		this.data = bArr;
	}

	@Override
	public final boolean equals(Object obj)
	{
		if (this == obj) {
			return true;
		}
		// Requires the exact class, so a subclass instance is never equal to this one.
		if (obj == null || NamedBytes.class != obj.getClass()) {
			return false;
		}
		NamedBytes other = (NamedBytes) obj;
		return this.name.equals(other.name) && Arrays.equals(this.data, other.data);
	}

	@Override
	public final int hashCode()
	{
		// Adds the array's content hash to a hash combined from the name.
		return Arrays.hashCode(this.data) + CommonUtils.hashCombine(17 * 31, 31, this.name);
	}
}
