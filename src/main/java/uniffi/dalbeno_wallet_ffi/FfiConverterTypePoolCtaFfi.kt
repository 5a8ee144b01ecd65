/*
 * Moves a PoolCtaFfi through a Rust buffer as a UiTextFfi label, a Boolean and an optional
 * UiTextFfi blocker. read, allocationSize and write all handle these three fields in that order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypePoolCtaFfi: FfiConverterRustBuffer<PoolCtaFfi> {
    override fun read(buf: ByteBuffer): PoolCtaFfi {
        return PoolCtaFfi(
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
        )
    }

    override fun allocationSize(value: PoolCtaFfi): ULong
            = (
            FfiConverterTypeUiTextFfi.allocationSize(value.`label`) +
            FfiConverterBoolean.allocationSize(value.`enabled`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`blocker`)
    )

    override fun write(value: PoolCtaFfi, buf: ByteBuffer) {
        FfiConverterTypeUiTextFfi.write(value.`label`, buf)
        FfiConverterBoolean.write(value.`enabled`, buf)
        // The optional converter records whether blocker is present, so read can tell a null
        // blocker from a present one.
        FfiConverterOptionalTypeUiTextFfi.write(value.`blocker`, buf)
    }
}
