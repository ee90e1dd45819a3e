/*
 * Holds three separate helpers: a composable that draws a full-width box of fixed height, a
 * builder that turns a caller's edits into validated JSON settings plus a serializer module, and
 * bounds checks for element and position indexes. buildJsonConfig seeds a builder from the default
 * instance and applies the caller's lambda. It then checks the indent and the module's
 * registrations, and returns the FeatureKey, or null once a check has reported a failure. The
 * position checks share badPositionIndex for their messages.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun renderStyledBox(modifier: Modifier2, height: Float, color: Long) {
    // Full width is chained before the height, so the box spans its parent and the height argument
    // sets only the vertical size.
    val boxModifier = SizeModifiers.height(modifier.then(SizeModifiers.fillWidth), height)
    // Keyed on height and color, so the drawer is rebuilt only when one of them changes, not on
    // every recomposition.
    val onDraw = remember(height, color) { StyledBoxDrawer(height, color) }
    CanvasDrawing.draw(boxModifier, onDraw)
}

fun buildJsonConfig(function: (AnalyticsState) -> Unit): FeatureKey? {
    val defaults = JsonFormat.defaultInstance
    val builder = AnalyticsState()
    val defaultSettings = defaults.settings
    builder.encodeDefaults = defaultSettings.encodeDefaults
    builder.explicitNulls = defaultSettings.explicitNulls
    builder.ignoreUnknownKeys = defaultSettings.ignoreUnknownKeys
    builder.isLenient = defaultSettings.isLenient
    builder.prettyPrint = defaultSettings.prettyPrint
    builder.prettyPrintIndent = defaultSettings.prettyPrintIndent
    builder.coerceInputValues = defaultSettings.coerceInputValues
    builder.discriminatorMode = defaultSettings.discriminatorMode
    builder.classDiscriminator = defaultSettings.classDiscriminator
    builder.module = defaults.module
    builder.allowSpecialFloats = defaultSettings.allowSpecialFloats
    // Runs after every field is seeded from the defaults, so the lambda only has to set what
    // differs.
    function.invoke(builder)
    val prettyPrint = builder.prettyPrint
    val indent = builder.prettyPrintIndent
    // The default indent is four spaces. Without pretty printing, any other indent is rejected.
    // With pretty printing, a custom indent must be whitespace only: a tab passes, while "ab"
    // fails at 'a'.
    if (!prettyPrint) {
        if (indent != "    ") {
            ThrowUtils.illegalArgument("Indent should not be specified when default printing mode is used")
            return null
        }
    } else if (indent != "    ") {
        var index = 0
        while (index < indent.length) {
            val ch = indent[index]
            if (!(ch == ' ' || ch == '\t' || ch == '\r' || ch == '\n')) {
                ErrorReporter.illegalArgument("Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had ".plus(indent))
                return null
            }
            index++
        }
    }
    val settings = JsonSettings(builder.encodeDefaults, builder.ignoreUnknownKeys, builder.isLenient, builder.prettyPrint, builder.explicitNulls, builder.prettyPrintIndent, builder.coerceInputValues, builder.classDiscriminator, builder.discriminatorMode, builder.allowSpecialFloats)
    val module: SerializerRegistry = builder.module!!
    val result = FeatureKey(settings, module)
    // The empty module has nothing registered, so the checks below are skipped for it.
    if (module == EmptyModule.instance) {
        return result
    }
    val usesDiscriminator = settings.discriminatorMode != ObjectTypeMode.NONE
    val contextual = module.contextualProviders
    // Each contextual provider must be a FixedTypefaceLoader or a PolymorphicProvider; any other
    // kind ends the build with null.
    for ((_, value) in contextual) {
        if (value is FixedTypefaceLoader) {
            // contextual serializers need no further checks
        } else if (value !is PolymorphicProvider) {
            CompatUtils.noBranchMatched()
            return null
        }
    }
    val polymorphic = module.polymorphicSerializers
    for ((_, subclasses) in polymorphic) {
        for ((subclass, serializer) in subclasses) {
            val kind = serializer.descriptor.kind()
            // A subclass needs a concrete kind, so polymorphic and contextual kinds are refused
            // and, as the message says, belong as base classes.
            if (kind is PolyKind || kind == ObjectKind.contextual) {
                Assertions.failConcat("Serializer for ", (subclass as ClassRef).typeName(), " can't be registered as a subclass for polymorphic serialization because its kind ", kind, " is not concrete. To work with multiple hierarchies, register it as a base class.")
                return null
            }
            // When a class discriminator is in use, list, map, AbstractKind and ValueKind
            // subclasses are also refused; under ObjectTypeMode.NONE they pass.
            if (usesDiscriminator && (kind == StructKind.listKind || kind == StructKind.mapKind || kind is AbstractKind || kind is ValueKind)) {
                Assertions.failConcat("Serializer for ", (subclass as ClassRef).typeName(), " of kind ", kind, " cannot be serialized polymorphically with class discriminator.")
                return null
            }
        }
    }
    val defaultSerializers = module.polymorphicDefaultSerializers
    for ((_, value) in defaultSerializers) {
        ModuleRegistrar.checkArity(1, value)
    }
    val defaultDeserializers = module.polymorphicDefaultDeserializers
    for ((_, value) in defaultDeserializers) {
        ModuleRegistrar.checkArity(1, value)
    }
    return result
}

fun checkElementIndex(index: Int, size: Int) {
    val message: String
    // Valid element indexes run from 0 to size - 1. With size 3, index 3 gives "index (3) must be
    // less than size (3)".
    if (index >= 0 && index < size) {
        return
    }
    if (index < 0) {
        message = StringFormatter.format("%s (%s) must not be negative", "index", index)
    } else {
        if (size < 0) {
            ThrowUtils.illegalArgument(CurrencyFormatter.withNumber(size, "negative size: "))
            return
        }
        message = StringFormatter.format("%s (%s) must be less than size (%s)", "index", index, size)
    }
    throw IndexOutOfBoundsException(message)
}

fun checkPositionIndex(index: Int, size: Int) {
    // A position may equal size, so with size 3 the value 3 passes, unlike in checkElementIndex.
    if (index < 0 || index > size) {
        Assertions.outOfBounds(badPositionIndex(index, size, "index"))
    }
}

fun checkPositionIndexes(start: Int, end: Int, size: Int) {
    val message: String?
    if (start < 0 || end < start || end > size) {
        // The start is blamed first, then the end. Only when both lie within 0..size is the order
        // reported: start 4, end 2, size 5 gives "end index (2) must not be less than start index
        // (4)".
        if (start < 0 || start > size) {
            message = badPositionIndex(start, size, "start index")
        } else if (end < 0 || end > size) {
            message = badPositionIndex(end, size, "end index")
        } else {
            message = StringFormatter.format("end index (%s) must not be less than start index (%s)", end, start)
        }
        throw IndexOutOfBoundsException(message)
    }
}

/**
 * desc names the checked value in the message. A negative size goes to ThrowUtils.illegalArgument,
 * and the returned message then stays null.
 */
fun badPositionIndex(index: Int, size: Int, desc: String): String? {
    var message: String? = null
    if (index < 0) {
        message = StringFormatter.format("%s (%s) must not be negative", desc, index)
    } else if (size < 0) {
        ThrowUtils.illegalArgument(CurrencyFormatter.withNumber(size, "negative size: "))
    } else {
        message = StringFormatter.format("%s (%s) must not be greater than size (%s)", desc, index, size)
    }
    return message
}
