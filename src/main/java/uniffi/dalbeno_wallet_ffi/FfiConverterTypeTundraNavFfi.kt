/*
 * Encodes and decodes TundraNavFfi through a byte buffer by passing view, mode and marketId, in
 * that fixed order, to their own converters. read, allocationSize and write must stay in step.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraNavFfi: FfiConverterRustBuffer<TundraNavFfi> {
    override fun read(buf: ByteBuffer): TundraNavFfi {
        return TundraNavFfi(
            FfiConverterTypeTundraLendViewFfi.read(buf),
            FfiConverterTypeTundraSingleModeFfi.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: TundraNavFfi): ULong = (
            FfiConverterTypeTundraLendViewFfi.allocationSize(value.`view`)
            + FfiConverterTypeTundraSingleModeFfi.allocationSize(value.`mode`)
            + FfiConverterOptionalString.allocationSize(value.`marketId`)
    )

    override fun write(value: TundraNavFfi, buf: ByteBuffer) {
        FfiConverterTypeTundraLendViewFfi.write(value.`view`, buf)
        FfiConverterTypeTundraSingleModeFfi.write(value.`mode`, buf)
        // marketId may be null, and the optional converter encodes that case, so no separate check
        // is needed here.
        FfiConverterOptionalString.write(value.`marketId`, buf)
    }
}
