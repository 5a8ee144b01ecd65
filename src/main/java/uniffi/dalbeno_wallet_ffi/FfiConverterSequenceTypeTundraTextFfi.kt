/*
 * Converts a list of TundraTextFfi to and from a byte buffer as a 4-byte element count followed by
 * each element in order. The element encoding comes from FfiConverterTypeTundraTextFfi, and read
 * must consume exactly what write produced.
 */
package uniffi.dalbeno_wallet_ffi

public object FfiConverterSequenceTypeTundraTextFfi: FfiConverterRustBuffer<List<TundraTextFfi>> {
    override fun read(buf: java.nio.ByteBuffer): List<TundraTextFfi> {
        val len = buf.getInt()
        return List<TundraTextFfi>(len) {
            FfiConverterTypeTundraTextFfi.read(buf)
        }
    }

    override fun allocationSize(value: List<TundraTextFfi>): ULong {
        // The count prefix always takes 4 bytes, so an empty list still needs 4 bytes. Two
        // elements of 10 and 6 bytes need 4 + 16 = 20.
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeTundraTextFfi.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<TundraTextFfi>, buf: java.nio.ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeTundraTextFfi.write(it, buf)
        }
    }
}
