/*
 * Resolves services from a fixed list of factories, indexed under every type each factory
 * declares. Each lookup calls the factory's create with this locator, so a factory can resolve its
 * own dependencies. Lookups lock the map, and because JVM monitors are reentrant, a create call
 * may re-enter the locator on the same thread.
 */
package unnamed

public class ServiceFactoryLocator(list: List<ServiceFactory>) : ServiceResolver {
    @JvmField
    public val servicesByType: LinkedHashMap<Class<*>, MutableList<ServiceFactory>> = LinkedHashMap()

    /**
     * Lists keep input order, and a factory that names a type twice is added twice. A list is
     * never empty, which keeps last() in getService from throwing.
     */
    init {
        for (factory in list) {
            for (type in factory.types) {
                if (servicesByType.containsKey(type)) {
                    servicesByType[type]!!.add(factory)
                } else {
                    servicesByType[type] = mutableListOf(factory)
                }
            }
        }
    }

    override fun <T> getService(type: Class<T>): T {
        val service: Any? = synchronized(servicesByType) {
            val list = servicesByType[type]
            // The last registered factory wins. For a list [A, B] where both declare X,
            // getService(X) uses B.
            val factory = if (list != null) list.last() else null
            factory?.create(this)
        }
        if (service != null) {
            @Suppress("UNCHECKED_CAST")
            return service as T
        }
        // Thrown both when the type is unknown and when the chosen factory's create returns null.
        throw Exception(TextUtil.surround(type, "Service ", " could not be instantiated"))
    }

    public fun <T> getServices(type: Class<T>): ArrayList<T> {
        val arrayList = ArrayList<T>()
        synchronized(servicesByType) {
            if (servicesByType.containsKey(type)) {
                // Creates one instance per factory, in registration order. An unknown type yields
                // an empty list, not an exception.
                for (factory in servicesByType[type]!!) {
                    val service = factory.create(this)
                        ?: throw Exception("Could not instantiate service: $factory")
                    @Suppress("UNCHECKED_CAST")
                    arrayList.add(service as T)
                }
            }
        }
        return arrayList
    }

    public fun hasService(type: Class<*>): Boolean {
        return synchronized(servicesByType) {
            servicesByType.containsKey(type)
        }
    }

    public companion object
}
