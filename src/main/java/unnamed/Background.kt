package unnamed

/** A widget's background: a color, an image reference, or both. */
class Background(backgroundColor: RgbaColor?, backgroundImage: String?) {
    @JvmField
    val color: RgbaColor? = backgroundColor

    @JvmField
    val image: String? = backgroundImage

    override fun toString(): String = "Background(color=$color, image=$image)"
}
