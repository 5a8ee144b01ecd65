/*
 * Converts a list of TokenMarket to and from a byte buffer. It writes a 4-byte count followed by
 * each market through FfiConverterTypeTokenMarket, and read consumes the same layout.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeTokenMarket: FfiConverterRustBuffer<List<TokenMarket>> {
    override fun read(buf: ByteBuffer): List<TokenMarket> {
        val len = buf.getInt()
        return List<TokenMarket>(len) {
            FfiConverterTypeTokenMarket.read(buf)
        }
    }

    override fun allocationSize(value: List<TokenMarket>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeTokenMarket.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<TokenMarket>, buf: ByteBuffer) {
        // The count has to come first because read takes it before any element; writing it after
        // the elements would misalign all decoding.
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeTokenMarket.write(it, buf)
        }
    }
}
