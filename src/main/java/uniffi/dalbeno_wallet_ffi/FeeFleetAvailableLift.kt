package uniffi.dalbeno_wallet_ffi

import kotlin.jvm.internal.Lambda

/**
 * Decodes the buffer into a Boolean, which is null when the buffer encodes no value.
 */
internal object FeeFleetAvailableLift : Lambda<Boolean?>(1),
    (RustBuffer.ByValue,
) -> Boolean? {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterOptionalBoolean.lift(it)
}
