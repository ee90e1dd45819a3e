/*
 * Four outcomes of an access check, from allowing to blocking everything.
 */
package unnamed;

public enum AccessVerdict {
   ALLOW,
   INDECISIVE,
   BLOCK_INACCESSIBLE,
   BLOCK_ALL
}
