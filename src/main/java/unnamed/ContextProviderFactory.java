/*
 * Builds one of three objects from a Context, chosen by the kind code. Kind 0 assembles a
 * ClientComponent through a builder. Each builder slot that is still null gets a default, and one
 * of those defaults is a new factory of kind 1. Kind 1 creates an AuthClient from static defaults
 * and the main-thread scheduler, and wraps it. Any other kind hands the context to
 * ContextServices.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Collections;

public final class ContextProviderFactory implements Provider2 {
    public final int kind;
    public final Context context;

    public ContextProviderFactory(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Context context = this.context;
        switch (kind) {
            case 0: {
                Object marker = ClientComponent.INIT_MARKER;
                ClientComponentBuilder builder = new ClientComponentBuilder();
                // The builder keeps its context as an untyped field, which is why the steps below
                // cast it back to Context.
                builder.context = context;
                // Calling getClass on a null context throws NullPointerException here, before any
                // part of the component is built.
                context.getClass();
                if ((Provider2) builder.baseProvider == null) {
                    builder.baseProvider = ClientComponent.DEFAULT_PROVIDER;
                }
                if ((Provider2) builder.clientProvider == null) {
                    Context builderContext = (Context) builder.context;
                    // The client slot reuses this factory with kind 1, wrapped by
                    // LazyFactory.create, so it yields the ClientWrapper built in the next case.
                    builder.clientProvider = LazyFactory.create(new ContextProviderFactory(builderContext, 1));
                }
                if ((BuilderFactory) builder.primaryFactory == null) {
                    // Selector 1 marks the primary factory; the secondary factory below uses 0,
                    // and both hold the same builder.
                    builder.primaryFactory = new BuilderFactory(builder, 1);
                }
                if ((Provider2) builder.loaderProvider == null) {
                    Context builderContext = (Context) builder.context;
                    ArrayList list = new ArrayList<>();
                    AssetFileLoaderFactory assetLoader = new AssetFileLoaderFactory(builderContext);
                    FileLoaderAdapter adapter = new FileLoaderAdapter(assetLoader);
                    new ConcurrentHashMap<>();
                    // The asset-backed loader comes before the fallback loader in the list.
                    Collections.addAll(list, new LoaderEntry[]{adapter, new FallbackLoader()});
                    builder.loaderProvider = LazyFactory.create(new ListProvider(list, 0));
                }
                if ((BuilderFactory) builder.secondaryFactory == null) {
                    builder.secondaryFactory = new BuilderFactory(builder, 0);
                }
                Context builderContext = (Context) builder.context;
                Provider2 baseProvider = (Provider2) builder.baseProvider;
                Provider2 clientProvider = (Provider2) builder.clientProvider;
                BuilderFactory primaryFactory = (BuilderFactory) builder.primaryFactory;
                Provider2 loaderProvider = (Provider2) builder.loaderProvider;
                BuilderFactory secondaryFactory = (BuilderFactory) builder.secondaryFactory;
                // The component is built from the builder's slots after every null slot has been
                // filled, so no argument passed here is a default that was skipped.
                return new ClientComponent(builderContext, baseProvider, clientProvider, primaryFactory,
                        loaderProvider, secondaryFactory);
            }
            case 1: {
                Object marker = ClientComponent.INIT_MARKER;
                MainThreadScheduler scheduler = MainThreadScheduler.DEFAULT;
                Context clientContext = this.context;
                ScreenItem screenItem = ScreenItems.DEFAULT;
                ClientOptions options = ClientConfig2.DEFAULT_OPTIONS;
                // The second argument is always null, and the other values come from shared static
                // defaults.
                AuthClient client = new AuthClient(clientContext, null, screenItem, options, scheduler);
                return new ClientWrapper(client);
            }
            default: {
                Object state = SharedState.MARKER;
                return ContextServices.create(context);
            }
        }
    }
}
