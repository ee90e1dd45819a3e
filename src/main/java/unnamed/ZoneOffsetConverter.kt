/*
 * Turns an OffsetInput of optional hours, minutes and seconds plus a sign flag into a
 * SerializableOffset around a java.time ZoneOffset, with ZoneOffsetFields.emptyConfig as the
 * default input.
 */
package unnamed

import java.time.DateTimeException
import java.time.ZoneOffset
import java.util.Objects

class ZoneOffsetConverter(@JvmField val descriptor: LayoutStateHolder) : TypeConverter() {
    override fun getDescriptor(): LayoutStateHolder {
        return descriptor
    }

    override fun getDefaultValue(): FieldContainer = ZoneOffsetFields.emptyConfig

    override fun convert(input: FieldContainer): Any {
        val offset = input as OffsetInput
        // A null isNegative counts as positive, and the sign goes on every present part, so
        // isNegative with hours 5 and minutes 30 gives -5 and -30, that is -05:30.
        val sign = if (offset.isNegative == true) -1 else 1
        val hours = offset.hours?.toInt()?.times(sign)
        val minutes = offset.minutes?.toInt()?.times(sign)
        val seconds = offset.seconds?.toInt()?.times(sign)
        return try {
            when {
                hours != null -> SerializableOffset(
                    Objects.requireNonNull(
                        ZoneOffset.ofHoursMinutesSeconds(
                            hours,
                            minutes ?: 0,
                            seconds ?: 0,
                        ),
                    ),
                )
                // Without hours, minutes are split by truncating division so both parts keep one
                // sign: -90 becomes -1 hour and -30 minutes.
                minutes != null -> SerializableOffset(
                    Objects.requireNonNull(
                        ZoneOffset.ofHoursMinutesSeconds(
                            minutes / 60,
                            minutes % 60,
                            seconds ?: 0,
                        ),
                    ),
                )
                else -> SerializableOffset(
                    Objects.requireNonNull(
                        ZoneOffset.ofTotalSeconds(seconds ?: 0),
                    ),
                )
            }
        } catch (e: DateTimeException) {
            // Out-of-range values, such as hours above 18, surface as IllegalArgumentException.
            throw IllegalArgumentException(e)
        }
    }
}
