package unnamed;

public abstract class SharedInstance {
   /**
    * Fixed to DefaultActionCallback.INSTANCE at class init and never reassigned.
    */
   public static final ActionCallback instance;

   static {
      DefaultActionCallback callback = DefaultActionCallback.INSTANCE;
      instance = callback;
   }
}
