/*
 * Checks and helpers for polymorphic JSON serialization with kotlinx.serialization: refusing
 * subclasses whose property names clash with the class discriminator, refusing serializer kinds
 * that cannot carry a type discriminator, choosing the discriminator key, plus a copy helper.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

object PolymorphicUtils {
    @JvmStatic
    fun validateDiscriminatorConflict(
        json: Json,
        baseSerializer: vp6<*>,
        actualSerializer: vp6<*>,
        classDiscriminatorKey: String
    ) {
        val elementNames = actualSerializer.descriptor.let {
            jn6.d(json, it)
            lbe.a(it)
        }
        // A subclass property named like the discriminator key would collide with the type field
        // in the output, so serialization is refused with an exception.
        if (classDiscriminatorKey in elementNames) {
            val baseName = baseSerializer.descriptor.serialName
            val actualName = actualSerializer.descriptor.serialName

            val enhancedMessage =
                "Class '$actualName' cannot be serialized " + when {
                    // The ALL_JSON_OBJECTS wording is used only when that mode is on and the base
                    // and actual serial names match; otherwise the message names the base class.
                    json.configuration.classDiscriminatorMode == ClassDiscriminatorMode.ALL_JSON_OBJECTS && baseName == actualName ->
                        "in ALL_JSON_OBJECTS class discriminator mode"

                    else -> "as base class '$baseName'"
                } +
                        " because it has property name that conflicts with JSON class discriminator '$classDiscriminatorKey'."


            val advice =
                "You can either change class discriminator in JsonConfiguration, " +
                        "or rename property with @SerialName annotation."

            throw nm6(enhancedMessage, advice)
        }
    }

    @JvmStatic
    fun validatePolymorphicSerializer(kind: SerialKind) {
        // Kinds that match none of these branches pass without error.
        when (kind) {
            is xxa ->
                Errors.fail("Enums cannot be serialized polymorphically with 'type' parameter. You can use 'JsonBuilder.useArrayPolymorphism' instead")

            is PrimitiveKind ->
                Errors.fail("Primitives cannot be serialized polymorphically with 'type' parameter. You can use 'JsonBuilder.useArrayPolymorphism' instead")

            is PolymorphicKind ->
                Errors.fail("Actual serializer for polymorphic cannot be polymorphic itself")

            else -> {}
        }
    }

    @JvmStatic
    fun getClassDiscriminator(json: Json, descriptor: SerialDescriptor): String {
        // A JsonClassDiscriminator annotation on the descriptor overrides the configured key; the
        // first such annotation wins, and without one the configuration's classDiscriminator is
        // used.
        for (annotation in descriptor.annotations) {
            if (annotation is JsonClassDiscriminator) {
                return annotation.discriminator
            }
        }
        return json.configuration.classDiscriminator
    }

    // Copies every element of the receiver into the instance returned by c()
    @JvmStatic
    fun pv.copyOf() = c().also { copy ->
        val size = copy.b()
        for (i in 0 until size) {
            copy.e(this.a(i), i)
        }
    }
}
