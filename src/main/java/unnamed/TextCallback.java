/*
 * Declares a single-method callback that receives a text string.
 */
package unnamed;

public interface TextCallback {
    void onText(String text);
}
