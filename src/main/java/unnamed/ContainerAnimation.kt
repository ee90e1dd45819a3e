package unnamed

/** The enter and exit animations (anim resource ids, -1 for none) of an in-app container. */
class ContainerAnimation(@JvmField val inAnimation: Int, @JvmField val outAnimation: Int) {
    /** The animation played when the container is shown. */
    val resourceId: Int
        get() = inAnimation

    override fun toString(): String = "ContainerAnimation(inAnimation=$inAnimation, outAnimation=$outAnimation)"
}
