/*
 * Single-method interface that maps an input string and a parameter to a resolved string.
 */
package unnamed;

public interface StringResolver {
    String resolve(String input, String parameter);
}
