/*
 * Holds a codec string and can build one from a parsed data source. The profile is mapped to one
 * of three prefixes, and two-digit profile and level numbers are appended. Through k the same
 * class also acts as a splitter strategy.
 */
package unnamed;

import java.util.Iterator;

public final class CodecString implements tdb
{
    public String codec;

    public CodecString(String str)
    {
        this.codec = str;
    }

    // Builds the codec string from the profile and level bytes; null for an unsupported profile.
    public static CodecString parse(d59 data)
    {
        // Skips two bytes; the next two bytes carry the profile and the level.
        data.N(2);
        int profileData = data.z();
        int profile = profileData >> 1;
        // The level is the top five bits of the second byte, with the low bit of the first byte as
        // bit 5. Example: bytes 0x0A and 0x30 give profile 5 and level 6.
        int level = data.z() >> 3 & 0x1f | (profileData & 1) << 5;
        String prefix;
        if (profile != 4 && profile != 5 && profile != 7 && profile != 8)
        {
            if (profile == 9)
            {
                prefix = "dvav";
            }
            else
            {
                if (profile != 10)
                {
                    return null;
                }
                prefix = "dav1";
            }
        }
        else
        {
            prefix = "dvhe";
        }
        // Profile and level below 10 get a leading 0, so profile 5 becomes ".05".
        String codec = Utils.appendNumber(CommonUtils.newBuilder(prefix).append(profile < 10 ? ".0" : ".").append(profile),
                level, level < 10 ? ".0" : ".");
        return new CodecString(codec);
    }

    @Override
    public Iterator k(t21 splitter, CharSequence sequence)
    {
        return new sdb(this, splitter, sequence, 1);
    }

    public CodecString()
    {
    }
}
