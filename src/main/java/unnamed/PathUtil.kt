/*
 * Computes the root length of a path, joins a base with a child path, and normalizes the joined
 * bytes using the shared separator constants. resolve chooses one separator, preferring the
 * base's, then the child's, then r69.b, and joins the two parts through it before calling
 * normalize. normalize first reads leading separators or a drive letter to build the root. It then
 * splits the rest on either slash or backslash, drops '.' and empty segments, resolves '..' by the
 * strict flag, and rejoins the segments with the root separator. An empty result becomes ".".
 */
package unnamed

import java.util.ArrayList

object PathUtil {
    @JvmField
    val slash: qa1 = gc7.y("/")
    @JvmField
    val backslash: qa1 = gc7.y("\\")
    @JvmField
    val slashes: qa1 = gc7.y("/\\")
    @JvmField
    val dot: qa1 = gc7.y(".")
    @JvmField
    val dotDot: qa1 = gc7.y("..")

    @JvmStatic
    fun rootLength(path: r69): Int {
        val bytes: qa1 = path.a
        if (bytes.d() == 0) return -1
        if (bytes.i(0) == '/'.code.toByte()) {
            // [A] Absolute path: "/some/file".
            return 1
        }
        if (bytes.i(0) == '\\'.code.toByte()) {
            if (bytes.d() > 2 && bytes.i(1) == '\\'.code.toByte()) {
                // [B] UNC path: "\\server\directory".
                val uncRootDelimiter = bytes.f(2, backslash.h())
                return if (uncRootDelimiter == -1) bytes.d() else uncRootDelimiter
            } else {
                // [A] Absolute path: "\some\file".
                return 1
            }
        }
        if (bytes.d() > 2 && bytes.i(1) == ':'.code.toByte()
            && bytes.i(2) == '\\'.code.toByte()
        ) {
            val c = bytes.i(0).toInt().toChar()
            // Only ASCII letters count as drive letters, so "1:\x" falls through to -1.
            if (('a' <= c && c < (('z'.code + 1).toChar())) || ('A' <= c && c < (('Z'.code + 1).toChar()))) {
                // [C] File volume root: "C:\some\file".
                return 3
            }
        }
        // No volume root.
        return -1
    }

    @JvmStatic
    fun resolve(base: r69, child: r69, strict: Boolean): r69 {
        // A child that already has a root is returned unchanged, without normalization. The same
        // happens when child.e() is non-null.
        if (rootLength(child) != -1 || child.e() != null) return child

        // The base is checked before the child, and slash before backslash. So base "a\b" with
        // child "c/d" joins with a backslash, while "a/b\c" uses a slash.
        var separator: qa1? = findSeparator(base)
        if (separator == null) {
            separator = findSeparator(child)
        }
        if (separator == null) {
            separator = separatorFromString(r69.b)
        }
        val buffer: v51 = v51()
        buffer.X0(base.a)
        if (buffer.b_2 > 0L) {
            // The !! cannot fail here, because separatorFromString either returns a constant or
            // throws.
            buffer.X0(separator!!)
        }
        buffer.X0(child.a)
        return normalize(buffer, strict)
    }

    @JvmStatic
    fun findSeparator(path: r69): qa1? {
        if (qa1.g(path.a, slash) != -1) {
            return slash
        }
        if (qa1.g(path.a, backslash) != -1) {
            return backslash
        }
        return null
    }

