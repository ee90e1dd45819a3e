/*
 * Reads and writes nullable numbers: a NULL token is consumed and read as null, and on writing a
 * null Number goes to writer.G().
 */
package unnamed;

public class NumberTypeAdapter extends gic {
    @Override
    public final Object b(zn6 reader) {
        if (reader.X0() == do6.NULL) {
            reader.G0();
            return null;
        }
        return reader.j0();
    }

    @Override
    public final void c(uo6 writer, Object obj) {
        Number number = (Number) obj;
        if (number == null) {
            writer.G();
        } else {
            // Every Number is written through doubleValue, so a long above 2^53 can lose
            // precision.
            writer.d0(number.doubleValue());
        }
    }
}
