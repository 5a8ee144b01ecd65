/*
 * Groups txid, kind and label with balance-delta and estimated-protostone lists; equality compares
 * all five.
 */
package uniffi.dalbeno_wallet_ffi

data class TxEffectEstimateFfi(
    var `txid`: kotlin.String, 
    var `kind`: kotlin.String, 
    var `label`: kotlin.String, 
    var `balanceDeltas`: List<BalanceDeltaFfi>, 
    var `protostones`: List<EstimatedProtostoneFfi>
) {
    companion object
}
