/*
 * Converts a PricePointFfi to and from the FFI buffer: an unsigned 64-bit timestamp followed by
 * price and volume as strings, with the three methods keeping that field order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypePricePointFfi: FfiConverterRustBuffer<PricePointFfi> {
    override fun read(buf: ByteBuffer): PricePointFfi {
        return PricePointFfi(
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: PricePointFfi) = (
            FfiConverterULong.allocationSize(value.`timestamp`) +
            FfiConverterString.allocationSize(value.`priceUsd`) +
            FfiConverterString.allocationSize(value.`volumeUsd`)
    )

    override fun write(value: PricePointFfi, buf: ByteBuffer) {
        FfiConverterULong.write(value.`timestamp`, buf)
        FfiConverterString.write(value.`priceUsd`, buf)
        FfiConverterString.write(value.`volumeUsd`, buf)
    }
}
