package unnamed

/** Marks a member of the SDK's public event API (it carries no behaviour). */
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ApiMarker
