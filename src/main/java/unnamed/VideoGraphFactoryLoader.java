/*
 * Loads a video graph factory class by name through reflection and constructs it with this
 * loader's factory config. Any exception during lookup or construction is logged, and the method
 * returns without throwing.
 */
package unnamed;

public final class VideoGraphFactoryLoader {
    public final GraphFactoryConfig factoryParams = new GraphFactoryConfig();

    public final void loadVideoGraph() {
        VideoGraphFactoryLoader factory;
        try {
            Class<?> videoGraphFactoryClass = Class.forName("androidx.media3.effect.SingleInputVideoGraph$Factory");
            factory = (VideoGraphFactoryLoader) videoGraphFactoryClass.getConstructor(GraphFactoryConfig.class).newInstance(factoryParams);
        } catch (Exception e) {
            Logger9.log(e);
            return;
        }
        factory.loadVideoGraph();
    }
}
