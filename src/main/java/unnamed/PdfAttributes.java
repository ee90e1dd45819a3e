/*
 * Attribute view over the COS dictionary from BaseAttributes. Names are read from the dictionary's
 * entries and values are fetched directly by name. setAttribute stores the new value and then
 * passes the old and new values to onAttributeChanged. toString lists every attribute after the
 * base description.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PdfAttributes extends BaseAttributes {
    
    public List<String> getAttributeNames() {
        ArrayList<String> names = new ArrayList<>();
        // Names follow the iteration order of the entries map, and SKIP_KEY is left out, so it
        // never appears as an attribute name.
        for (Map.Entry e : (Set<Map.Entry>) getDictionary().entries.entrySet()) {
            CosObjectKey key = (CosObjectKey) e.getKey();
            if (! CosObjectKey.SKIP_KEY.equals(key)) {
                names.add(key.name);
            }
        }
        return names;
    }

    public void setAttribute(String name, CosBase value) {
        // The old value is read before the put so that the change callback gets both values.
        CosBase oldValue = getAttribute(name);
        getDictionary().put(CosObjectKey.of(name), value);
        onAttributeChanged(oldValue, value);
    }
    
    public CosBase getAttribute(String name) {
        return getDictionary().getDirectValue(name);
    }
    
    public CosBase getAttributeOrDefault(String name, CosBase defaultValue) {
        CosBase value = getDictionary().getDirectValue(name);
        // Only a null lookup returns the default; any stored value is returned as it is.
        return value == null ? defaultValue : value;
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();
        str.append(super.toString());

        str.append(", attributes={");
        for (Iterator<String> it = getAttributeNames().iterator(); it.hasNext(); ) {
            String name = it.next();
            str.append(name);
            str.append('=');
            // Each value is looked up again by name; e.g. two entries A and B render as
            // attributes={A=..., B=...} with ", " between them.
            str.append(getAttribute(name));
            if (it.hasNext()) {
                str.append(", ");
            }
        }
        str.append('}');

        return str.toString();
    }

    public PdfAttributes() {
        super();
    }
    
    public PdfAttributes(ChangeListener source) {
        super(source);
    }
}