    @JvmStatic
    fun normalize(
        buffer: v51,
        strict: Boolean
    ): r69 {
        val result: v51 = v51()
        var rootSeparator: qa1? = null
        var segmentCount: Int = 0
        // Consume the leading separators.
        while (buffer.v(0L, slash) || buffer.v(0L, backslash)) {
            val b: Byte = buffer.readByte()
            if (rootSeparator == null) {
                rootSeparator = separatorFromByte(b)
            }
            segmentCount++
        }
        // Two or more leading separators that begin with a backslash keep a double-backslash root,
        // so "\\\server" becomes "\\server". Any other positive count collapses to one separator,
        // so "///a" becomes "/a".
        val startedWithTwoBackslashes = (segmentCount >= 2 && rootSeparator == backslash)
        if (startedWithTwoBackslashes) {
            result.X0(rootSeparator!!)
            result.X0(rootSeparator)
        } else if (segmentCount > 0) {
            result.X0(rootSeparator!!)
        } else {
            val nonEmptySegment = com.taldaria.wazirx.R(slashes)
            // With no leading separator, the separator is inferred from the byte at
            // nonEmptySegment, or from r69.b when that position is -1.
            if (rootSeparator == null) {
                rootSeparator = if (nonEmptySegment == -1L) separatorFromString(
                    r69.b
                ) else separatorFromByte(buffer.G(nonEmptySegment))
            }
            // A drive letter is recognised only when the chosen separator is a backslash. "C:\x"
            // keeps "C:\" as the root, and "C:x" keeps "C:".
            val hasDriveLetter = (rootSeparator == backslash && (buffer.b_2 >= 2L
                    && buffer.G(1L) == ':'.code.toByte()
                    ) && run {
                val c = buffer.G(0L).toInt().toChar()
                ('a' <= c && c < (('z'.code + 1).toChar())) || ('A' <= c && c < (('Z'.code + 1).toChar()))
            })
            if (hasDriveLetter) {
                if (nonEmptySegment == 2L) {
                    result.J0(buffer, 3L) // C:\
                } else {
                    result.J0(buffer, 2L) // C:
                }
            }
        }
        // Once any root has been written, a leading '..' cannot climb above it and is dropped, so
        // "/../a" becomes "/a".
        val atRoot = result.b_2 > 0L
        val segments: MutableList<qa1> = ArrayList()
        while (!buffer.Q()) {
            val nextSlash = com.taldaria.wazirx.R(slashes)
            var segment: qa1
            if (nextSlash == -1L) {
                segment = buffer.y(buffer.b_2)
            } else {
                segment = buffer.y(nextSlash)
                buffer.readByte() // Discard the slash.
            }
            if (segment == dotDot) {
                if (atRoot && segments.isEmpty()) {
                    continue
                }
                // In strict mode, '..' removes the previous segment unless that segment is itself
                // '..'. So "a/b/../c" becomes "a/c", while "../a" keeps its '..'. In non-strict
                // mode every '..' is kept as written.
                if (strict && (atRoot || (segments.isNotEmpty() && segments[segments.size - 1] != dotDot))) {
                    // Under a double-backslash root the first segment is never removed, so
                    // "\\server\..\x" becomes "\\server\x".
                    if (startedWithTwoBackslashes && segments.size == 1) {
                        continue
                    }
                    segments.removeAt(segments.size - 1)
                    continue
                }
                segments.add(segment)
            } else if (segment != dot && segment != qa1.d) {
                segments.add(segment)
            }
        }
        for (segmentIndex in 0 until segments.size) {
            if (segmentIndex > 0) result.X0(rootSeparator!!)
            val segment = segments.get(segmentIndex)
            result.X0(segment)
        }
        if (result.b_2 == 0L) {
            // A path that reduces to nothing, such as "a/.." in strict mode, becomes ".".
            result.X0(dot)
        }
        return r69(result.y(result.b_2))
    }

    @JvmStatic
    fun separatorFromByte(b: Byte): qa1? {
        if (b == '/'.code.toByte()) return slash
        // Any byte other than '/' or '\' throws IllegalArgumentException, so the nullable return
        // type never actually yields null.
        require(b == '\\'.code.toByte()) { "not a directory separator: $b" }
        return backslash
    }

    @JvmStatic
    fun separatorFromString(s: String): qa1? {
        if (s == "/") return slash
        // The same rule applies to strings: only "/" or "\" is accepted, and anything else throws.
        require(s == "\\") { "not a directory separator: $s" }
        return backslash
    }

}
