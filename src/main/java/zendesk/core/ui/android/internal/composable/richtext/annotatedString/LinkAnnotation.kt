package zendesk.core.ui.android.internal.composable.richtext.annotatedString

/** What a tap on a message's text hit: a web link, an e-mail address, a phone number, or plain text. */
public sealed class LinkAnnotation {
    public abstract val value: String

    public data class Url(override val value: String) : LinkAnnotation()

    public data class Email(override val value: String) : LinkAnnotation()

    public data class Phone(override val value: String) : LinkAnnotation()

    /** No link at the tapped place; [value] is the whole text. */
    public data class None(override val value: String) : LinkAnnotation()
}
