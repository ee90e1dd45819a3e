/*
 * Three modes: automatic choice, favouring quality, or favouring speed.
 */
package unnamed;

public enum OptimizationMode {
    auto,
    optimizeQuality,
    optimizeSpeed
}
