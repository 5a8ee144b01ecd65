/*
 * Moves List<OrdinalsTxQuote> through a buffer as a 4-byte length followed by each quote,
 * serialized by FfiConverterTypeOrdinalsTxQuote.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeOrdinalsTxQuote: FfiConverterRustBuffer<List<OrdinalsTxQuote>> {
    override fun read(buf: ByteBuffer): List<OrdinalsTxQuote> {
        val len = buf.getInt()
        // Calls the element reader len times in index order. A count of zero gives an empty list
        // and reads nothing further.
        return List<OrdinalsTxQuote>(len) {
            FfiConverterTypeOrdinalsTxQuote.read(buf)
        }
    }

    override fun allocationSize(value: List<OrdinalsTxQuote>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.sumOf { FfiConverterTypeOrdinalsTxQuote.allocationSize(it) }
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<OrdinalsTxQuote>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeOrdinalsTxQuote.write(it, buf)
        }
    }
}
