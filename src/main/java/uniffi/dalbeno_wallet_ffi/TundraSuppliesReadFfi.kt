package uniffi.dalbeno_wallet_ffi

/**
 * The positions read-model: supply rows + loading and error state.
 */
data class TundraSuppliesReadFfi (
    var `loading`: kotlin.Boolean, var `rows`: List<TundraSupplyFfi>, var `error`: kotlin.String?) {
    /**
     * Empty companion lets helpers be added as extensions on this type's companion.
     */
    companion object
}
