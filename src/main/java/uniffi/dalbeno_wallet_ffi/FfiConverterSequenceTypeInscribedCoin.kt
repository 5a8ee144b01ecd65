/*
 * Converts List<InscribedCoin> to and from a byte buffer: write puts the count and then each coin,
 * read reverses this, and allocationSize gives the byte total that write will emit.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeInscribedCoin : FfiConverterRustBuffer<List<InscribedCoin>> {
    override fun read(buf: ByteBuffer): List<InscribedCoin> {
        val len = buf.getInt()
        return List<InscribedCoin>(len) {
            FfiConverterTypeInscribedCoin.read(buf)
        }
    }

    override fun allocationSize(value: List<InscribedCoin>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeInscribedCoin.allocationSize(it) }.sum()
        // An empty list needs only the 4 bytes of the count.
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<InscribedCoin>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeInscribedCoin.write(it, buf)
        }
    }
}
