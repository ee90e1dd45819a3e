package zendesk.core.android.internal

/**
 * Marks declarations that are public only so the SDK's own modules can reach them (for example
 * the constructors of event details); they are not meant for apps using the SDK.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.CONSTRUCTOR,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.TYPEALIAS,
)
public annotation class InternalZendeskApi
