/*
 * Bundles many unrelated callbacks into one class whose integer kind, fixed at construction, picks
 * the branch taken by create, parse, convert and toString, while the other methods ignore kind and
 * several do nothing. The companion object holds ready-made instances for a set of kinds, nine
 * two-axis bias points and six single-axis biases built from -1, 0 and 1, plus static helpers.
 * Those helpers measure tab bounds for the indicator, forward log calls after applying a bit mask
 * of defaults, parse an ISO 8601 style instant string into epoch seconds and nanoseconds,
 * normalize a seconds-plus-nanoseconds pair, and decide whether a camera error is retried. Apart
 * from kind and the mutable instance field, the class keeps no state between calls.
 */
package unnamed

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.view.View

import com.bumptech.glide.load.resource.gif.GifDrawable
import com.google.android.material.tabs.TabLayout

import okhttp3.ResponseBody

/**
 * kind is the only field; every override that does not switch on kind behaves the same for all
 * instances, so instances of equal kind are interchangeable.
 */
class AlignmentConstants(@JvmField val kind: Int) : ComponentFactory, ResourceConverter, ValueParser, DatabaseMigration, BodyConverter, BitmapMemoryCache, StrategyFactory, kotlin.coroutines.f, Cancellable, FilterEvaluator, ValueCallback, Resettable, MemoryTrimmable, Clearable {

  /**
   * Kind 9 wraps the RequiredService looked up in the container, and the cast throws if the lookup
   * yields anything else; every other kind returns a new StandaloneService without touching the
   * container.
   */
  override fun create(container: FragmentBinding): Any {
    when (kind) {
      9 -> {
        return ServiceWrapper(container.get(RequiredService::class.java) as RequiredService)
      }
      else -> {
        return StandaloneService()
      }
    }
  }

  /**
   * Kind 4 reads one number and rounds value times scale to the nearest integer, so 12.4 with
   * scale 2 gives round(24.8) = 25; every other kind reads a two-component scale given in percent.
   */
  override fun parse(reader: LottieJsonReader, scale: Float): Any {
    when (kind) {
      4 -> {
        val value = JsonNumberReader.readValue(reader)
        return Math.round(value * scale)
      }
      else -> {
        // Brackets are optional: the two numbers are read either way, and the array is entered and
        // left only when it was opened here, keeping the reader balanced.
        val isArray = reader.peek() == JsonTokenType.BEGIN_ARRAY
        if (isArray) {
          reader.beginArray()
        }
        val scaleX = reader.nextDouble().toFloat()
        val scaleY = reader.nextDouble().toFloat()
        // Components after the first two are skipped so that endArray finds the reader at the
        // closing bracket.
        while (reader.hasNext()) {
          reader.skipValue()
        }
        if (isArray) {
          reader.endArray()
        }
        // Percent becomes a fraction of scale: 150 and 50 with scale 1 give 1.5 and 0.5, and with
        // scale 2 give 3.0 and 1.0.
        return ScaleXY(
          scaleX / 100f * scale,
          scaleY / 100f * scale
        )
      }
    }
  }

  override fun onValue(key: Int, value: Any?) {
  }

  /**
   * This cache stores nothing, and get below returns null for every key, so each lookup misses.
   */
  override fun put(key: KeyWithExtras, bitmap: Bitmap?, extras: Map<*, *>?, size: Int) {
  }

  override fun get(key: KeyWithExtras): BitmapCacheValue? {
    return null
  }

  /**
   * trimMemory, reset, clearMemory and cancel have no state to act on and return at once.
   */
  override fun trimMemory(level: Int) {
  }

  override fun reset() {
  }

  /**
   * The request is ignored; each call builds a new WrappedStrategy with the same arguments.
   */
  override fun newStrategy(request: Request3): RequestStrategy {
    return WrappedStrategy(PlatformLogLevel(11), 0)
  }

  /**
   * Kind 0 turns any value into its string form; other kinds only cast, so a value that is not a
   * ResponseBody throws a ClassCastException.
   */
  override fun convert(value: Any): Any {
    when (kind) {
      0 -> {
        val text = value.toString()
        return text
      }
      else -> {
        return value as ResponseBody
      }
    }
  }

  override fun clearMemory() {
  }

  override fun cancel() {
  }

  /**
   * Only kind 13 reports a fixed name; other kinds use the inherited Any.toString.
   */
  override fun toString(): String {
    when (kind) {
      13 -> {
        return "CompositionErrorContext"
      }
      else -> {
        return super.toString()
      }
    }
  }

