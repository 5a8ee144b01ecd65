/*
 * Decodes the buffer from the completed future into a FeeActionFfi using its type converter.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.internal.Lambda

internal object FeeActionJsonLift : Lambda<FeeActionFfi>(1),
    (RustBuffer.ByValue,
) -> FeeActionFfi {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterTypeFeeActionFfi.lift(it)
}
