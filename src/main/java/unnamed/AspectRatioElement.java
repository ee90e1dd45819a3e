/*
 * SVG element that can carry an aspect ratio, which stays null until assigned.
 */
package unnamed;

public abstract class AspectRatioElement extends SvgElement {
   public AspectRatio aspectRatio = null;
}
