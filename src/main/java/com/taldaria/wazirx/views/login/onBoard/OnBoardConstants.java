/*
 * Declares an empty final class with no fields or methods.
 */
package com.taldaria.wazirx.views.login.onBoard;

public final class OnBoardConstants {
}