  /**
   * Tests a JSON array element against one filter: each array item becomes a ValueMatcher, the
   * operator picks the per-item test, and the array filter type decides whether one matching item
   * is enough (ANY_OF) or every item must match (ALL_OF).
   */
  override fun evaluate(filter: FilterConfig, element: JsonElement): Boolean {
    Logger8.log(FilterLogMessage(this, element, 4))
    val expectedValue = filter.value
    val operator = filter.operator
    val caseSensitive = filter.caseSensitive
    // Without a value or a case flag only an existence test is possible: EXISTS passes and every
    // other operator fails, whatever the element holds.
    if (expectedValue == null || caseSensitive == null) {
      Logger8.log(EvaluatorLogMessage(this, 18))
      if (operator == SearchOperator.EXISTS) {
        return true
      }
      return false
    } else {
      // ignoreArrayFilter forces ANY_OF and a missing arrayFilter also falls back to it, so ALL_OF
      // applies only when set and not ignored.
      val filterType = if (filter.ignoreArrayFilter) ArrayFilterType.ANY_OF else filter.arrayFilter ?: ArrayFilterType.ANY_OF
      // Every item is read as a primitive, and its content is paired with the filter's case flag
      // in the matcher.
      val matchers = JsonHelpers.asArray(element).items.map {
        ValueMatcher(JsonHelpers.asPrimitive(it).content(), caseSensitive)
      }
      // An empty array fails for every operator, including ALL_OF, whose loops below would
      // otherwise return true with nothing checked.
      if (matchers.isEmpty()) {
        Logger8.log(EvaluatorLogMessage(this, 19))
        return false
      }
      when (operator) {
        SearchOperator.EQUAL_TO -> {
          // The expected text goes through TextNormalizer with the same case flag before it is
          // compared with each matcher's value.
          val expected = TextNormalizer.normalize(JsonHelpers.asPrimitive(expectedValue).content(), caseSensitive)
          for (matcher in matchers) {
            when (filterType) {
              ArrayFilterType.ALL_OF -> if (matcher.value() != expected) return false
              ArrayFilterType.ANY_OF -> if (matcher.value() == expected) return true
              else -> {
                CompatUtils.unreachable()
                return false
              }
            }
          }
          // Reaching here means no item decided early: under ALL_OF every item matched, so true,
          // and under ANY_OF none did, so false. Items [a, b] with expected a give true for ANY_OF
          // at the first item and false for ALL_OF at the second.
          return filterType == ArrayFilterType.ALL_OF
        }
        // Same early-exit loop as EQUAL_TO, testing whether each item contains the expected text.
        SearchOperator.CONTAINS -> {
          val expected = TextNormalizer.normalize(JsonHelpers.asPrimitive(expectedValue).content(), caseSensitive)
          for (matcher in matchers) {
            when (filterType) {
              ArrayFilterType.ALL_OF -> if (!matcher.contains(expected)) return false
              ArrayFilterType.ANY_OF -> if (matcher.contains(expected)) return true
              else -> {
                CompatUtils.unreachable()
                return false
              }
            }
          }
          return filterType == ArrayFilterType.ALL_OF
        }
        // Same loop again, testing each item's prefix.
        SearchOperator.STARTS_WITH -> {
          val expected = TextNormalizer.normalize(JsonHelpers.asPrimitive(expectedValue).content(), caseSensitive)
          for (matcher in matchers) {
            when (filterType) {
              ArrayFilterType.ALL_OF -> if (!matcher.startsWith(expected)) return false
              ArrayFilterType.ANY_OF -> if (matcher.startsWith(expected)) return true
              else -> {
                CompatUtils.unreachable()
                return false
              }
            }
          }
          return filterType == ArrayFilterType.ALL_OF
        }
        // Same loop again, testing each item's suffix.
        SearchOperator.ENDS_WITH -> {
          val expected = TextNormalizer.normalize(JsonHelpers.asPrimitive(expectedValue).content(), caseSensitive)
          for (matcher in matchers) {
            when (filterType) {
              ArrayFilterType.ALL_OF -> if (!matcher.endsWith(expected)) return false
              ArrayFilterType.ANY_OF -> if (matcher.endsWith(expected)) return true
              else -> {
                CompatUtils.unreachable()
                return false
              }
            }
          }
          return filterType == ArrayFilterType.ALL_OF
        }
        // IN reads the filter value as an array of allowed values, normalized like the expected
        // text of the other operators, and tests each item's value for membership.
        SearchOperator.IN -> {
          val allowedValues = JsonHelpers.asArray(expectedValue).items.map {
            TextNormalizer.normalize(JsonHelpers.asPrimitive(it).content(), caseSensitive)
          }
          // An allowed item ends the loop with true under ANY_OF and a disallowed one ends it with
          // false under ALL_OF; allowed [x, y] against items [x, z] gives true for ANY_OF and
          // false for ALL_OF.
          for (matcher in matchers) {
            val contains = allowedValues.contains(matcher.value())
            if (contains) {
              if (filterType == ArrayFilterType.ANY_OF) {
                return true
              }
            } else {
              if (contains) {
                CompatUtils.unreachable()
                return false
              }
              if (filterType == ArrayFilterType.ALL_OF) {
                return false
              }
            }
          }
          return filterType == ArrayFilterType.ALL_OF
        }
        else -> {
          Logger8.log(EvaluatorLogMessage(this, 20))
          return false
        }
      }
    }
  }

