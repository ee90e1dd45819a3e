package unnamed

/** The failure of an exhaustive `when` that matched no branch (Kotlin's NoWhenBranchMatchedException). */
object WhenBranches {
    @JvmStatic
    fun noMatch(): Nothing = throw NoWhenBranchMatchedException()
}
