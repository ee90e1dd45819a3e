/*
 * TypeAdapterUtils maps error codes and looks up serializers. parametrizedSerializer picks a fixed
 * serializer for standard collection, map, entry, pair, triple and array classes from the given
 * element serializers and otherwise falls back to a lookup by Java class. The serializerFor
 * helpers throw when no serializer is found, and serializersForTypes either throws on a missing
 * entry or returns null.
 */
package unnamed

import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlin.jvm.functions.Function0

object TypeAdapterUtils {

    @JvmStatic
    fun isListedErrorCode(i: Int): Boolean {
        // Only codes 1, 2, 4 and 6 count as listed; every other value returns false.
        return i == 6 || i == 1 || i == 2 || i == 4
    }

    /**
     * Picks the built-in serializer for collection, map, entry, pair, triple and array classes;
     * any other class is looked up through its Java class.
     */
    @JvmStatic
    fun parametrizedSerializer(
        kClass: ep6<*>,
        list: ArrayList<vp6<*>>,
        function: Function0<ep6<*>>
    ): vp6<*> {
        var serializer: vp6<*>? = null

        // The list must hold as many serializers as the chosen branch reads, which is one for
        // collections and sets, two for maps, entries and pairs, and three for triples.
        if (kClass == v3a.a(Collection::class.java) || kClass == v3a.a(List::class.java) || kClass == v3a.a(
                MutableList::class.java
            ) || kClass == v3a.a(ArrayList::class.java)
        ) {
            serializer = h60(list[0], 0)
        } else if (kClass == v3a.a(HashSet::class.java)) {
            serializer = h60(list[0], 1)
        } else if (kClass == v3a.a(Set::class.java) || kClass == v3a.a(
                MutableSet::class.java
            ) || kClass == v3a.a(LinkedHashSet::class.java)
        ) {
            serializer = h60(list[0], 2)
        } else if (kClass == v3a.a(HashMap::class.java)) {
            serializer = qk5(list[0], list[1], 0)
        } else if (kClass == v3a.a(Map::class.java) || kClass == v3a.a(
                MutableMap::class.java
            ) || kClass == v3a.a(LinkedHashMap::class.java)
        ) {
            serializer = qk5(list[0], list[1], 1)
        } else if (kClass == v3a.a(MutableMap.MutableEntry::class.java)) {
            serializer = ti7(list[0], list[1], 0)
        } else if (kClass == v3a.a(Pair::class.java)) {
            serializer = ti7(list[0], list[1], 1)
        } else if (kClass == v3a.a(Triple::class.java)) {
            serializer = lhc(list[0], list[1], list[2])
        } else {
            val cls = y2e.d(kClass)
            // Array classes use the element class supplied by function together with the first
            // serializer.
            if (cls.isArray) {
                serializer = s3a(function.invoke(), list[0])
            }
        }

        // Non-array classes with no match, as well as arrays, never leave serializer null here
        // except in the first case, which falls through to the reflective lookup.
        return serializer
            ?: h3f.a(y2e.d(kClass), *list.toTypedArray())
    }

    @JvmStatic
    fun serializerFor(module: gz2, type: wp6): vp6<*> {
        return kdf.b(module, type, true)
            ?: throw cya(lbe.e(lbe.c(type)))
    }

    @JvmStatic
    fun serializerForJavaType(module: gz2, type: Type): vp6<*> {
        return idf.g(module, type, true)
            ?: throw cya(lbe.e(v3a.a(idf.e(type))))
    }

    @JvmStatic
    fun serializersForTypes(module: gz2, list: List<wp6>, throwIfMissing: Boolean): ArrayList<vp6<*>>? {
        // With throwIfMissing set, the first type with no serializer makes serializerFor throw.
        return if (throwIfMissing) {
            list.mapTo(ArrayList<vp6<*>>(list.size)) { type -> serializerFor(module, type) }
        } else {
            val serializers = ArrayList<vp6<*>>(list.size)
            list.forEach { type ->
                val serializer = kdf.b(module, type, false) ?: return null
                serializers.add(serializer)
            }

            serializers
        }
    }

    @JvmStatic
    fun mapCameraError(i: Int): mg0? {
        // Inputs 0, 5, 7, 8 and 11 to 13 keep the default error 6; for example, input 3 gives
        // mg0(5).
        var error = 6
        when (i) {
            0 -> {}
            1 -> error = 2
            2 -> error = 1
            3 -> error = 5
            4 -> error = 3
            5 -> {}
            6 -> error = 2
            7, 8 -> {}
            9 -> error = 4
            10 -> error = 7
            11, 12, 13 -> {}
            else -> {
                // Unknown codes are reported through ih2.f and then give null instead of an error
                // object.
                ih2.f(kj1.a(i), "Unexpected CameraError: ")
                return null
            }
        }
        return mg0(error)
    }
}
