package unnamed;

/**
 * The type OkHttpCallFactory gives itself: the file names no member of it (it is not okhttp3.Call.Factory,
 * whose newCall the class does not have), so it declares none.
 */
public interface CallFactory {
}
