/*
 * Keeps view models in insertion order under their keys. clearViewModels empties the store and
 * then clears each view model. toString names the class and lists the current keys.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.text.CharsKt;

public final class ViewModelStore {
    public final LinkedHashMap map = new LinkedHashMap<>();

    public final void clearViewModels() {
        LinkedHashMap linkedHashMap = this.map;
        // Copy before clearing so every stored view model is cleared once
        Map copy = AttributeMaps.toMap(linkedHashMap);
        // The map is emptied before any clear call runs, so work done inside a view model's clear
        // sees an empty store, and the loop over the copy is unaffected.
        linkedHashMap.clear();
        for (CloseableViewModel viewModel : (Collection<CloseableViewModel>) copy.values()) {
            viewModel.clear$lifecycle_viewmodel();
        }
    }

    @Override
    public final String toString() {
        String simpleName = KotlinClasses.of(ViewModelStore.class).getSimpleName();
        String name = simpleName == null ? "ViewModelStore" : simpleName;
        // The identity hash is printed in base 16, so a hash of 255 appears as "ff".
        String num = Integer.toString(hashCode(), CharsKt.checkRadix(16));
        num.getClass();
        return name + "@" + num + "(keys=" + CollectionsKt.k0((Iterable) this.map.keySet()) + ")";
    }
}
