/*
 * Implements many unrelated callback interfaces in one class. The constructor's kind value changes
 * behavior only in createComponentFactory and toString; every other override acts the same for all
 * kinds. The companion builds camera2 OutputConfiguration objects, checking the API level for each
 * option and returning null when a requirement fails. Other members feed asset file descriptors to
 * media readers, clamp the current time into an instant, size and write attribute values in two
 * matching passes, and evaluate date filter conditions.
 */
package unnamed

import android.content.res.AssetFileDescriptor
import android.graphics.SurfaceTexture
import android.hardware.camera2.params.OutputConfiguration
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.SurfaceHolder
import com.google.firebase.perf.config.RemoteConfigManager
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Arrays
import okhttp3.ResponseBody

class MixedRoleHandler(val kind: Int) : Provider,
    Builder, SizedAtom, Copier, Processor, Transformer,
    Reader, ContentCheck, Writer,
    Scheduler, Sizer, ExtractorOutput, Closer,
    Checker, Lookup, FlagSource {
    /**
     * Shared instances for each kind. variant1 also serves as the element handler for nested array
     * values in computeSerializedSize and writeValue.
     */
    companion object {
        val variant1 = MixedRoleHandler(1)
        val variant2 = MixedRoleHandler(2)
        val variant3 = MixedRoleHandler(3)
        val variant4 = MixedRoleHandler(4)
        val variant5 = MixedRoleHandler(5)
        val variant6 = MixedRoleHandler(6)
        val variant7 = MixedRoleHandler(7)
        val variant8 = MixedRoleHandler(8)
        val variant9 = MixedRoleHandler(9)
        val variant29 = MixedRoleHandler(29)


        /**
         * Returns a wrapped OutputConfiguration or null. configType chooses the base object, and
         * then each optional setting is applied behind a check for the API level it needs.
         */
        fun createOutputConfiguration(
            surface: Surface?,
            outputFormat: Int? = null,
            configType: MultiHandler = MultiHandler.surface,
            mirrorMode: MirrorMode?,
            dynamicRangeProfile: DynamicRangeProfile?,
            sensorPixelMode: SensorPixelMode?,
            sensorPixelModesUsed: List<*>,
            size: Size?,
            surfaceSharing: Boolean = false,
            surfaceGroupId: Int = -1,
            physicalCameraId: String?,
        ): OutputConfigurationWrapper? {
            // formatOnly takes this branch only on API 35 and above. Below that it falls through
            // to the deferred branch, where its when reaches the unsupported case and null is
            // returned.
            val outputConfig: OutputConfiguration = if (
                configType == MultiHandler.formatOnly
                && Build.VERSION.SDK_INT >= 35
            ) {
                // Here and below, each failed requirement calls a fail helper and then returns
                // null from the whole function.
                val requiredFormat: Int = outputFormat ?: run {
                    FailureThrower.fail("Required value was null.")
                    return null
                }
                val requiredSize: Size = size ?: run {
                    FailureThrower.fail("Required value was null.")
                    return null
                }
                val outputConfiguration = FormatOutputConfigurations.create(requiredFormat, requiredSize)
                outputConfiguration
            } else if (configType == MultiHandler.surface) {
                val requiredSurface: Surface = surface ?: run {
                    FailureThrower.fail("non-null surface!")
                    return null
                }
                
                try {
                    // The default -1 selects the ungrouped create; any other id creates the
                    // configuration in that surface group.
                    if (surfaceGroupId != -1) {
                        OutputConfigurations.prepare()
                        OutputConfigurations.createInGroup(surfaceGroupId, requiredSurface)
                    } else {
                        OutputConfigurations.prepare()
                        OutputConfigurations.create(requiredSurface)
                    }
                } catch(caughtException: Throwable) {
                    // Any Throwable from creation is logged under the CXCP tag and turned into a
                    // null result instead of being propagated.
                    Log.w(
                        "CXCP", 
                        "Failed to create an OutputConfiguration for $requiredSurface!",
                        caughtException
                    )
                    return null
                }
            } else {
                // Deferred configurations need API 26 and an explicit size; the class chosen below
                // names the kind of consumer.
                if (Build.VERSION.SDK_INT < 26) {
                     FailureThrower.fail(
                         "Deferred OutputConfigurations are not supported on API " + 
                         Build.VERSION.SDK_INT + " (requires API 26)"
                     )
                    return null
                }
                
                val requiredSize = size ?: run {
                    FailureThrower.fail(
                        "Size must defined when creating a deferred OutputConfiguration."
                    )
                    return null
                }
                
                // surfaceTexture and surfaceHolder work from API 26; mediaCodec and mediaRecorder
                // also require API 35.
                val deferredType: Class<*> = when {
                    configType == MultiHandler.surfaceTexture -> {
                        SurfaceTexture::class.java
                    }
                    configType == MultiHandler.surfaceHolder -> {
                        SurfaceHolder::class.java
                    }
                    configType == MultiHandler.mediaCodec -> {
                        if (Build.VERSION.SDK_INT < 35) {
                            FailureThrower.fail(
                                "OutputType.MEDIA_CODEC requires API 35 or higher."
                            )
                            return null
                        }
                        MediaCodec::class.java
                    }
                    configType == MultiHandler.mediaRecorder -> {
                        if (Build.VERSION.SDK_INT < 35) {
                            FailureThrower.fail(
                                "OutputType.MEDIA_RECORDER requires API 35 or higher."
                            )
                            return null
                        }
                        MediaRecorder::class.java
                    }
                    else -> {
                        Logger4.fail(configType, "Unsupported OutputType: ")
                        return null
                    }
                }
                DeferredOutputConfigurations.create(requiredSize, deferredType)
            }

            // Below API 24 sharing fails. On API 24 and 25 the check passes but nothing is
            // enabled, because the enabling call is guarded for API 26.
            if (surfaceSharing) {
                if (Build.VERSION.SDK_INT < 24) {
                    AutofillUtils.fail(
                        "surfaceSharing is not supported on API " +
                        Build.VERSION.SDK_INT + " (requires API 24)"
                    )
                    return null
                }
                if (Build.VERSION.SDK_INT >= 26) {
                    AndroidUtils2.enableSurfaceSharing(outputConfig)
                }
            }

            // A physical camera id requires API 28; once the first check passes, the inner check
            // is always true.
            physicalCameraId?.let { id ->
                if (Build.VERSION.SDK_INT < 28) {
                    AutofillUtils.fail(
                        "physicalCameraId is not supported on API " +
                        Build.VERSION.SDK_INT + " (requires API 28)"
                    )
                    return null
                }
                if (Build.VERSION.SDK_INT >= 28) {
                    OutputConfigurationApi28.setPhysicalCameraId(outputConfig, id)
                }
            }

            mirrorMode?.let { mode ->
                val rawMode = mode.value
                // On API 33 and above the mode is applied. Older levels only warn when the mode is
                // non-zero, so the default 0 passes silently.
                if (Build.VERSION.SDK_INT >= 33) {
                    OutputConfigurationApi33.setMirrorMode(outputConfig, rawMode)
                } else if (rawMode != 0) {
                    Log.w(
                        "CXCP", 
                        "Cannot set mirrorMode to a non-default value on API " +
                        Build.VERSION.SDK_INT + ". This may result in unexpected behavior. " +
                        "Requested " + MirrorMode.valueToString(rawMode)
                    )
                }
            }

            dynamicRangeProfile?.let { profile ->
                val rawProfile = profile.value
                if (Build.VERSION.SDK_INT >= 33) {
                    OutputConfigurationApi33.setDynamicRangeProfile(outputConfig, rawProfile)
                } else if (rawProfile != 1L) {
                     Log.w(
                         "CXCP", 
                         "Cannot set dynamicRangeProfile to a non-default value on API " +
                         Build.VERSION.SDK_INT + ". This may result in unexpected behavior. " +
                         "Requested " + DynamicRangeProfile.valueToString(rawProfile)
                     )
                }
            }

            sensorPixelMode?.let { pixelMode ->
                val rawMode = pixelMode.value
                // Below API 33 a sensor pixel mode is dropped without a warning, unlike mirror
                // mode and dynamic range.
                if (Build.VERSION.SDK_INT >= 33) {
                    OutputConfigurationApi33.setSensorPixelMode(outputConfig, rawMode)
                }
            }
            
            if (sensorPixelModesUsed.isNotEmpty()) {
                // Below API 31 the requested modes are only logged.
                if (Build.VERSION.SDK_INT < 31) {
                     Log.w(
                         "CXCP", 
                         "Cannot add sensorPixelModeUsed value on API " +
                         Build.VERSION.SDK_INT + ". This may result in unexpected behavior. " +
                         "Requested " + sensorPixelModesUsed
                     )
                } else {
                    val iterator = sensorPixelModesUsed.iterator()
                    if (iterator.hasNext()) {
                        throw IteratorErrors.unexpectedElement(iterator)
                    }
                }
            }

            // Finalization runs only on API 28 and above, after all settings are applied.
            if (Build.VERSION.SDK_INT >= 28) {
                OutputConfigurationApi28.finish(outputConfig)
            }
            return OutputConfigurationWrapper(outputConfig)
        }
    }

    /**
     * Kind 12 gets a no-op loader; every other kind delegates to a loader built for Uri to
     * AssetFileDescriptor.
     */
    override fun createComponentFactory(ctx: Request3): hy7 = when (this.kind.toLong()) {
        12L -> NoOpLoader(1)
        else -> DelegatingLoader(ctx.build(Uri::class.java, AssetFileDescriptor::class.java), 0)
    }

    @Throws(IOException::class)
    override fun setExtractorSource(
        extractor: MediaExtractor,
        source: Any
    ) {
        // Passing the start offset and length makes the extractor read only the asset's slice of
        // the underlying file, not the whole file.
        val afd = source as AssetFileDescriptor
        extractor.setDataSource(
            afd.fileDescriptor, 
            afd.startOffset, 
            afd.length
        )
    }
    override fun currentInstant(): Instant2  {
        var epochSecond: Long
        var nanoAdjustment: Int
        val milliTime = System.currentTimeMillis()
        // floor division and modulo, so negative times round toward the past
        var floorDiv = milliTime / 1000L
        var floorMod = milliTime % 1000L
        // Example: -1500 ms gives a quotient of -1 and a remainder of -500. These are corrected to
        // -2 s plus 500 ms, which is 500,000,000 nanoseconds.
        if (floorMod < 0) {
            floorMod += 1000L
            floorDiv--
        }
        nanoAdjustment = (floorMod * 1000000L).toInt()
        epochSecond = floorDiv
        // Seconds outside the accepted range clamp to MIN or MAX instead of building an instant.
        if (epochSecond < -31557014167219200L) {
            return Instant2.MIN
        } else if (epochSecond > 31556889864403199L) {
            return Instant2.MAX
        } else {
            return MultiHandler.ofEpochSecondNanos(epochSecond, nanoAdjustment)
        }
    }

    override fun resetLastEnqueueTime(database: SupportSql) {
        // Only rows whose last_enqueue_time is exactly 0 change to -1; all other values stay as
        // they are.
        database.execSql("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0")
    }

    override fun combineHash(
        holder: MapperHolder,
        offset: Int
    ): Long {
        // The state is cast to ValueMapper, so any other state type throws ClassCastException.
        val text = (holder.state as ValueMapper).value.annotated.text
        val rangeStart = TextLineUtils.rangeStart(text, offset)
        val rangeEnd = TextLineUtils.rangeEnd(offset, text)
        // Both ends of the range around offset are packed into a single Long.
        return CustomTabsUtils.pack(rangeStart, rangeEnd)
    }

    override fun notifyPictureSaved(
        path: String
    ) {
        // When no listener is registered, the saved file is ignored.
        PictureCallbacks.listener?.onPictureSaved(File(path))
   }

   /**
    * This secondary constructor ignores factory and always uses kind 17.
    */
   constructor(factory: Request3) : this(17)

   fun areClassesPresent(classNames: Array<String>): Boolean {
        try {
            // With initialize set to false, each class loads without running its static
            // initializers. The first missing class ends the loop, and an empty array returns
            // true.
            for (className in classNames) {
                Class.forName(
                    className,
                    false,
                    MixedRoleHandler::class.java.classLoader
                )
            }
            return true
        } catch (throwable: Throwable) {
            val logMessageProducer = SwitchableFunction0(
                18,
                this,
                classNames
            )
            val exceptionTracker = ErrorFormatter(
                11
            )

            BackgroundStyler.log(
                LogLevelCodes.fromCode(1),
                null,
                exceptionTracker,
                logMessageProducer
            )
            
            return false
        }
    }


    override fun get(): Any {
        val configManager = RemoteConfigManager.getInstance()
        ProvisionChecks.requireProvided(configManager)
        return configManager
    }

    override fun copyRange(
        bytes: ByteArray,
        numBytes: Int,
        capacity: Int
    ): ByteArray {
        // Copies capacity bytes starting at index numBytes. For a 10-byte array, numBytes 2 and
        // capacity 4 give indices 2 to 5. A range past the end is padded with zeros, and a start
        // beyond the array size throws.
        return Arrays.copyOfRange(
            bytes,
            numBytes,
            capacity + numBytes
        )
    }

    override fun noOp(){}

    /**
     * First of two passes. Sizes are recorded here and read back by writeValue, so both passes
     * must visit values in the same order.
     */
    override fun computeSerializedSize(
        expected: Any,
        writer: MarshalContext
    ): Int {
        // Every branch casts value to the type that its tag names, so a mismatched value throws
        // ClassCastException.
        val expectedAny = expected as AttributeValue
        
        when (expectedAny.type) {
            ValueType.STRING -> {
                val value = expectedAny.value as String
                return FieldSizes.sizeOfString(AnyValueFields.stringValue, value, writer)
            }
            ValueType.BOOLEAN -> {
                val value = expectedAny.value as Boolean
                // A bool is encoded as one byte after its tag.
                return AnyValueFields.boolValue.tagSize + 1
            }
            ValueType.LONG -> {
                val value = expectedAny.value as Long
                return AnyValueFields.intValue.tagSize + VarintSizes.sizeOfInt64(value)
            }
            ValueType.DOUBLE -> {
                val value = expectedAny.value as Double
                // A double always takes eight bytes after its tag.
                return AnyValueFields.doubleValue.tagSize + 8
            }
            ValueType.ARRAY -> {
                val value = expectedAny.value as List<*>
                // Reserves a slot before sizing the nested values, so the slot order matches the
                // order in which writeValue calls nextSize.
                val sizeTag = writer.addSize()
                val dataSize = FieldSizes.sizeOfRepeatedMessage(ArrayValueFields.values, value, variant1, writer)
                // The total counts the tag, the length prefix and the nested bytes; only the
                // nested size is stored in the slot.
                val totalLength = AnyValueFields.arrayValue.tagSize + VarintSizes.sizeOfUInt32(dataSize) + dataSize
                writer.sizes[sizeTag] = dataSize
                return totalLength
            }
            ValueType.KEY_VALUE_LIST -> {
                val value = expectedAny.value as List<*>
                val sizeTag = writer.addSize()
                val dataSize = FieldSizes.sizeOfRepeatedMessage(KeyValueListFields.values, value, KeyValueHandler.instance, writer)
                val totalLength = AnyValueFields.kvlistValue.tagSize + VarintSizes.sizeOfUInt32(dataSize) + dataSize
                writer.sizes[sizeTag] = dataSize
                return totalLength
            }
            ValueType.BYTES -> {
                // Reading the buffer advances its position, so the bytes are copied once here and
                // stored with addData for writeValue to fetch.
                val buffer = expectedAny.value as ByteBuffer
                val len = buffer.remaining()
                val bytes = ByteArray(len)
                buffer.get(bytes)
                writer.addData(bytes)
                return AnyValueFields.bytesValue.tagSize + VarintSizes.sizeOfUInt32(len) + len
            }
            else -> {
                // Unknown types fail; 0 is returned only if the helper returns.
                ThrowUtils.fail("Unsupported value type.")
                return 0
            }
        }
    }

    override fun newWriter(
        first: Int,
        last: Int
    ): SampleOutput  {
        // Every call returns a new DiscardingOutput, whatever first and last are.
        return DiscardingOutput()
    }

    override fun closeResponse(response: Any): Any? {
        val body = response as ResponseBody
        // Closing the OkHttp body frees its connection resources; null is the only result.
        body.close()
        return null
    }

    /**
     * Second pass, matching computeSerializedSize type by type.
     */
    override fun writeValue(
        writer: ProtoWriter,
        expected: Any,
        context: MarshalContext
    ) {
        val expectedAny = expected as AttributeValue

        when (expectedAny.type) {
            ValueType.STRING -> {
                val value = expectedAny.value as String
                writer.writeString(AnyValueFields.stringValue, value, context)
            }
            ValueType.BOOLEAN -> {
                val value = expectedAny.value as Boolean
                writer.writeBool(AnyValueFields.boolValue, value)
            }
            ValueType.LONG -> {
                val value = expectedAny.value as Long
                writer.writeInt64(AnyValueFields.intValue, value)
            }
            ValueType.DOUBLE -> {
                val value = expectedAny.value as Double
                writer.writeDouble(AnyValueFields.doubleValue, value)
            }
            ValueType.ARRAY -> {
                val value = expectedAny.value as List<*>
                // nextSize() takes the length that the sizing pass stored for this nested message.
                writer.writeStartMessage(AnyValueFields.arrayValue, context.nextSize())
                writer.writeRepeatedMessage(ArrayValueFields.values, value, variant1, context)
                writer.writeEndMessage()
            }
            ValueType.KEY_VALUE_LIST -> {
                val value = expectedAny.value as List<*>
                writer.writeStartMessage(AnyValueFields.kvlistValue, context.nextSize())
                writer.writeRepeatedMessage(KeyValueListFields.values, value, KeyValueHandler.instance, context)
                writer.writeEndMessage()
            }
            ValueType.BYTES -> {
                val value = expectedAny.value as ByteBuffer
                // The bytes come from the data saved during sizing, not from the buffer, which was
                // already read there.
                val bytes = context.getData(ByteArray::class.java) as ByteArray
                writer.writeBytes(AnyValueFields.bytesValue, bytes)
            }
            else -> {
                ThrowUtils.fail("Unsupported value type.")
            }
        }
    }

    /**
     * Evaluates one date filter. The tested value is parsed as an absolute date and the
     * condition's values with the condition's own date mode, and comparisons use calendar dates,
     * not times.
     */
    override fun accepts(cond: FilterConfig, value: em6): Boolean {
        Logger8.log(PredicateLambda3(this, value, 1))

        val dateMode = cond.dateMode
        val operator = cond.operator

        // Without a date mode, nothing matches.
        if (dateMode == null) {
            Logger8.log(LazyInitializer2(this, 21))
            return false
        }

        val mainDate = ParsedDate(ElementText.primitive(value).content(), DateMode.ABSOLUTE)
        val right = cond.startValue

        // With no start value, only TODAY and EXISTS can match; TODAY compares against now in the
        // current time zone.
        if (right == null) {
            when (operator) {
                FilterOperator.TODAY -> {
                     val nowDate = DateTimeConversions.toDateTime(
                         ClockHolder.clock.currentInstant(),
                         TimeZones.current()
                     )
                     
                     return mainDate.toDateTime().date() == nowDate.date()
                }
                FilterOperator.EXISTS -> {
                     return true
                }

                else -> return false
            }
        }
        
        val compareDate = ParsedDate(ElementText.primitive(right).content(), dateMode).toDateTime()

        return when (operator) {
            // BEFORE and AFTER compare date values strictly, so the same day matches neither.
            FilterOperator.BEFORE -> {
                mainDate.toDateTime().date().value.compareTo(compareDate.date().value) < 0
            }
            FilterOperator.AFTER -> {
                mainDate.toDateTime().date().value.compareTo(compareDate.date().value) > 0
            }
            FilterOperator.ON -> {
                mainDate.toDateTime().date() == compareDate.date()
            }
            FilterOperator.BETWEEN -> {
                // BETWEEN needs an end value; without one it logs and returns false.
                val rightForRange = cond.endValue ?: run {
                    Logger8.log(LazyInitializer2(this, 22))
                    return false
                }

                mainDate.isBetween(
                    compareDate,
                    ParsedDate(ElementText.primitive(rightForRange).content(), dateMode).toDateTime()
                )
            }
            // IN_THE_LAST spans from the condition date to now, and IN_THE_NEXT spans from now to
            // the condition date.
            FilterOperator.IN_THE_LAST -> {
                val nowDate = DateTimeConversions.toDateTime(
                    ClockHolder.clock.currentInstant(),
                    TimeZones.current()
                )
                mainDate.isBetween(
                    compareDate,
                    nowDate
                )
            }
            FilterOperator.IN_THE_NEXT -> {
                val nowDate = DateTimeConversions.toDateTime(
                    ClockHolder.clock.currentInstant(),
                    TimeZones.current()
                )
                mainDate.isBetween(nowDate, compareDate)
            }
            else -> {
                // Any other operator never matches.
                Logger8.log(LazyInitializer2(this, 23))
                false
            }
        }
    }

    override fun process(
        container: FragmentBinding
    ): Any  {
        // Both components are fetched by class from the binding and combined into one result.
        val first = container.get(ComponentSource::class.java) as ComponentSource
        val second = container.get(ComponentOptions::class.java) as ComponentOptions
        return CombinedComponent(first, second)
    }

    override fun onCleared(x: FrameSource) {
        return
    }
    /**
     * Kind 5 gives a fixed name and kind 23 gives a key label with the hash code in hex; all other
     * kinds use the default.
     */
    override fun toString(): String = when (this.kind.toLong()) {
        5L -> "NoDeclaredBrand"
        23L -> {
            val hex = this.hashCode().toString(16)
            "CreationExtras.Key@$hex<${v3a.a(SavedStateOwner::class.java).f()}>"
        }

        else -> super.toString()
    }

    override fun setRetrieverSource(
        retriever: MediaMetadataRetriever,
        source: Any
    ) {
        // Reads the same asset slice as setExtractorSource, here for metadata retrieval.
        val afd = source as AssetFileDescriptor

        retriever.setDataSource(
            afd.fileDescriptor, 
            afd.startOffset, 
            afd.length
        )
    }

    override fun readValue(): Any {
        // The supplier is read before the flag is looked up, and the flag's Long value is narrowed
        // to Int.
        FlagCache.supplier.get()
        val v = FlagRegistry.factory.longFlag(
            "measurement.upload.max_public_events_per_day",
            72,
            50000L
        ).get() as Long
        
        return v.toInt()
    }
}
