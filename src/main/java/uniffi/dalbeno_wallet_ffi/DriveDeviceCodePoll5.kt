/*
 * Decodes the result buffer into a DrivePollResultFfi value.
 */
package uniffi.dalbeno_wallet_ffi

internal fun driveDeviceCodePollLift(rbuf: RustBuffer.ByValue): DrivePollResultFfi {
    return FfiConverterTypeDrivePollResultFfi.lift(rbuf)
}
