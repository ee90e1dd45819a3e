/*
 * Wraps a PDF encryption dictionary (held as a ChangeListener) and reads its entries: filter name,
 * key length, permission flags, crypt-filter sub-dictionaries and the encryption flag. The
 * dictionary-only constructor looks up a handler class for the dictionary's filter in
 * HandlerRegistry and instantiates it reflectively. The two DocumentContext constructors store the
 * context in the same securityHandler field instead. One of them also builds a new encrypt
 * dictionary and attaches it to the document trailer. getDataSource returns the wrapped dictionary
 * in every variant.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class PdfSecurityHandlerHolder implements Provider {
   /**
    * Set to 1 by the reflective-handler constructor and to 0 by both DocumentContext constructors.
    */
   public final int variant;
   /**
    * Holds an EncryptionHandler, or null if no class is registered, under variant 1, and the
    * DocumentContext under variant 0.
    */
   public final Object securityHandler;
   public final ChangeListener dictionary;

   public PdfSecurityHandlerHolder(ChangeListener dictionary) {
      this.variant = 1;
      this.dictionary = dictionary;
      HandlerRegistry registry = HandlerRegistry.INSTANCE;
      String filter = dictionary.getString(CosObjectKey.FILTER);
      // instantiate the handler class registered for this filter, if any
      Class handlerClass = (Class)registry.handlerClasses.get(filter);
      EncryptionHandler handler = null;
      // An unregistered filter leaves the handler null; getSecurityHandler reports it later
      // instead of failing here.
      if (handlerClass != null) {
         try {
            // The handler class needs a no-argument constructor. Each reflective failure goes to
            // Logger4.rethrow, and if that returns, the following throw null still aborts
            // construction.
            handler = (EncryptionHandler)handlerClass.getDeclaredConstructor().newInstance();
         } catch (NoSuchMethodException e) {
            Logger4.rethrow(e);
            throw null;
         } catch (IllegalAccessException e) {
            Logger4.rethrow(e);
            throw null;
         } catch (InstantiationException e) {
            Logger4.rethrow(e);
            throw null;
         } catch (InvocationTargetException e) {
            Logger4.rethrow(e);
            throw null;
         }
      }

      this.securityHandler = handler;
   }

   /**
    * Returns a CryptFilterEntry only when the filter-dictionaries entry and the keyed entry are
    * both dictionaries. A missing entry or any other object type gives null.
    */
   public CryptFilterEntry findSubDictionary(CosObjectKey key) {
      CosBase filters = this.dictionary.getItem(CosObjectKey.FILTER_DICTIONARIES);
      if (filters instanceof ChangeListener) {
         CosBase entry = ((ChangeListener)filters).getItem(key);
         if (entry instanceof ChangeListener) {
            ChangeListener entryDictionary = (ChangeListener)entry;
            CryptFilterEntry result = new CryptFilterEntry();
            result.dictionary = entryDictionary;
            return result;
         }
      }

      return null;
   }

   @Override
   public final CosBase getDataSource() {
      switch(this.variant) {
      case 0:
         return this.dictionary;
      default:
         return this.dictionary;
      }
   }

   public int getKeyLength() {
      CosObjectKey lengthKey = CosObjectKey.LENGTH;
      // Falls back to 40 when the dictionary has no length entry.
      return this.dictionary.getInt(lengthKey, null, 40);
   }

   /**
    * With no handler, passes the filter name and a message to a reporting call and returns null.
    */
   public EncryptionHandler getSecurityHandler() {
      EncryptionHandler handler = (EncryptionHandler)this.securityHandler;
      if (handler != null) {
         return handler;
      }

      com.zalmeza.android.fpjs_pro_internal.u8.i(this.dictionary.getString(CosObjectKey.FILTER), "No security handler for filter ");
      return null;
   }

   public int getPermissionFlags() {
      CosObjectKey permissionsKey = CosObjectKey.PERMISSIONS;
      // Defaults to 0 when no permissions entry is present.
      return this.dictionary.getInt(permissionsKey, null, 0);
   }

   /**
    * Only an explicit BooleanValue can switch encryption off. A missing entry or any other type
    * counts as enabled.
    */
   public boolean isEncryptionEnabled() {
      CosBase flag = this.dictionary.getItem(CosObjectKey.ENCRYPTION_FLAG);
      if (flag instanceof BooleanValue) {
         return ((BooleanValue)flag).value;
      }

      return true;
   }

   public PdfSecurityHandlerHolder(ChangeListener dictionary, DocumentContext context) {
      this.variant = 0;
      this.securityHandler = context;
      this.dictionary = dictionary;
   }

   /**
    * Builds a new dictionary with its type set to the encrypt value, so the holder starts from an
    * empty encryption setup.
    */
   public PdfSecurityHandlerHolder(DocumentContext context) {
      this.variant = 0;
      this.securityHandler = context;
      ChangeListener created = new ChangeListener();
      this.dictionary = created;
      created.setItem(CosObjectKey.TYPE, CosObjectKey.ENCRYPT_VALUE);
      // register the new dictionary with the document's trailer
      context.document.trailer.setItem(CosObjectKey.ENCRYPT, created);
   }
}
