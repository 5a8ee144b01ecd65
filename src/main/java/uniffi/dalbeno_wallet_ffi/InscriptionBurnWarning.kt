/*
 * Mutable record pairing an outpoint and burn kind with candidate IDs, their count, and a
 * sentence.
 */
package uniffi.dalbeno_wallet_ffi

data class InscriptionBurnWarning(
    var outpoint: kotlin.String,
    var kind: InscriptionBurnKind,
    var candidateIds: List<kotlin.String>,
    var candidateTotal: kotlin.UInt,
    var sentence: kotlin.String
) {
    companion object
}
