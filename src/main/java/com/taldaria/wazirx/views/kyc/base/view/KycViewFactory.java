/*
 * Declares an empty final class with no fields or methods.
 */
package com.taldaria.wazirx.views.kyc.base.view;

public final class KycViewFactory {
}
