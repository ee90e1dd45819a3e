package unnamed

/** Identifies one exporter instance: its type and a name unique among instances of that type. */
class ComponentId(val type: ComponentType, val name: String) {
    override fun toString(): String = name
}
