package uniffi.dalbeno_wallet_ffi

/**
 * AMM factory IDs for OYL and DalbenoAMM.
 */
data class FactoryIdsFfi (
    var `oyl`: kotlin.String?, 
    var `subfrostamm`: kotlin.String?
) {
    /**
     * Empty companion lets extensions be called as FactoryIdsFfi.name(...).
     */
    companion object
}
