/*
 * Decodes the result buffer into a DriveDeviceCodeFfi value.
 */
package uniffi.dalbeno_wallet_ffi

internal fun driveDeviceCodeStartLift(rbuf: RustBuffer.ByValue): DriveDeviceCodeFfi {
    return FfiConverterTypeDriveDeviceCodeFfi.lift(rbuf)
}
