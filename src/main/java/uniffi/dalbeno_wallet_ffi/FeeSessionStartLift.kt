/*
 * Decodes the buffer from the completed future into a FeeSessionFfi through its type converter.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.internal.Lambda

internal object FeeSessionStartLift : Lambda<FeeSessionFfi>(1),
    (RustBuffer.ByValue,
) -> FeeSessionFfi {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterTypeFeeSessionFfi.lift(it)
}
