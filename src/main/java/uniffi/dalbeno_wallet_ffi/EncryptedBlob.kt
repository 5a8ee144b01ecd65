/*
 * Holds a ciphertext and its nonce as two mutable strings.
 */
package uniffi.dalbeno_wallet_ffi

data class EncryptedBlob(
    var `ciphertext`: kotlin.String, 
    var `nonce`: kotlin.String
) {
    
    
    companion object
}