  /**
   * Copies the rows that the query returns from TRIGGERED_CAMPAIGN_PATHS in the source database
   * into the same table of the target, turning each cursor row into an object with a mapper bound
   * to the source request and back into ContentValues with one bound to the target request.
   */
  override fun migrate(context: Context, sourceRequest: AdRequest, targetRequest: AdRequest, sourceDb: CrashDatabase, targetDb: CrashDatabase) {
    val sourceMapper = CampaignMapper(context, sourceRequest, 6)
    val targetMapper = CampaignMapper(context, targetRequest, 6)
    var cursor: Cursor? = null
    try {
      AbstractAndroidBackend.logSimple(targetRequest.logger(), 0, null, MigrationStepMessage(this, 15), 7)
      cursor = sourceDb.query("TRIGGERED_CAMPAIGN_PATHS", QueryArgs(TriggeredPathColumns.PROJECTION, null, null, 0, 60))
      // A null cursor or an empty result skips the loop; moveToFirst must succeed before the
      // do-while reads the first row, and moveToNext ends it after the last row.
      if (cursor != null && cursor.moveToFirst()) {
        do {
          val values = targetMapper.toContentValues(sourceMapper.fromCursor(cursor))
          targetDb.adapter.insert("TRIGGERED_CAMPAIGN_PATHS", values)
        } while (cursor.moveToNext())
      }
      AbstractAndroidBackend.logSimple(targetRequest.logger(), 0, null, MigrationStepMessage(this, 21), 7)
    } catch (e: Throwable) {
      try {
        AbstractAndroidBackend.logSimple(targetRequest.logger(), 1, e, MigrationLogMessage(this, 10), 4)
      } finally {
        // The finally closes the cursor even if logging throws; the normal path closes it after
        // the try, so each path closes it once.
        cursor?.close()
      }
      return
    }
    cursor?.close()
  }

  /**
   * Moves the indicator's left and right edges between the start and end tab bounds with offset as
   * the lerp fraction, keeping its current top and bottom; a null view yields an empty RectF, so
   * its edges count as 0.
   */
  fun updateIndicatorForOffset(tabLayout: TabLayout, startView: View?, endView: View?, offset: Float, indicator: Drawable) {
    val startBounds = AlignmentConstants.getViewBounds(tabLayout, startView)
    val endBounds = AlignmentConstants.getViewBounds(tabLayout, endView)
    indicator.setBounds(
      AnimationInterpolators.lerp(startBounds.left.toInt(), offset, endBounds.left.toInt()),
      indicator.bounds.top,
      AnimationInterpolators.lerp(startBounds.right.toInt(), offset, endBounds.right.toInt()),
      indicator.bounds.bottom
    )
  }

  override fun afterMigrate(request: AdRequest, sourceDb: CrashDatabase, targetDb: CrashDatabase) {
  }

  /**
   * The cast throws unless the resource holds a GifDrawable; asReadOnlyBuffer gives its own
   * position and limit over the decoder's raw data, so reading it for the byte copy does not move
   * the decoder's buffer position.
   */
  override fun transcode(resource: TypedValueSource, options: Options): TypedValueSource {
    val buffer = ((resource.get() as GifDrawable).a.b as GifFrameSource).decoder.rawData.asReadOnlyBuffer()
    return ByteArrayResource(FileUtil.toBytes(buffer))
  }

