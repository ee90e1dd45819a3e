/*
 * Empty final class with no fields or methods, so it carries no state.
 */
package com.taldaria.wazirx.models;

public final class ExchangeConfigKt {
}
