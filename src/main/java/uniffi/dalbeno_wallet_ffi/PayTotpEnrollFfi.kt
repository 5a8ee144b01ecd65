/*
 * Groups the four strings of one TOTP enrollment; data-class equality compares all four.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * TOTP enrollment record.
 */
data class PayTotpEnrollFfi(
    var `secretBase32`: kotlin.String, 
    var `otpauthUri`: kotlin.String, 
    var `issuer`: kotlin.String, 
    var `accountLabel`: kotlin.String
) {
    companion object
}
