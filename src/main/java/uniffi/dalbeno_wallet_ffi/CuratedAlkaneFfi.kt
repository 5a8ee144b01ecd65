/*
 * Plain mutable value holder of four fields, with equality, hashing and copy generated by the data
 * class.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * Curated alkane metadata.
 */
data class CuratedAlkaneFfi(
    var `id`: kotlin.String, 
    var `symbol`: kotlin.String, 
    var `displayName`: kotlin.String, 
    var `sortOrder`: kotlin.UInt
) {
    companion object
}
