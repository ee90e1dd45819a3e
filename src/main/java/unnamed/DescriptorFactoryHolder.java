/*
 * Builds a FactoryChain of two message factories and stores it in registry.
 * DefaultMessageFactory.INSTANCE comes first. Second comes a descriptor-based factory found by
 * reflection, or the static defaultFactory when that lookup or its cast fails.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;

public final class DescriptorFactoryHolder {
    public static final DefaultMessageFactory defaultFactory;
    public final FactoryChain registry;

    public DescriptorFactoryHolder() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        MessageFactory factory;
        try {
            // The class is looked up by name and getInstance is invoked statically with a null
            // receiver, so the constructor still completes when that class is absent.
            Method method = Class.forName("com.google.protobuf.DescriptorMessageInfoFactory")
                    .getDeclaredMethod("getInstance");
            Object ret = method.invoke(null);

            factory = (MessageFactory) ret;
        } catch (Exception e) {
            // The descriptor-based factory is optional; use the built-in one when it is absent.
            factory = defaultFactory;
        }
        // The order is fixed: INSTANCE first, then the loaded or fallback factory.
        MessageFactory[] factories = {DefaultMessageFactory.INSTANCE, factory};
        FactoryChain chain = new FactoryChain();
        chain.factories = factories;
        Charset charset = ProtoCharsets.DEFAULT;
        this.registry = chain;
    }

    static {
        defaultFactory = new DefaultMessageFactory(1);
    }
}
