/*
 * Converts PoolPercentFfi to and from a ByteBuffer as a UiTextFfi label followed by a string,
 * using the same two converters in the same order in read, allocationSize and write.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePoolPercentFfi: FfiConverterRustBuffer<PoolPercentFfi> {
    override fun read(buf: ByteBuffer): PoolPercentFfi {
        // label is read before lpText because write emits it first, and the buffer has no markers
        // between them.
        return PoolPercentFfi(
            label = FfiConverterTypeUiTextFfi.read(buf),
            lpText = FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: PoolPercentFfi) = (
            FfiConverterTypeUiTextFfi.allocationSize(value.label) +
            FfiConverterString.allocationSize(value.lpText)
    )

    override fun write(value: PoolPercentFfi, buf: ByteBuffer) {
        FfiConverterTypeUiTextFfi.write(value.label, buf)
        FfiConverterString.write(value.lpText, buf)
    }
}
