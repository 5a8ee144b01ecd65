/*
 * Converts TundraRowFfi by running the TundraTextFfi, string and boolean converters one after
 * another over one buffer: label, then value, then accent.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraRowFfi: FfiConverterRustBuffer<TundraRowFfi> {
    override fun read(buf: ByteBuffer): TundraRowFfi {
        return TundraRowFfi(
            label = FfiConverterTypeTundraTextFfi.read(buf),
            value = FfiConverterString.read(buf),
            accent = FfiConverterBoolean.read(buf),
        )
    }

    /**
     * The total is the sum of the three field sizes, which matches exactly the bytes that write
     * puts out for the same value.
     */
    override fun allocationSize(value: TundraRowFfi) = (
            FfiConverterTypeTundraTextFfi.allocationSize(value.label) +
            FfiConverterString.allocationSize(value.value) +
            FfiConverterBoolean.allocationSize(value.accent)
    )

    override fun write(value: TundraRowFfi, buf: ByteBuffer) {
        FfiConverterTypeTundraTextFfi.write(value.label, buf)
                FfiConverterString.write(value.value, buf)
                FfiConverterBoolean.write(value.accent, buf)
    }
}
