/*
 * Holds two constant key lists: one with a single key and one with four short keys.
 */
package unnamed;

public abstract class ParamNames {

      public static final KeyList SINGLE_KEY = KeyList.of("a");
    public static final KeyList SHORT_KEYS = KeyList.of("fc", "sc", "sw", "t");

  }
