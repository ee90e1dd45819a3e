/*
 * Holds two integer resource identifiers for boolean values, one assigned directly and one in a
 * static initializer.
 */
package unnamed;

public abstract class BoolResources {

    public static final int abc_action_bar_embed_tabs;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;

    static {
        abc_action_bar_embed_tabs = 2131034112;
    }
}
