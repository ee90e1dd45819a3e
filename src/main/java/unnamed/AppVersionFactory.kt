package unnamed

object AppVersionFactory : Function0<String> {

    override fun invoke(): String {
        // Splits the version name into its numeric part and an optional suffix after the first '-'
        val version = "5.9.7".split("-", limit = 2)
        val tokens = version[0].split(".")

        // Each part is cut to at most two characters, and a missing part becomes "00".
        val major = tokens.getOrNull(0)?.take(2) ?: "00"
        val minor = tokens.getOrNull(1)?.take(2) ?: "00"
        val inc = tokens.getOrNull(2)?.take(2) ?: "00"

        val appVersion = GeneralUtils.concatThree(major, minor, inc)

        // A suffix after the first '-' is appended back, e.g. "-beta".
        if (version.size > 1) {
            return "$appVersion-${version[1]}"
        }

        return appVersion
    }
}
