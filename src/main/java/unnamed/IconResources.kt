package unnamed

/** File formats of the app's hosted images; [value] is the file extension. */
enum class IconResources(val value: String) {
    png("png"),
    jpg("jpg"),
    gif("gif");

    override fun toString(): String = value
}
