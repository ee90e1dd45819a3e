/*
 * Declares Mode, a closed set of two singleton cases, First and Second.
 */
package com.zalmeza.android.fpjs_pro_internal

class ModeHolder {

    sealed class Mode {
        object First : Mode()
        object Second : Mode()
    }
}
