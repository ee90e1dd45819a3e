/*
 * Declares an empty final class with no fields or methods.
 */
package com.taldaria.wazirx.views.exchange.switch_menu;

public final class SwitchMenuConstants {
}
