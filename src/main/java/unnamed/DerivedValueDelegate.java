/*
 * Produces a value derived from source: each read takes source's current event, maps it with map,
 * and feeds it into target, whose held value is then returned.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class DerivedValueDelegate implements jhb {
    public Function1 keyMapper;
    public Function1 map;
    public final wdc source;
    public final aec target;

    public DerivedValueDelegate(wdc source, aec target, Function1 keyMapper, Function1 map) {
        this.source = source;
        this.target = target;
        this.keyMapper = keyMapper;
        this.map = map;
    }

    public final void applyUpdate(zdc event) {
        Object targetValue = this.map.invoke(event.b);
        aec animation = this.target;
        // When source.c.g() is true, target.e also receives event.a mapped the same way; otherwise
        // target.f gets only the mapped event.b. keyMapper supplies the last argument in both
        // cases.
        if (this.source.c.g()) {
            animation.e(this.map.invoke(event.a), targetValue, (gh4) this.keyMapper.invoke(event));
        } else {
            animation.f(targetValue, (gh4) this.keyMapper.invoke(event));
        }
    }

    @Override
    public final Object getValue() {
        applyUpdate(this.source.c.f());
        return this.target.h.getValue();
    }
}
