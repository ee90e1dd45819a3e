/*
 * Singleton function forwarding its arguments to VectorRenderer.render and returning Unit.
 */
package unnamed;

import java.util.Map;

import kotlin.Unit;

public final class ConfigFunction implements QuadFunction {
    public static final ConfigFunction INSTANCE = new ConfigFunction();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The & 126 keeps bits 1 to 6, so 255 passes 126 and 1 passes 0.
        VectorRenderer.render((VectorGroup) obj, (Map) obj2, (Composer) obj3, ((Number) obj4).intValue() & 126);
        return Unit.INSTANCE;
    }
}
