/*
 * Declares a class with an empty companion object that extension members can target.
 */
package unnamed

class CompanionHolder {
    companion object
}
