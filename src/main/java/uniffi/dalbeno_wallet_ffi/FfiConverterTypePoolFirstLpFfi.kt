/*
 * Moves a PoolFirstLpFfi across the Rust buffer as six UiTextFfi values in a fixed order:
 * priceTitle, forward, inverse, expectedTitle, expected, note. Every field has the same type, so
 * reordering the calls in read would still parse without error but would put texts into the wrong
 * properties. read's six positional calls must therefore match write's sequence.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypePoolFirstLpFfi: FfiConverterRustBuffer<PoolFirstLpFfi> {
    override fun read(buf: ByteBuffer): PoolFirstLpFfi {
        return PoolFirstLpFfi(
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
        )
    }

    /**
     * The total is only the six UiTextFfi sizes added together, with no separate header counted.
     */
    override fun allocationSize(value: PoolFirstLpFfi): ULong
            = (
            FfiConverterTypeUiTextFfi.allocationSize(value.`priceTitle`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`forward`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`inverse`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`expectedTitle`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`expected`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`note`)
    )

    override fun write(value: PoolFirstLpFfi, buf: ByteBuffer) {
        FfiConverterTypeUiTextFfi.write(value.`priceTitle`, buf)
        FfiConverterTypeUiTextFfi.write(value.`forward`, buf)
        FfiConverterTypeUiTextFfi.write(value.`inverse`, buf)
        FfiConverterTypeUiTextFfi.write(value.`expectedTitle`, buf)
        FfiConverterTypeUiTextFfi.write(value.`expected`, buf)
        FfiConverterTypeUiTextFfi.write(value.`note`, buf)
    }
}
