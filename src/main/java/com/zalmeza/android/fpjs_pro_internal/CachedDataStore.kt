/*
 * Persists one list under a fixed key: load reads the payload and decodes it with the codec, and
 * store encodes the list and writes it back. Both are synchronized on the instance, so they cannot
 * interleave on one object.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class CachedDataStore(
    private val storage: KeyValueStorage,
    private val key: String,
    private val codec: PayloadCodec
) {
    @Synchronized
    fun load(): Outcome<List<Any?>, SealedState> {
        return when (val stored = storage.read(key)) {
            is OutcomeSuccess -> {
                when (val decoded = codec.decode(stored.value)) {
                    is OutcomeSuccess -> decoded
                    is OutcomeFailure -> OutcomeFailure(SealedState.Empty)
                }
            }
            is OutcomeFailure -> {
                // VariantOne is treated as nothing stored yet and gives an empty list; VariantTwo,
                // like a decode failure, gives Empty.
                when (stored.error) {
                    SealedVariant.VariantOne -> OutcomeSuccess(emptyList())
                    SealedVariant.VariantTwo -> OutcomeFailure(SealedState.Empty)
                }
            }
        }
    }

    @Synchronized
    fun store(data: List<Any?>) {
        when (val encoded = codec.encode(data)) {
            is OutcomeSuccess -> storage.write(key, encoded.value)
            is OutcomeFailure -> {} // encoding failures are ignored
        }
    }
}
