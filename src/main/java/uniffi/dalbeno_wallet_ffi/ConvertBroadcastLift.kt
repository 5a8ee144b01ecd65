/*
 * Decodes a returned RustBuffer into a ConvertBroadcastOutcomeFfi using
 * FfiConverterTypeConvertBroadcastOutcomeFfi.
 */
package uniffi.dalbeno_wallet_ffi

private object ConvertBroadcastLift {
    fun invoke(`it`: RustBuffer.ByValue): ConvertBroadcastOutcomeFfi =
        FfiConverterTypeConvertBroadcastOutcomeFfi.lift(it)
}
