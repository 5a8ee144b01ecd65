/*
 * Turns a returned buffer into a nullable ExternalStatusFfi by delegating to the optional
 * converter.
 */
package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.internal.Lambda

internal object ExternalStatusLift : Lambda<ExternalStatusFfi?>(1),
    (RustBuffer.ByValue,
) -> ExternalStatusFfi? {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterOptionalTypeExternalStatusFfi.lift(it)
}
