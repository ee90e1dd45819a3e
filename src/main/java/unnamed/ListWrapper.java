/*
 * List that also exposes a separate value and an underlying list.
 */
package unnamed;

import java.util.List;

public interface ListWrapper extends List {

    Object getValue();

    List getList();

}
