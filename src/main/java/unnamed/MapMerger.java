/*
 * Merges one MutableMapField into another and returns the result. An empty source returns target
 * untouched. A target that is not mutable is never written: it is replaced by a fresh map when
 * empty, or by a mutable copy otherwise, before the source entries are added.
 */
package unnamed;

public final class MapMerger {
    public static MutableMapField mergeMaps(Object obj, Object obj2) {
        MutableMapField target = (MutableMapField) obj;
        MutableMapField source = (MutableMapField) obj2;
        if (!source.isEmpty()) {
            if (!target.mutable) {
                if (target.isEmpty()) {
                    target = new MutableMapField();
                } else {
                    target = new MutableMapField(target);
                    target.mutable = true;
                }
            }
            // Runs on every merge path, including a target that was already mutable.
            target.ensureMutable();
            if (!source.isEmpty()) {
                target.putAll(source);
            }
        }
        return target;
    }
}
