/*
 * Mutable data record of a device-code sign-in response: both codes, plain and complete
 * verification URIs, and unsigned expiry and polling interval in seconds.
 */
package uniffi.dalbeno_wallet_ffi

data class DriveDeviceCodeFfi (
    var `deviceCode`: kotlin.String, 
    var `userCode`: kotlin.String, 
    var `verificationUri`: kotlin.String, 
    var `verificationUriComplete`: kotlin.String, 
    var `expiresInSecs`: kotlin.UInt, 
    var `intervalSecs`: kotlin.UInt
) {
    companion object
}
