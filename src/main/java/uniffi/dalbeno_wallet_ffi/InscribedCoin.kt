package uniffi.dalbeno_wallet_ffi

/**
 * A coin carrying inscriptions, with its value and inscription ids.
 */
data class InscribedCoin(
    var `outpoint`: kotlin.String, 
    var `value`: kotlin.ULong, 
    var `inscriptionIds`: List<kotlin.String>
) {
    /**
     * Empty; gives extension functions a static-style receiver on InscribedCoin.
     */
    companion object
}
