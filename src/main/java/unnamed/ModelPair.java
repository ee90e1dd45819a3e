/*
 * Immutable pair holding a ModelConfig and a CameraDispatcher; neither is checked for null.
 */
package unnamed;

public final class ModelPair {
    public final ModelConfig first;
    public final CameraDispatcher second;

    public ModelPair(ModelConfig modelConfig, CameraDispatcher cameraDispatcher) {
        this.first = modelConfig;
        this.second = cameraDispatcher;
    }
}
