/*
 * Interface that adds nothing beyond FrameSource2 and serves as a distinct type.
 */
package unnamed;

public interface ExtensionBridge extends FrameSource2 {
}
