/*
 * Converts a FactorySwapCallFfi to and from a byte buffer as three unsigned longs followed by a
 * nested FactorySwapDecodeFfi. The counters come first, in the order protostoneIndex, callNumber,
 * shadowVout. The decode record is passed whole to its own converter, which fixes its inner layout
 * and size. read, write and allocationSize must keep this order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFactorySwapCallFfi: FfiConverterRustBuffer<FactorySwapCallFfi> {
    override fun read(buf: ByteBuffer): FactorySwapCallFfi {
        return FactorySwapCallFfi(
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterTypeFactorySwapDecodeFfi.read(buf),
        )
    }

    override fun allocationSize(value: FactorySwapCallFfi) = (
            FfiConverterULong.allocationSize(value.`protostoneIndex`) +
            FfiConverterULong.allocationSize(value.`callNumber`) +
            FfiConverterULong.allocationSize(value.`shadowVout`) +
            FfiConverterTypeFactorySwapDecodeFfi.allocationSize(value.`decode`)
    )

    override fun write(value: FactorySwapCallFfi, buf: ByteBuffer) {
        FfiConverterULong.write(value.`protostoneIndex`, buf)
        FfiConverterULong.write(value.`callNumber`, buf)
        FfiConverterULong.write(value.`shadowVout`, buf)
        FfiConverterTypeFactorySwapDecodeFfi.write(value.`decode`, buf)
    }
}
