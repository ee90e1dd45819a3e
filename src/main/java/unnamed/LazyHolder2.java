package unnamed;

public abstract class LazyHolder2 {

  public static final LazyStudyConfig firstLazy = ComposeJsonIndexUtils.buildJsonConfig(new LazyInitializer(25));
  public static final LazyStudyConfig secondLazy = ComposeJsonIndexUtils.buildJsonConfig(new LazyInitializer(26));

  static {
    // The result of this call is not kept.
    ComposeJsonIndexUtils.buildJsonConfig(new LazyInitializer(27));
  }
}