  companion object {

    /**
     * Shared instances for the kinds callers use; the six kind-6 fields are separate objects that
     * behave identically because behavior depends only on kind.
     */
    @JvmField
    val defaultHandler: AlignmentConstants = AlignmentConstants(0)

    @JvmField
    val handlerKind2: AlignmentConstants = AlignmentConstants(2)

    @JvmField
    val handlerKind3: AlignmentConstants = AlignmentConstants(3)

    @JvmField
    val handlerKind4: AlignmentConstants = AlignmentConstants(4)

    @JvmField
    val handlerKind5: AlignmentConstants = AlignmentConstants(5)

    @JvmField
    val handlerKind6: AlignmentConstants = AlignmentConstants(6)

    @JvmField
    val handlerKind6b: AlignmentConstants = AlignmentConstants(6)

    @JvmField
    val handlerKind6c: AlignmentConstants = AlignmentConstants(6)

    @JvmField
    val handlerKind6d: AlignmentConstants = AlignmentConstants(6)

    @JvmField
    val handlerKind6e: AlignmentConstants = AlignmentConstants(6)

    @JvmField
    val handlerKind6f: AlignmentConstants = AlignmentConstants(6)

    @JvmField
    val handlerKind7: AlignmentConstants = AlignmentConstants(7)

    @JvmField
    val handlerKind8: AlignmentConstants = AlignmentConstants(8)

    @JvmField
    val handlerKind9: AlignmentConstants = AlignmentConstants(9)

    @JvmField
    val handlerKind29: AlignmentConstants = AlignmentConstants(29)

    /**
     * Alignment points with the horizontal coordinate first and the vertical second, where -1 is
     * the left or top side, 0 the centre and 1 the right or bottom side, matching the field names.
     */
    @JvmField
    val topLeft: BiasPoint = BiasPoint(-1.0f, -1.0f)

    @JvmField
    val topCenter: BiasPoint = BiasPoint(0.0f, -1.0f)

    @JvmField
    val topRight: BiasPoint = BiasPoint(1.0f, -1.0f)

    @JvmField
    val centerLeft: BiasPoint = BiasPoint(-1.0f, 0.0f)

    @JvmField
    val centerOrigin: BiasPoint = BiasPoint(0.0f, 0.0f)

    @JvmField
    val centerRight: BiasPoint = BiasPoint(1.0f, 0.0f)

    @JvmField
    val bottomLeft: BiasPoint = BiasPoint(-1.0f, 1.0f)

    @JvmField
    val bottomCenter: BiasPoint = BiasPoint(0.0f, 1.0f)

    @JvmField
    val bottomRight: BiasPoint = BiasPoint(1.0f, 1.0f)

    /**
     * Single-axis biases using the same -1, 0 and 1 values.
     */
    @JvmField
    val negativeScale: HorizontalBias = HorizontalBias(-1.0f)

    @JvmField
    val zeroScale: HorizontalBias = HorizontalBias(0.0f)

    @JvmField
    val unitScale: HorizontalBias = HorizontalBias(1.0f)

    @JvmField
    val negativeRatio: VerticalBias = VerticalBias(-1.0f)

    @JvmField
    val zeroRatio: VerticalBias = VerticalBias(0.0f)

    @JvmField
    val unitRatio: VerticalBias = VerticalBias(1.0f)

    /**
     * Mutable and null at start; nothing in this class assigns it.
     */
    @JvmField
    var instance: AlignmentConstants? = null


    /**
     * When tabLayout.E is false and the view is a TabContentView, the result is a box of the
     * content size centred in the tab; otherwise it is the view's full bounds.
     */
    @JvmStatic
    fun getViewBounds(tabLayout: TabLayout, view: View?): RectF {
      // A missing view gives an empty rectangle at the origin, which updateIndicatorForOffset then
      // interpolates from or toward.
      if (view == null) {
        return RectF()
      }
      if (!tabLayout.E && view is TabContentView) {
        // Retrieve the content-width and the content-height
        val tabView = view
        val contentWidth = tabView.getContentWidth()
        val contentHeight = tabView.getContentHeight()
        val minWidth = DisplayUtils.dpToPx(tabView.getContext(), 24).toInt()
        // The width is at least 24 dp in pixels; if 24 dp is 48 px, content 30 px wide is widened
        // to 48.
        val tooltipWidth = if (contentWidth < minWidth) minWidth else contentWidth
        // Retrieve the bounds
        val left = tabView.getLeft()
        // The box is centred on the tab's midpoint using integer halves, so odd sizes lose a
        // pixel: cx 100 and width 49 give left 76 and right 124.
        val cx = (left + tabView.getRight()) / 2
        val top = tabView.getTop()
        val cy = (top + tabView.getBottom()) / 2
        val left2 = cx - tooltipWidth / 2
        val top2 = cy - contentHeight / 2
        val xw = contentHeight / 2
        val right2 = cx + tooltipWidth / 2
        val bottom2 = cy + xw
        return RectF(left2.toFloat(), top2.toFloat(), right2.toFloat(), bottom2.toFloat())
      }
      // Other views use their layout bounds, which are in the parent's coordinates.
      val left3 = view.getLeft().toFloat()
      val top3 = view.getTop().toFloat()
      val right3 = view.getRight().toFloat()
      val bottom3 = view.getBottom().toFloat()
      return RectF(left3, top3, right3, bottom3)
    }

    /**
     * Bit 1 of defaults replaces the level with 5 and bit 2 drops the throwable, so defaults 3
     * logs at level 5 with no throwable whatever was passed.
     */
    @JvmStatic
    fun logError(level: Int, throwable: Throwable?, message: Function0<*>, defaults: Int) {
      val resolvedLevel = if (defaults and 1 != 0) 5 else level
      val resolvedThrowable = if (defaults and 2 != 0) null else throwable
      val err = ErrorFormatter(11)
      PlatformLogLevel.describeLevel(LogLevelCodes.fromCode(resolvedLevel), resolvedThrowable, err, message)
    }

    /**
     * Parses [sign]YYYY-MM-DDTHH:MM:SS[.fraction] followed by Z or a signed offset into epoch
     * seconds and nanoseconds; each rejection returns a failure, converted with toInstant, that
     * carries the input and a message naming the problem.
     */
    @JvmStatic
    fun parseInstant(charSequence: CharSequence): Instant2 {
      if (charSequence.length == 0) {
        return InstantParseFailure(charSequence, "An empty string is not a valid Instant").toInstant()
      }
      var sign = charSequence[0]
      val yearStart: Int
      // Without a sign the year needs exactly 4 digits, '+' needs more than 4 and '-' allows 4 or
      // more; sign ' ' marks the unsigned case for the checks below.
      if (sign != '+' && sign != '-') {
        yearStart = 0
        sign = ' '
      } else {
        yearStart = 1
      }
      var year = 0
      var i = yearStart
      while (i < charSequence.length && charSequence[i] in '0'..'9') {
        year = (year * 10) + (charSequence[i].code - 48)
        i++
      }
      // At most 10 year digits are allowed, and a 10-digit year must start with 0 or 1, which
      // keeps the value within Int: +1999999999 passes these checks while +2000000000 fails.
      val yearDigits = i - yearStart
      if (yearDigits > 10) {
        val message = "Expected at most 10 digits for the year number, got " + yearDigits + " digits"
        return InstantParsing.failure(charSequence, message).toInstant()
      }
      if (yearDigits == 10 && charSequence[yearStart] >= '2') {
        val message = "Expected at most 9 digits for the year number or year 1000000000, got " + yearDigits + " digits"
        return InstantParsing.failure(charSequence, message).toInstant()
      }
      if (yearDigits < 4) {
        val message = "The year number must be padded to 4 digits, got " + yearDigits + " digits"
        return InstantParsing.failure(charSequence, message).toInstant()
      }
      if (sign == '+' && yearDigits == 4) {
        val message = "The '+' sign at the start is only valid for year numbers longer than 4 digits"
        return InstantParsing.failure(charSequence, message).toInstant()
      }
      if (sign == ' ' && yearDigits != 4) {
        val message = "A '+' or '-' sign is required for year numbers longer than 4 digits"
        return InstantParsing.failure(charSequence, message).toInstant()
      }
      if (sign == '-') {
        year = -year
      }
      // The fixed part -MM-DDTHH:MM:SS takes 15 characters after the year, and one more is needed
      // for the dot or offset, so i + 16 is both the shortest valid length and the index of the
      // first fraction digit.
      val fractionStart = i + 16
      if (charSequence.length < fractionStart) {
        val message = "The input string is too short"
        return InstantParsing.failure(charSequence, message).toInstant()
      }
      // Separators are checked at fixed offsets from the end of the year, then the positions
      // listed in DATE_TIME_DIGIT_POSITIONS must hold digits, so twoDigitsAt below reads only
      // verified characters.
      var check = InstantParsing.expectCharAt(charSequence, "'-'", i, CharCondition(15))
      if (check != null) {
        return check.toInstant()
      }
      check = InstantParsing.expectCharAt(charSequence, "'-'", i + 3, CharCondition(16))
      if (check != null) {
        return check.toInstant()
      }
      check = InstantParsing.expectCharAt(charSequence, "'T' or 't'", i + 6, CharCondition(17))
      if (check != null) {
        return check.toInstant()
      }
      check = InstantParsing.expectCharAt(charSequence, "':'", i + 9, CharCondition(18))
      if (check != null) {
        return check.toInstant()
      }
      check = InstantParsing.expectCharAt(charSequence, "':'", i + 12, CharCondition(19))
      if (check != null) {
        return check.toInstant()
      }
      for (index in 0 until 10) {
        check = InstantParsing.expectCharAt(charSequence, "an ASCII digit", InstantParsing.DATE_TIME_DIGIT_POSITIONS[index] + i, CharCondition(20))
        if (check != null) {
          return check.toInstant()
        }
      }
      // With an unsigned 4-digit year i is 4, so month is read at index 5, day at 8, hour at 11,
      // minute at 14 and second at 17.
      val month = InstantParsing.twoDigitsAt(i + 1, charSequence)
      val day = InstantParsing.twoDigitsAt(i + 4, charSequence)
      val hour = InstantParsing.twoDigitsAt(i + 7, charSequence)
      val minute = InstantParsing.twoDigitsAt(i + 10, charSequence)
      val second = InstantParsing.twoDigitsAt(i + 13, charSequence)
      i += 15
      val nanos: Int
      // Index i + 15 holds either the '.' that starts a fraction or the first character of the
      // offset.
      if (charSequence[i] == '.') {
        i = fractionStart
        var fraction = 0
        while (i < charSequence.length && charSequence[i] in '0'..'9') {
          fraction = (fraction * 10) + (charSequence[i].code - 48)
          i++
        }
        val fractionDigits = i - fractionStart
        // 1 to 9 fraction digits are scaled to nanoseconds by the FRACTION_MULTIPLIERS entry at 9
        // minus the digit count, so a single digit uses index 8 and nine digits use index 0.
        if (1 > fractionDigits || fractionDigits >= 10) {
          val message = "1..9 digits are supported for the fraction of the second, got " + fractionDigits + " digits"
          return InstantParsing.failure(charSequence, message).toInstant()
        }
        nanos = fraction * InstantParsing.FRACTION_MULTIPLIERS[9 - fractionDigits]
      } else {
        nanos = 0
      }
      if (i >= charSequence.length) {
        val message = "The UTC offset at the end of the string is missing"
        return InstantParsing.failure(charSequence, message).toInstant()
      }
      val offsetSign = charSequence[i]
      val offsetSeconds: Int
      // A signed offset is 3, 6 or 9 characters long (sign plus hours, then optional minutes and
      // seconds); colons and digits are checked only at the listed positions that fall inside the
      // string.
      if (offsetSign == '+' || offsetSign == '-') {
        val offsetLength = charSequence.length - i
        if (offsetLength > 9) {
          val message = "The UTC offset string \"" + InstantParsing.truncateForMessage(16, charSequence.subSequence(i, charSequence.length).toString()) + "\" is too long"
          return InstantParsing.failure(charSequence, message).toInstant()
        }
        if (offsetLength % 3 != 0) {
          val message = "Invalid UTC offset string \"" + charSequence.subSequence(i, charSequence.length).toString() + "\""
          return InstantParsing.failure(charSequence, message).toInstant()
        }
        for (k in 0 until 2) {
          val index = i + InstantParsing.OFFSET_COLON_POSITIONS[k]
          if (index >= charSequence.length) {
            break
          }
          if (charSequence[index] != ':') {
            val message = "Expected ':' at index " + index + ", got '" + charSequence[index] + '\''
            return InstantParsing.failure(charSequence, message).toInstant()
          }
        }
        for (k in 0 until 6) {
          val index = InstantParsing.OFFSET_DIGIT_POSITIONS[k] + i
          if (index >= charSequence.length) {
            break
          }
          if (charSequence[index] !in '0'..'9') {
            val message = "Expected an ASCII digit at index " + index + ", got '" + charSequence[index] + '\''
            return InstantParsing.failure(charSequence, message).toInstant()
          }
        }
        val offsetHours = InstantParsing.twoDigitsAt(i + 1, charSequence)
        val offsetMinutes = if (offsetLength > 3) InstantParsing.twoDigitsAt(i + 4, charSequence) else 0
        val offsetSecondsOfMinute = if (offsetLength > 6) InstantParsing.twoDigitsAt(i + 7, charSequence) else 0
        if (offsetMinutes > 59) {
          val message = "Expected offset-minute-of-hour in 0..59, got " + offsetMinutes
          return InstantParsing.failure(charSequence, message).toInstant()
        }
        if (offsetSecondsOfMinute > 59) {
          val message = "Expected offset-second-of-minute in 0..59, got " + offsetSecondsOfMinute
          return InstantParsing.failure(charSequence, message).toInstant()
        }
        // Hours up to 17 pass with any valid minutes and seconds, hour 18 only as exactly
        // 18:00:00, so +18:00 is accepted, +18:00:01 and +19:00 are rejected.
        if (offsetHours > 17 && (offsetHours != 18 || offsetMinutes != 0 || offsetSecondsOfMinute != 0)) {
          val message = "Expected an offset in -18:00..+18:00, got " + charSequence.subSequence(i, charSequence.length).toString()
          return InstantParsing.failure(charSequence, message).toInstant()
        }
        // Hours, minutes and seconds are combined through multiplyAdd, and the product with -1
        // gives a '-' offset its sign.
        offsetSeconds = IntArithmetic.multiplyAdd(offsetMinutes, 60, offsetHours * 3600, offsetSecondsOfMinute) * (if (offsetSign == '-') -1 else 1)
      } else {
        // Only Z or z may mark UTC without a sign, and it must end the string; for signed offsets
        // the length checks above already reject trailing text.
        if (offsetSign != 'Z' && offsetSign != 'z') {
          val message = "Expected the UTC offset at position " + i + ", got '" + offsetSign + "'"
          return InstantParsing.failure(charSequence, message).toInstant()
        }
        i++
        if (charSequence.length != i) {
          val message = "Extra text after the instant at position " + i
          return InstantParsing.failure(charSequence, message).toInstant()
        }
        offsetSeconds = 0
      }
      // Day limits depend on the month and, for February, on the Gregorian leap rule: divisible by
      // 4 and not by 100 unless by 400, so year 1900 allows 28 days and year 2000 allows 29.
      if (1 <= month && month < 13) {
        if (1 <= day) {
          val isLeapYear = (year and 3) == 0 && (year % 100 != 0 || year % 400 == 0)
          val daysInMonth = if (month != 2) {
            if (month != 4 && month != 6 && month != 9 && month != 11) 31 else 30
          } else {
            if (isLeapYear) 29 else 28
          }
          if (day <= daysInMonth) {
            if (hour > 23) {
              val message = "Expected hour in 0..23, got " + hour
              return InstantParsing.failure(charSequence, message).toInstant()
            }
            if (minute > 59) {
              val message = "Expected minute-of-hour in 0..59, got " + minute
              return InstantParsing.failure(charSequence, message).toInstant()
            }
            if (second > 59) {
              val message = "Expected second-of-minute in 0..59, got " + second
              return InstantParsing.failure(charSequence, message).toInstant()
            }
            // Days from year 0 to the start of the given year
            val yearLong = year.toLong()
            // For non-negative years the ceiling divisions count leap years before the year, year
            // 0 included; year 4 gives 1 + (1 - 1) + 1460 = 1461, which is 366 + 3 × 365.
            val yearDays = 365L * yearLong
            val daysBeforeYear = if (yearLong >= 0L) {
              (yearLong + 399L) / 400L + ((yearLong + 3L) / 4L - (yearLong + 99L) / 100L) + yearDays
            } else {
              yearDays - (yearLong / -400L + (yearLong / -4L - yearLong / -100L))
            }
            // (month × 367 - 362) / 12 counts days before the month as if February had 30 days,
            // and the step below removes the excess: month 3 gives 739 / 12 = 61, minus 2 in a
            // common year is 59 = 31 + 28.
            var epochDay = daysBeforeYear + (month * 367 - 362) / 12 + (day - 1)
            if (month > 2) {
              epochDay = if (isLeapYear) epochDay - 1L else epochDay - 2L
            }
            // 719528 days lie between year 0 and 1970-01-01
            val epochSeconds = (epochDay - 719528L) * 86400L + IntArithmetic.multiplyAdd(minute, 60, hour * 3600, second) - offsetSeconds
            // The offset is subtracted because local time minus the offset is UTC: 10:00 at +02:00
            // is 08:00 UTC, 7200 seconds earlier.
            return InstantParseSuccess(epochSeconds, nanos).toInstant()
          }
        }
        val message = "Expected a valid day-of-month for month " + month + " of year " + year + ", got " + day
        return InstantParsing.failure(charSequence, message).toInstant()
      }
      val message = "Expected a month number in 1..12, got " + month
      return InstantParsing.failure(charSequence, message).toInstant()
    }

    /**
     * Folds a nanosecond adjustment of either sign into whole seconds and clamps to Instant2.MIN
     * or MAX on Long overflow or outside the supported range; (10, -1) gives 9 seconds and
     * 999999999 nanoseconds.
     */
    @JvmStatic
    fun ofEpochSecondNanos(epochSeconds: Long, nanoAdjustment: Long): Instant2 {
      // Floor division of the nanoseconds into whole seconds
      var extraSeconds = nanoAdjustment / 1000000000L
      // Division truncates toward zero, so a negative adjustment that is not a whole second is
      // pulled down by one: -1500000000 gives -1, then -2.
      if ((nanoAdjustment xor 1000000000L) < 0L && extraSeconds * 1000000000L != nanoAdjustment) {
        extraSeconds--
      }
      val totalSeconds = epochSeconds + extraSeconds
      // The addition overflowed when the sum's sign differs from epochSeconds while both addends
      // share a sign; the result then saturates toward the side of epochSeconds.
      if ((epochSeconds xor totalSeconds) < 0L && (extraSeconds xor epochSeconds) >= 0L) {
        return if (epochSeconds > 0L) Instant2.MAX else Instant2.MIN
      }
      // Sums that fit in Long but lie outside these limits clamp as well.
      if (totalSeconds < -31557014167219200L) {
        return Instant2.MIN
      }
      if (totalSeconds > 31556889864403199L) {
        return Instant2.MAX
      }
      // Floor modulo keeps the nanosecond part non-negative
      val remainder = nanoAdjustment % 1000000000L
      // The masked term adds 1000000000 only when the remainder is nonzero and negative: -1
      // becomes 999999999 and 0 stays 0, matching the floor division above.
      return Instant2(totalSeconds, (remainder + (((remainder xor 1000000000L) and (-remainder or remainder)) shr 63 and 1000000000L)).toInt())
    }

    /**
     * True only when enabled, the SDK level is 29 through 32 and the error code is 1, 2 or 6; code
     * 6 on SDK 33 gives false.
     */
    @JvmStatic
    fun isResumeEligible(errorCode: Int, enabled: Boolean): Boolean {
      if (enabled) {
        val sdk = Build.VERSION.SDK_INT
        if (29 <= sdk && sdk < 33) {
          if (errorCode == 1 || errorCode == 2 || errorCode == 6) {
            return true
          }
        }
      }
      return false
    }

    /**
     * Decides whether to attempt again after errorCode: elapsed is first checked against a time
     * limit, and then the code selects a rule that may depend on attemptCount, singleAttemptOnly
     * or the SDK level.
     */
    @JvmStatic
    fun shouldRetry(
      errorCode: Int,
      attemptCount: Int,
      elapsed: Long,
      singleAttemptOnly: Boolean,
      activeResumeEnabled: Boolean,
      timeout: DurationNs?
    ): Boolean {
      val isResumeEligible: Boolean = this.isResumeEligible(errorCode, activeResumeEnabled)
      if (isResumeEligible) {
        Log.d("CXCP", "shouldRetry: Active resume mode is activated")
      }
      // The given timeout only applies when it is shorter than the default limit
      var limit: Long
      // Resume mode uses a default limit 180 times the normal one.
      if (!isResumeEligible) {
        limit = 10000000000L
        if (timeout != null) {
          val value = timeout.value
          if (DurationNs.compare(10000000000L, value) != -1) {
            limit = value
          }
        }
      } else {
        limit = 1800000000000L
        if (timeout != null) {
          val value = timeout.value
          if (DurationNs.compare(1800000000000L, value) != -1) {
            limit = value
          }
        }
      }
      var result = true
      // Past the limit nothing is retried. Within it, codes 0, 8 and 11 allow only attemptCount of
      // at most 1; code 1 allows any count from SDK 29 on; codes 2 and 4 to 7 always allow; code 3
      // limits to one attempt only when singleAttemptOnly is set; code 10 never retries, and other
      // codes such as 9 are logged as unexpected and refused.
      if (DurationNs.compare(elapsed, limit) <= 0) {
        if (errorCode != 0) {
          if (errorCode != 1) {
            if (errorCode != 2) {
              if (errorCode != 3) {
                if (errorCode != 4 && errorCode != 5 && errorCode != 6 && errorCode != 7) {
                  if (errorCode != 8) {
                    if (errorCode == 10) {
                      return false
                    }
                    if (errorCode == 11) {
                      result = attemptCount <= 1
                    } else {
                      Log.e("CXCP", "Unexpected CameraError: " + CameraErrors.INSTANCE)
                      return false
                    }
                  } else {
                    result = attemptCount <= 1
                  }
                }
              } else {
                result = !singleAttemptOnly || attemptCount <= 1
              }
            } else {
              result = true
            }
          } else {
            result = Build.VERSION.SDK_INT >= 29 || attemptCount <= 1
          }
        } else {
          result = attemptCount <= 1
        }
      } else {
        result = false
      }
      return result
    }
  }
}
