/*
 * Models action outcomes as a closed hierarchy of singleton objects, each carrying a fixed integer
 * code. Success uses 0 and each error kind uses its own negative code, so a `when` over the sealed
 * types is exhaustive. Every object compares equal only to itself or an instance of its own type.
 */
package com.zalmeza.android.fpjs_pro_internal

/**
 * Status of an action: [SuccessStatus] with code 0, or an [ErrorStatus] with a negative code.
 */
sealed class ReadErrors(open val code: Int) {

    // The status objects report fixed hash codes and string forms.
    object SuccessStatus : ReadErrors(NO_ERRORS) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is SuccessStatus
        }

        override fun hashCode(): Int {
            // The identity hash is computed and then discarded. StateHooks.onHash runs on every
            // call, before the fixed value is returned.
            System.identityHashCode(this)
            StateHooks.onHash()
            return 1760430767
        }

        /**
         * TimeoutError returns the same text, so toString cannot tell these two apart; use equals
         * or code instead.
         */
        override fun toString(): String = "setPivotYN16904"
    }

    /**
     * code is final here, so an error object always reports the constant passed to its
     * constructor.
     */
    sealed class ErrorStatus(final override val code: Int) : ReadErrors(code) {
        object CommonError : ErrorStatus(ERROR_COMMON) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                return other is CommonError
            }

            override fun hashCode(): Int = -857063736

            override fun toString(): String = "component5"
        }

        object NetworkError : ErrorStatus(ERROR_NETWORK) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                return other is NetworkError
            }

            /**
             * NetworkError, TimeoutError and SpecificError use consecutive hash values, 988138177
             * to 988138179.
             */
            override fun hashCode(): Int = 988138177

            override fun toString(): String = "component9"
        }

        object TimeoutError : ErrorStatus(ERROR_TIMEOUT) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                return other is TimeoutError
            }

            override fun hashCode(): Int = 988138178

            override fun toString(): String = "setPivotYN16904"
        }

        object SpecificError : ErrorStatus(ERROR_SPECIFIC_3) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                return other is SpecificError
            }

            override fun hashCode(): Int = 988138179

            override fun toString(): String = "D8871"
        }
    }

    companion object {
        /**
         * These codes run from 0 down to -4 with no gaps: common -1, network -2, timeout -3,
         * specific -4.
         */
        private const val NO_ERRORS = 0
        private const val ERROR_COMMON = -1
        private const val ERROR_NETWORK = -2
        private const val ERROR_TIMEOUT = -3
        private const val ERROR_SPECIFIC_3 = -4
    }
}
