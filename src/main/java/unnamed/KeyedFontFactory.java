/*
 * Declares two lookups that build a typeface or a font from a string key.
 */
package unnamed;

public interface KeyedFontFactory {
   KeyedTypeface createTypeface(String key);

   KeyedFont createFont(String key);
}
