/*
 * Offers static string helpers: a blank check, capitalisation of a string or of each word, and a
 * conversion of a string list into a styled HTML bullet list. toHtmlBulletList uses the blank
 * check to skip empty entries. Capitalisation uses the default locale, so the results can vary
 * with the device language.
 */
package unnamed

import android.text.Html
import android.text.Spanned
import java.util.Locale

object TextFormatUtils {
    @JvmStatic
    fun isBlankOrEmpty(s: String?): Boolean {
        // trim with this predicate strips every character up to and including space, control
        // characters among them, so "\t\n " counts as blank.
        if (s == null || s.trim { it <= ' ' } == "") {
            return true
        }
        return false
    }

    @JvmStatic
    fun capitalizeFirst(s: String?): String? {
        if (s == null) {
            return null
        }
        var first = ""
        if (s.isNotEmpty()) {
            // Uppercases only the first character and lowercases the rest, for example "hELLO"
            // becomes "Hello"; an empty string returns "".
            first = s.substring(0, 1).uppercase(Locale.getDefault())
        }
        return if (s.length > 1) {
            first + s.substring(1).lowercase(Locale.getDefault())
        } else {
            first

        }
    }

    @JvmStatic
    fun capitalizeWords(s: String): String {
        var capitalized = ""
        if (s.isNotEmpty()) {
            // Splitting on single spaces keeps empty words between repeated spaces, and those
            // become "" below; dropLastWhile only removes the trailing empty pieces.
            val words = s.split(" ".toRegex()).dropLastWhile {
                it.isEmpty()
            }.toTypedArray()
            for (word: String in words) {
                val capWord = if (word.isEmpty()) "" else word.substring(0, 1).uppercase(Locale.getDefault()) +
                        word.substring(1).lowercase(
                            Locale.getDefault())
                // Each word is combined with the text built so far and a single space, once per
                // word.
                capitalized = GeneralUtils.concatThree(capitalized, capWord, " ")
            }
        }
        return capitalized
    }

    @JvmStatic
    fun toHtmlBulletList(list: ArrayList<String>): Spanned {
        val ulStringBuilder = java.lang.StringBuilder()
        // A single item is appended without an li tag or blank check, so it shows as plain text
        // inside the ul rather than as a bullet.
        if (list.size == 1) {
            ulStringBuilder.append(list[0])
        } else {
            for (item in list) {
                // Blank entries are dropped only when the list has two or more items.
                if (!isBlankOrEmpty(item)) {
                    ulStringBuilder.append("<li>").append(" &nbsp;").append(item).append("</li>")
                }
            }
        }
        val uListStringBuilder = java.lang.StringBuilder()
        uListStringBuilder.append("<ul>").append(ulStringBuilder).append("</ul>")
        // The ul and li markup is parsed by Html.fromHtml into styled text.
        return Html.fromHtml(uListStringBuilder.toString())
    }
}
