/*
 * Converts a list of TokenName to and from a byte buffer. It uses a leading 4-byte element count
 * and then each name encoded in sequence by FfiConverterTypeTokenName.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeTokenName: FfiConverterRustBuffer<List<TokenName>> {
    override fun read(buf: ByteBuffer): List<TokenName> {
        // A negative count makes the List constructor throw, so it does not yield an empty list.
        val len = buf.getInt()
        return List<TokenName>(len) {
            FfiConverterTypeTokenName.read(buf)
        }
    }

    override fun allocationSize(value: List<TokenName>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeTokenName.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<TokenName>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeTokenName.write(it, buf)
        }
    }
}
