/*
 * Supplies a LocaleList2 through its single method, getLocaleList.
 */
package unnamed;

public interface LocaleListProvider {
    LocaleList2 getLocaleList();
}
