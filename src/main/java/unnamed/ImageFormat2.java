/*
 * Four image file formats. Declaration order fixes each constant's ordinal.
 */
package unnamed;

public enum ImageFormat2 {
    JPG,
    GIF,
    PNG,
    BMP
}
