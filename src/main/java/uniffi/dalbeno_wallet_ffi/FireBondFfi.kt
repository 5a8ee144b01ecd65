/*
 * Describes one bond record; the amount and claim figures are held as strings, while start and end
 * times are unsigned 32-bit integers.
 */
package uniffi.dalbeno_wallet_ffi

data class FireBondFfi (
    var `bondId`: kotlin.String, 
    var `fireAmount`: kotlin.String, 
    var `startTime`: kotlin.UInt, 
    var `endTime`: kotlin.UInt, 
    var `claimed`: kotlin.String, 
    var `claimableNow`: kotlin.String, 
    var `bondSerial`: kotlin.String
) {
    companion object
}
