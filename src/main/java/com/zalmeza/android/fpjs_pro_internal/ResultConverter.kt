package com.zalmeza.android.fpjs_pro_internal

internal object ResultConverter {

    @JvmField
    val tag: String = fQ24217.re.e.vD14832N6715()

    /**
     * Success values must be Numbers and are truncated to Int. Any error maps to CommonError, and
     * both results carry the shared tag.
     */
    fun convert(probeObtainedResult: ProbeResult<*>): Result2<*> {
        return when (probeObtainedResult) {
            is Success -> SuccessResult(
                (probeObtainedResult.value as Number).toInt(),
                tag
            )

            is Error -> {
                val result = ErrorResult(tag, null, ReadErrors.ErrorStatus.CommonError)
                ProbeHooks.onError()
                ProbeHooks.onError()
                result
            }
        }
    }
}
