package uniffi.dalbeno_wallet_ffi

/**
 * Converts the completed future's result buffer into a Kotlin String.
 */
internal fun dieselFeeAvailabilityLift(rbuf: RustBuffer.ByValue): String {
    return FfiConverterString.lift(rbuf)
}
