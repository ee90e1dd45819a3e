/*
 * Extends BaseView2 without adding any members of its own.
 */
package unnamed;

public interface AppStateListener extends BaseView2 {}
