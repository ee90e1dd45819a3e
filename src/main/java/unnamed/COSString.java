package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * This class represents a PDF string.
 *
 */
public final class COSString extends sb1 {
    /**
     * This is read once, from the system property, when the class loads, so setting the property
     * later has no effect here.
     */
    public static final boolean FORCE_PARSING = Boolean.getBoolean("com.tom_roush.pdfbox.forceParsing");
    public byte[] bytes;

    /**
     * Constructor.
     * @param string The raw string data.
     */
    public COSString(byte[] string)
    {
        // The array is cloned so that later changes to the caller's array do not alter this
        // string.
        bytes = string.clone();
    }

    /**
     * Constructor for String parsing.
     *
     * @param string The string to read.
     *
     */
    public COSString(String string)
    {
        // if any character has no PDFDocEncoding code, the string is stored as UTF-16BE
        boolean differenceFound = false;
        for (char c : string.toCharArray())
        {
            if (!xz8.b.containsKey(c))
            {
                differenceFound = true;
                break;
            }
        }
        if (differenceFound)
        {
            // something was found that can't be encoded properly,
            // so use Unicode
            byte bufferBytes[] = string.getBytes(kx1.b);
            // Two extra bytes make room for the byte order mark ahead of the encoded text.
            byte bytes[] = new byte[bufferBytes.length + 2];
            // add the BOM for UTF-16BE
            bytes[0] = (byte) 0xFE;
            bytes[1] = (byte) 0xFF;
            System.arraycopy(bufferBytes, 0, bytes, 2, bufferBytes.length);
            this.bytes = bytes;
        }
        else
        {
            // use PdfDocEncoding
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            for (char c : string.toCharArray())
            {
                Integer code = (Integer) xz8.b.get(c);
                if (code == null)
                {
                    stream.write(0);
                }
                else
                {
                    stream.write(code.intValue());
                }
            }
            this.bytes = stream.toByteArray();
        }
    }

    /**
     * This will output this string as a PDF object.
     * @param output The writer whose stream is written to.
     *
     * @return Always null.
     *
     * @throws IOException If there is an error writing to the stream.
     */
    @Override
    public final Object i(nc1 output) throws IOException
    {
        ic1 buffer = output.d;
        byte[] data = bytes;
        for (byte b : data)
        {
            // A single negative byte, carriage return or line feed switches the whole string to
            // hex form. The literal form is used only when every byte passes.
            if (b < 0 || b == 0x0d || b == 0x0a)
            {
                // output as hex string
                buffer.write('<');
                for (byte dataByte : data)
                {
                    y3e.c(dataByte, buffer);
                }
                buffer.write('>');
                return null;
            }
        }
        buffer.write('(');
        for (byte dataByte : data)
        {
            // add escape character when needed
            if (dataByte == '(' || dataByte == ')' || dataByte == '\\')
            {
                // Parentheses and backslash delimit or escape a literal string, so they must be
                // preceded by a backslash.
                buffer.write('\\');
                buffer.write(dataByte);
            }
            else
            {
                buffer.write(dataByte);
            }
        }
        buffer.write(')');
        return null;
    }

    /**
     * The string representation of this object.
     *
     * @return The string representation of this object.
     */
    public String getString()
    {
        byte[] stringBytes = bytes;
        // test for UTF-16BE or UTF-16LE BOM
        // a BOM indicates that the text is in Unicode
        if (stringBytes.length >= 2)
        {
            // Bytes are masked with 0xff because Java bytes are signed, and 0xFE would otherwise
            // compare as -2.
            if ((stringBytes[0] & 0xff) == 0xFE && (stringBytes[1] & 0xff) == 0xFF)
            {
                // UTF-16BE
                return new String(stringBytes, 2, stringBytes.length - 2, kx1.b);
            }
            else if ((stringBytes[0] & 0xff) == 0xFF && (stringBytes[1] & 0xff) == 0xFE)
            {
                // UTF-16LE
                return new String(stringBytes, 2, stringBytes.length - 2, kx1.c);
            }
        }
        // Still here? Then we have PDFDocEncoding
        StringBuilder builder = new StringBuilder();
        for (byte b : stringBytes)
        {
            // The mask yields a code from 0 to 255, which indexes the decoding table.
            int code = b & 0xff;
            if (code >= 256)
            {
                builder.append('?');
            }
            else
            {
                builder.append((char) xz8.a[code]);
            }
        }
        return builder.toString();
    }

    @Override
    public String toString()
    {
        return "COSString{" + getString() + "}";
    }

    @Override
    public boolean equals(Object o)
    {
        if (o instanceof COSString)
        {
            // Equality compares decoded text, so a BOM-prefixed string and a single-byte one with
            // the same text are equal.
            return (getString().equals(((COSString)o).getString()));
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        return getString().hashCode();
    }

}
