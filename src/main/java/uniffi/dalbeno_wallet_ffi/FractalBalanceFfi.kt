package uniffi.dalbeno_wallet_ffi

/** A Fractal balance in sats, with the number of UTXOs it covers. */

data class FractalBalanceFfi (
    var `confirmedSats`: kotlin.ULong, 
    var `pendingSats`: kotlin.ULong, 
    var `utxoCount`: kotlin.UInt
) {
    /**
     * The sats and count fields are unsigned, so they cannot hold negative amounts.
     */
    companion object
}
