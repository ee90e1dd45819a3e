/*
 * Collects a descriptor's named elements in four parallel lists kept at the same index: names,
 * descriptors, annotation lists and Boolean flags, with nameSet rejecting repeated names.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ElementRegistry {
    public final String name;
    
    public final ArrayList names;
    
    public final HashSet nameSet;
    
    public final ArrayList elements;
    
    public final ArrayList attributeLists;
    
    public final ArrayList selectedFlags;
    
    public List items;

    public ElementRegistry(String name) {
        this.name = name;
        this.items = CollectionsKt.emptyList();
        this.names = new ArrayList();
        this.nameSet = new HashSet();
        this.elements = new ArrayList();
        this.attributeLists = new ArrayList();
        this.selectedFlags = new ArrayList();
    }

    public static void registerDefault(ElementRegistry registry, String string, SerialDescriptor serialDescriptor) {
        registry.register(string, serialDescriptor, CollectionsKt.emptyList());
    }

    public final void register(String name, SerialDescriptor descriptor, List annotations) {
        // These calls throw NullPointerException on a null argument before any list is touched.
        name.getClass();
        descriptor.getClass();
        annotations.getClass();
        // A duplicate name throws with this registry's name in the message and leaves all lists
        // unchanged; registering "a" twice fails on the second call.
        if (!this.nameSet.add(name)) {
            throw new IllegalArgumentException(ComposerUtils.builderOf("Element with name '", name, "' is already registered in ").append(this.name).toString());
        }
        this.names.add(name);
        this.elements.add(descriptor);
        this.attributeLists.add(annotations);
        // Every new element starts with its flag set to false.
        this.selectedFlags.add(Boolean.FALSE);
    }
}
