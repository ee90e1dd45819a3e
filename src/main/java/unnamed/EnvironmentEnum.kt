package unnamed

/**
 * The environment the marketing SDK sends its data to. DEFAULT follows the build: test data in
 * debug builds, live data otherwise.
 */
enum class EnvironmentEnum {
    DEFAULT,
    TEST,
    LIVE
}
