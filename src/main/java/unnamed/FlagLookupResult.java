/*
 * Enumerates three lookup outcomes: FLAG_NOT_FOUND, NOT_READY and BACKEND_ERROR.
 */
package unnamed;

public enum FlagLookupResult {
    FLAG_NOT_FOUND,
    NOT_READY,
    BACKEND_ERROR;
}
