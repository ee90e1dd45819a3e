package unnamed

/** The failure of an exhaustive `when` that matched no branch (Kotlin's NoWhenBranchMatchedException). */
object WhenErrors {
    @JvmStatic
    fun noBranchMatched(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun noBranch(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun unexpectedBranch(): Nothing = throw NoWhenBranchMatchedException()
}
