/*
 * Converts TundraReviewLineFfi, a TundraTextFfi label followed by a string value, by handing each
 * field to its own converter in a fixed order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraReviewLineFfi: FfiConverterRustBuffer<TundraReviewLineFfi> {
    override fun read(buf: ByteBuffer): TundraReviewLineFfi {
        // The label must be decoded before the value, mirroring write, because each read continues
        // from where the previous one stopped in the shared buffer.
        return TundraReviewLineFfi(
            label = FfiConverterTypeTundraTextFfi.read(buf),
            value = FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: TundraReviewLineFfi) = (
            FfiConverterTypeTundraTextFfi.allocationSize(value.label) +
            FfiConverterString.allocationSize(value.value)
    )

    override fun write(value: TundraReviewLineFfi, buf: ByteBuffer) {
        FfiConverterTypeTundraTextFfi.write(value.label, buf)
                FfiConverterString.write(value.value, buf)
    }
}
