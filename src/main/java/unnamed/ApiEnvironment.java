package unnamed;

/** The API environment that request URLs are built for (read where a request's URL is set). */
public final class ApiEnvironment {
    public static final int PRODUCTION = 0;
    /** The environment in use. */
    public static int current = PRODUCTION;
    /** The environment in use, as older callers read it. */
    public static int mode = PRODUCTION;

    private ApiEnvironment() {
    }
}
