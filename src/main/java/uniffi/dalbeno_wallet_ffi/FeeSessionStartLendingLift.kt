/*
 * Decodes the buffer into a FeeSessionFfi, using the same converter as FeeSessionStartLift.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.internal.Lambda

internal object FeeSessionStartLendingLift : Lambda<FeeSessionFfi>(1),
    (RustBuffer.ByValue,
) -> FeeSessionFfi {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterTypeFeeSessionFfi.lift(it)
}
