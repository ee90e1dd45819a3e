/*
 * When the class is first initialized, for example on first access to INSTANCE, it registers two
 * converter entries for ConfigOption, numbered 1 and 2, each with the default conversion mode.
 * apply always throws.
 */
package unnamed;

public final class TypeRegistrar3 implements ExtensionMarker {
   public static final TypeRegistrar3 INSTANCE = new TypeRegistrar3();

   static {
      Class<ConfigOption> optionClass = ConfigOption.class;
      ConversionMode firstMode = ConversionMode.DEFAULT;
      Registry.register(Registry.create(optionClass, new ConverterEntry(1, firstMode)));
      Class<ConfigOption> secondOptionClass = ConfigOption.class;
      ConversionMode secondMode = ConversionMode.DEFAULT;
      Registry.register(Registry.create(secondOptionClass, new ConverterEntry(2, secondMode)));
   }

   // A null value fails with a NullPointerException, any other value is rejected
   @Override
   public final void apply(Object value, Object target) {
      if (value == null) {
         // With a null value, a target that is not a RegistryEntry fails here with
         // ClassCastException before the throw below is reached.
         RegistryEntry entry = (RegistryEntry)target;
         throw null;
      }
      throw new ClassCastException();
   }
}
