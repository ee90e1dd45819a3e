/*
 * Base for creating Typefaces from font data, with subclasses supplying the info-based and
 * family-based paths. Loading from resources copies the resource into a temporary cache file,
 * builds the typeface from that file and deletes it afterwards. selectBestMatch picks the font
 * closest to a requested bold or italic style. parseItemList turns a raw map's items into typed
 * extra fields and skips any item whose type is unknown.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import java.io.File
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

abstract class TypefaceCompatBase {

    init {
        // The cache map is created but not retained.
        ConcurrentHashMap<Any, Any>()
    }

    abstract fun createFromFontInfo(context: Context?, fonts: Array<FontInfo>, style: Int): Typeface?

    abstract fun createFromFamily(
        context: Context,
        family: FontFamily, resources: Resources, style: Int
    ): Typeface?

    open fun createFromFontInfoWithFallback(
        context: Context?, families: List<*>, style: Int
    ): Typeface? {
        // The base class does not support fallback lists, so only an override can handle this
        // call.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    open fun createFromResources(
        context: Context, resources: Resources,
        id: Int, path: String, style: Int
    ): Typeface? {
        // Each failure here, meaning no cache file, a failed copy or a runtime error while
        // creating the Typeface, returns null instead of throwing.
        val tmpFile: File? = BoundSpec.cacheFile(context)
        if (tmpFile == null) {
            return null
        }
        try {
            if (!BoundSpec.copyToFile(tmpFile, resources, id)) {
                return null
            }
            val typeface: Typeface? = Typeface.createFromFile(tmpFile.getPath())
            return typeface
        } catch (e: RuntimeException) {
            return null
        } finally {
            // The finally block deletes the temp file on every path once it exists, including the
            // successful return.
            tmpFile.delete()
        }

    }

    companion object {

        @JvmStatic
        fun selectBestMatch(fonts: Array<FontInfo>, style: Int): FontInfo? {
            // Bit 1 of style selects bold and bit 2 selects italic, so style 3 targets an italic
            // font of weight 700.
            val targetWeight = if (style and 1 == 0) 400 else 700
            val targetItalic = style and 2 != 0
            var best: FontInfo? = null
            var bestScore = Integer.MAX_VALUE
            for (font in fonts) {
                // Weight distance counts double and an italic mismatch adds 1. For a bold upright
                // target, 700 italic scores 1 and 600 upright scores 200.
                val penalty = (Math.abs(font.weight - targetWeight) * 2
                        + if (font.italic == targetItalic) 0 else 1)
                // The strict comparison keeps the earlier font on ties, and an empty array returns
                // null.
                if (best == null || bestScore > penalty) {
                    best = font
                    bestScore = penalty
                }
            }
            return best
        }

        @JvmStatic
        fun parseItemList(itemMap: HashMap<*, *>?): ExtraFieldList? {
            if (itemMap == null) {
                return null
            }

            val result = ExtraFieldList()
            // Items without a string type, or whose type matches no ExtraFieldType value, are
            // dropped. The url, title, value and key fields are set only when present as strings.
            val itemList = (itemMap.get("items") as? List<Map<String, Any>>)
            itemList?.forEach { item ->
                ((item as? Map<*, *>)?.get("type") as? String)?.let { type ->
                    val list = ExtraFieldType.values()
                    list.find { it.value == type }?.let { eType ->
                        ExtraField().apply { this.type  = eType }.also {
                            (item["url"] as? String)?.let { url ->
                                it.url = url
                            }
                            (item["title"] as? String)?.let { title ->
                                it.title = title
                            }
                            (item["value"] as? String)?.let { value ->
                                it.value = value
                            }
                            (item["key"] as? String)?.let { key ->
                                it.key = key
                            }
                        }
                    }
                }?.let {extraField ->
                    result.items.add(extraField)
                }
            }
            return result
        }
    }
}
