/*
 * Holds one snapshot of a cross-chain exchange's status as a mutable data class: its stage, the
 * deposit and destination transactions, source and target tickers and networks, amounts kept as
 * strings, and timestamps in seconds.
 */
package uniffi.dalbeno_wallet_ffi

data class XChainStatusFfi (
    var `exchangeId`: kotlin.String, 
    var `stage`: XChainStageFfi, 
    var `depositTx`: XChainTxRefFfi, 
    var `destinationTx`: XChainTxRefFfi, 
    var `rawProviderStatus`: kotlin.String, 
    var `estimatedEta`: kotlin.String, 
    var `fromTicker`: kotlin.String, 
    var `fromNetwork`: kotlin.String, 
    var `toTicker`: kotlin.String, 
    var `toNetwork`: kotlin.String, 
    var `amountIn`: kotlin.String, 
    var `amountOut`: kotlin.String, 
    var `depositAddress`: kotlin.String, 
    var `depositMemo`: kotlin.String, 
    var `addressOut`: kotlin.String, 
    var `expiresAtSec`: kotlin.ULong, 
    var `createdAtSec`: kotlin.ULong, 
    var `updatedAtSec`: kotlin.ULong, 
    var `providerTag`: kotlin.String
) {
    
    /**
     * The empty companion lets companion extension members be declared for this type.
     */
    companion object
}
