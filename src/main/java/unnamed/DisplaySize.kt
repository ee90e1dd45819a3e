package unnamed

/** How a media in-app container is shown: filling the screen or shrunk to a corner. */
enum class DisplaySize {
    FULLSCREEN,
    MINIMISED
}
