/*
 * Holds one alkane's details as a mutable data class, with supply, mint and reserve amounts kept
 * as strings and the logo as raw bytes with a MIME type.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * Generated equals and hashCode compare logoBytes by array reference, not by content.
 */
data class AlkaneDetailsFfi (
    var id: String, 
    var kind: String, 
    var symbol: String, 
    var name: String, 
    var decimals: kotlin.UInt, 
    var totalSupply: String, 
    var cap: String, 
    var minted: String, 
    var valuePerMint: String, 
    var premine: String, 
    var lpTokenA: String, 
    var lpTokenB: String, 
    var lpReserveA: String, 
    var lpReserveB: String, 
    var lpSymbolA: String, 
    var lpSymbolB: String, 
    var logoBytes: kotlin.ByteArray, 
    var logoMime: String, 
    var espoUrl: String, 
    var fetchedAtTip: kotlin.ULong, 
    var blurb: String
) {
    
    /**
     * Empty, but lets extension functions be declared on AlkaneDetailsFfi.Companion.
     */
    companion object
}
