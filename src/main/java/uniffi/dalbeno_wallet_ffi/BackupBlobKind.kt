/*
 * Models three kinds of backup blob: a password keystore holding its JSON text, a device-sealed
 * blob, or an unrecognized blob.
 */
package uniffi.dalbeno_wallet_ffi

sealed class BackupBlobKind {
    data class PasswordKeystore(
        val `keystoreJson`: String,
    ) : BackupBlobKind() {
        companion object
    }
    
    object DeviceSealed : BackupBlobKind()
    
    object Unrecognized : BackupBlobKind()
    
    companion object
}
