package unnamed

/** Set on a video player controller by the screen that shows it. */
interface VideoPlayerListener
