/*
 * Declares a subtype of CarouselPagerItem that adds no members.
 */
package unnamed;

public interface EmptyMarker2 extends CarouselPagerItem {

}
