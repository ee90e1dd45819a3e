// Stand-in for MoEngage's Properties (marketing SDK, served by no registry): the attributes of a tracked event.
package com.moengage.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Properties {
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    public Properties addAttribute(String name, Object value) {
        attributes.put(name, value);
        return this;
    }

    public Map<String, Object> getAttributes() {
        return Collections.unmodifiableMap(attributes);
    }
}
