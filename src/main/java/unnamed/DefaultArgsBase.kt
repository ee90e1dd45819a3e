/*
 * Sealed root with no members, so every subclass must share this module and package.
 */
package unnamed

sealed class DefaultArgsBase
