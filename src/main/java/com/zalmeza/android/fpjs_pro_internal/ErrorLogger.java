/*
 * An interface with no members, which LogcatErrorLogger implements.
 */
package com.zalmeza.android.fpjs_pro_internal;

public interface ErrorLogger {}
