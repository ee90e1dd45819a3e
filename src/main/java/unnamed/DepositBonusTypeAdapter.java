/*
 * Converts one deposit bonus answer between JSON and an object, with the fixed mode choosing the
 * shape: 1 for DepositBonusStatus, any other value for DepositBonusInfo. Reading fills a fresh
 * object from the names that fit the mode, skips every other name, and leaves a field at its
 * default when its JSON value is null. Both date bounds, read and written, go through one
 * DateAdapter kept for the adapter's life.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * Gson adapter for the deposit bonus answers. Mode 1 reads and writes a DepositBonusStatus,
 * mode 0 a DepositBonusInfo (its dates through DateAdapter). Unknown names are skipped.
 */
public final class DepositBonusTypeAdapter extends TypeAdapter<Object> {
    public final int mode;
    private final DateAdapter dates = new DateAdapter(0);

    public DepositBonusTypeAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        if (mode == 1) {
            // A value of the other type than the mode expects throws ClassCastException on this
            // cast.
            DepositBonusStatus status = (DepositBonusStatus) value;
            out.name("active").value(status.active);
            // Written through the getter, so a status with no bonus set is written as 0, not null.
            out.name("totalBonus").value(status.getTotalBonus());
        } else {
            DepositBonusInfo info = (DepositBonusInfo) value;
            out.name("bonusPercent").value(info.bonusPercent);
            out.name("startDate");
            dates.write(out, info.startDate);
            out.name("endDate");
            dates.write(out, info.endDate);
            out.name("graceMinutes").value(info.graceMinutes);
        }
        out.endObject();
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        DepositBonusStatus status = new DepositBonusStatus();
        DepositBonusInfo info = new DepositBonusInfo();
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            // A null value is consumed and skipped, so totalBonus stays null and getTotalBonus
            // reads it as zero.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            if (mode == 1 && name.equals("active")) {
                status.active = in.nextBoolean();
            } else if (mode == 1 && name.equals("totalBonus")) {
                // nextString also accepts a number token, so 12.50 becomes BigDecimal 12.50 with
                // scale 2, never passing through double.
                status.setTotalBonus(new BigDecimal(in.nextString()));
            } else if (mode != 1 && name.equals("bonusPercent")) {
                info.bonusPercent = in.nextInt();
            } else if (mode != 1 && name.equals("startDate")) {
                info.startDate = dates.read(in);
            } else if (mode != 1 && name.equals("endDate")) {
                info.endDate = dates.read(in);
            } else if (mode != 1 && name.equals("graceMinutes")) {
                info.graceMinutes = in.nextLong();
            } else {
                in.skipValue();
            }
        }
        in.endObject();
        // Only the object the mode picks is returned; the other one built above is dropped.
        return mode == 1 ? status : info;
    }
}
