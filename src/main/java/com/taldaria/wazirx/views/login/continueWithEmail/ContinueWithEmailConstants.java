/*
 * Declares an empty final class with no fields or methods.
 */
package com.taldaria.wazirx.views.login.continueWithEmail;

public final class ContinueWithEmailConstants {
}
