/*
 * List of strings whose elements can be stored as a String, as an oa1 byte holder, or as a byte[].
 * get decodes non-String entries as UTF-8 and writes the String back only when the bytes are valid
 * UTF-8. Mutating methods call ensureMutable first and then increment modCount. The no-argument
 * constructor makes an immutable empty list; the ArrayList constructors make mutable ones.
 */
package unnamed;

import java.util.Collections;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringList extends AbstractLazyList implements ItemList, RandomAccess {
   public final List list;

   static {
      // The static block builds an immutable empty instance and keeps no reference to it.
      new LazyStringList();
   }

   public LazyStringList() {
      super(false);
      this.list = Collections.EMPTY_LIST;
   }

   public LazyStringList(ArrayList list) {
      super(true);
      this.list = list;
   }

   public LazyStringList(int initialCapacity) {
      this(new ArrayList(initialCapacity));
   }

   public Object getRaw(int index) {
      return this.list.get(index);
   }

   public void add(int index, Object element) {
      String it = (String) element;
      this.ensureMutable();
      this.list.add(index, it);
      this.modCount++;
   }

   public boolean addAll(int index, Collection c) {
      this.ensureMutable();
      // When the source is another ItemList, its raw stored elements are copied through getKeys,
      // so byte entries move over without being decoded.
      Collection<?> collection = c instanceof ItemList ? ((ItemList)c).getKeys() : (Collection)c;
      boolean added = this.list.addAll(index, (Collection)collection);
      this.modCount++;
      return added;
   }

   public boolean addAll(Collection c) {
      return addAll(this.list.size(), c);
   }

   public void clear() {
      this.ensureMutable();
      this.list.clear();
      this.modCount++;
   }

   public Object get(int index) {
      List items = this.list;
      Object value = items.get(index);
      if (value instanceof String) {
         return (String) value;
      } else {
         String s;
         if (value instanceof oa1) {
            oa1 bs = (oa1)value;
            Charset charset = CharsetHolder.UTF8;
            // The oa1 bytes are read from array b, starting at offset c(), for size() bytes; zero
            // bytes yield "".
            if (bs.size() == 0) {
               s = "";
            } else {
               s = new String(bs.b, bs.c(), bs.size(), charset);
            }

            // Cache the decoded string only when the bytes are valid UTF-8
            int offset = bs.c();
            byte[] bytes = bs.b;
            int length = bs.size();
            // Invalid bytes are decoded again on every get, and new String substitutes replacement
            // characters for them; valid ones are cached, so later gets return the String
            // directly.
            if (Utf8Validator.INSTANCE.checkValidUtf8(bytes, offset, offset + length) == 0) {
               items.set(index, s);
            }

            return s;
         } else {
            byte[] bytes = (byte[])value;
            String str = new String(bytes, CharsetHolder.UTF8);
            if (Utf8Validator.INSTANCE.checkValidUtf8(bytes, 0, bytes.length) == 0) {
               items.set(index, str);
            }

            return str;
         }
      }
   }

   public ItemList copy() {
      // An immutable list returns itself, since it cannot change.
      return (ItemList)(this.isMutable ? new pnc(this) : this);
   }

   public List getKeys() {
      List keys = Collections.unmodifiableList(this.list);
      return keys;
   }

   public zg6 mutableCopyWithCapacity(int capacity) {
      // The capacity must be at least the current size; for example, capacity 3 on a five-element
      // list reaches unsupported() instead of copying.
      if (capacity >= this.list.size()) {
         ArrayList copy = new ArrayList(capacity);
         copy.addAll(this.list);
         return new LazyStringList(copy);
      } else {
         ListChecks.unsupported();
         return null;
      }
   }

   /**
    * remove and set decode the old element the same way get does, but the decoded value is not
    * cached because the entry has already been replaced or removed.
    */
   public Object remove(int index) {
      this.ensureMutable();
      Object removed = this.list.remove(index);
      this.modCount++;
      String s;
      if (removed instanceof String) {
         s = (String)removed;
      } else if (removed instanceof oa1) {
         oa1 bs = (oa1)removed;
         Charset charset = CharsetHolder.UTF8;
         if (bs.size() == 0) {
            s = "";
         } else {
            s = new String(bs.b, bs.c(), bs.size(), charset);
         }
      } else {
         s = new String((byte[])removed, CharsetHolder.UTF8);
      }

      return s;
   }

   public Object set(int index, Object element) {
      String str = (String)element;
      this.ensureMutable();
      Object old = this.list.set(index, str);
      String s;
      if (old instanceof String) {
         s = (String)old;
      } else if (old instanceof oa1) {
         oa1 bs = (oa1)old;
         Charset charset = CharsetHolder.UTF8;
         if (bs.size() == 0) {
            s = "";
         } else {
            s = new String(bs.b, bs.c(), bs.size(), charset);
         }
      } else {
         s = new String((byte[])old, CharsetHolder.UTF8);
      }

      return s;
   }

   public int size() {
      return this.list.size();
   }

   /**
    * Appends a raw oa1 element at the end without decoding it; the first get at that index decodes
    * it.
    */
   public void setCallback(oa1 element) {
      this.ensureMutable();
      this.list.add(element);
      this.modCount++;
   }
}
