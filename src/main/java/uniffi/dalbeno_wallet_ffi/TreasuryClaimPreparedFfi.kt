/*
 * Mutable record of a prepared claim: hex and id strings, unsigned fee and vsize values, UI rows
 * and a list of parent hex strings.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * Prepared claim details.
 */
data class TreasuryClaimPreparedFfi(
    var `txHex`: kotlin.String, 
    var `txid`: kotlin.String, 
    var `feeSats`: kotlin.ULong, 
    var `vsizeVb`: kotlin.ULong, 
    var `rows`: List<UiRowFfi>, 
    var `parentHexes`: List<kotlin.String>
) {
    
    companion object
}
