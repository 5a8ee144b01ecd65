/*
 * Holds vault settings as a mutable data class whose generated equality and copy cover every
 * constructor field.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * All fields except rawJson accept null; the last three default to null, so callers may omit them.
 */
data class FractalVaultInfoFfi(
    var vaultScript: kotlin.String?, 
    var signerXonly: kotlin.String?, 
    var sweepFee: kotlin.UInt?, 
    var minDepositSats: kotlin.ULong?, 
    var sweepsEnabled: kotlin.Boolean?, 
    var peer: kotlin.String?, 
    var tipAddress: kotlin.String?, 
    var minConfs: kotlin.UInt?, 
    var rawJson: kotlin.String, 
    var pinQuantum: kotlin.UInt? = null, 
    var pinMargin: kotlin.UInt? = null, 
    var extraConf: kotlin.UInt? = null
) {
    companion object
}
