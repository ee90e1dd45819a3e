package unnamed;

/**
 * Common supertype of frame and image sources; its subtypes declare what they offer.
 */
public interface FrameSource2 {
}
