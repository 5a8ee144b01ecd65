/*
 * Mutable data record for one stored keystore file: folder and file ids, wallet label, ISO
 * timestamp text, and unsigned byte size.
 */
package uniffi.dalbeno_wallet_ffi

data class DriveKeystoreEntryFfi (
    var `folderId`: kotlin.String, 
    var `walletLabel`: kotlin.String, 
    var `isoTimestamp`: kotlin.String, 
    var `keystoreFileId`: kotlin.String, 
    var `sizeBytes`: kotlin.ULong
) {
    companion object
}
