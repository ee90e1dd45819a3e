/*
 * Declares an empty class with no members or behaviour.
 */
package unnamed

class DefaultConstructorHelper
