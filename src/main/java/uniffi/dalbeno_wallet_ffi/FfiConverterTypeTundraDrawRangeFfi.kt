/*
 * Serializes TundraDrawRangeFfi as two strings, maxDraw then minDraw, and reads them back in that
 * order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraDrawRangeFfi: FfiConverterRustBuffer<TundraDrawRangeFfi> {
    override fun read(buf: ByteBuffer): TundraDrawRangeFfi {
        // Arguments are positional, so the first string read fills the constructor's first
        // parameter, and that order must match the order write uses.
        return TundraDrawRangeFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: TundraDrawRangeFfi) = (
            FfiConverterString.allocationSize(value.`maxDraw`)
            + FfiConverterString.allocationSize(value.`minDraw`)
    )

    override fun write(value: TundraDrawRangeFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`maxDraw`, buf)
        FfiConverterString.write(value.`minDraw`, buf)
    }
}
