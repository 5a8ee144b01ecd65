package uniffi.dalbeno_wallet_ffi

/**
 * Result of an ordinals burn offer query.
 *
 * `coins` is empty when no inscribed coins were found.
 */
data class OrdinalsBurnOffer (
    var `coins`: List<uniffi.dalbeno_wallet_ffi.InscribedCoin>, 
    /**
     * Distinct inscription ids across `coins`.
     */
    var `inscriptionIds`: List<kotlin.String>, 
    /**
     * Aggregate `value_sats` across `coins`.
     */
    var `satsFreed`: kotlin.ULong
) {
    /**
     * Empty companion allows extensions on the type name; `satsFreed` is zero when `coins` is
     * empty.
     */
    companion object
}
