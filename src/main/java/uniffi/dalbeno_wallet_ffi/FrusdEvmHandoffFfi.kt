/*
 * Mutable record whose amounts, addresses and hex payloads all travel as strings, with chain id,
 * decimals and both basis-point rates as unsigned integers; equality and copy cover all sixteen
 * properties.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * Data needed to confirm and send an frUSD EVM handoff call.
 */
data class FrusdEvmHandoffFfi(
    var url: String, 
    var origin: String, 
    var appVersion: String, 
    var chainId: ULong, 
    var to: String, 
    var callData: String, 
    var approveToken: String, 
    var approveAmount: String, 
    var amount: String, 
    var symbol: String, 
    var decimals: kotlin.UInt, 
    var bridgeDataHex: String, 
    var requestedConvertBps: kotlin.UInt, 
    var effectiveConvertBps: kotlin.UInt, 
    var conversionNote: String, 
    var poolFrusdReserve: String
) {
    /**
     * Left empty so extension members can be declared on the type's companion.
     */
    companion object
}
