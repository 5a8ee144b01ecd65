/*
 * Decodes the buffer from the completed future into a FeeApproveFfi through its type converter.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.internal.Lambda

internal object FeeSessionApproveLift : Lambda<FeeApproveFfi>(1),
    (RustBuffer.ByValue,
) -> FeeApproveFfi {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterTypeFeeApproveFfi.lift(it)
}
