package uniffi.dalbeno_wallet_ffi

/**
 * A message `key` + positional `args`.
 */
data class TundraTextFfi (
    var `key`: kotlin.String, var `args`: List<kotlin.String>) {
    /**
     * Args are positional, so their list order must match the placeholders the key expects.
     */
    companion object
}
