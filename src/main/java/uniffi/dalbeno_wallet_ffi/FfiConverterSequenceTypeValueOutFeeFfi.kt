/*
 * Encodes List<ValueOutFeeFfi> as a 4-byte count plus consecutive element encodings from
 * FfiConverterTypeValueOutFeeFfi, and decodes the same layout, reading elements until the count is
 * reached.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeValueOutFeeFfi: FfiConverterRustBuffer<List<ValueOutFeeFfi>> {
    override fun read(buf: ByteBuffer): List<ValueOutFeeFfi> {
        val len = buf.getInt()
        return List<ValueOutFeeFfi>(len) {
            FfiConverterTypeValueOutFeeFfi.read(buf)
        }
    }

    override fun allocationSize(value: List<ValueOutFeeFfi>): ULong {
        val sizeForLength = 4UL
        // Each element's size is requested separately and summed, so two 20-byte elements would
        // give 4 + 40 = 44.
        val sizeForItems = value.map { FfiConverterTypeValueOutFeeFfi.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<ValueOutFeeFfi>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeValueOutFeeFfi.write(it, buf)
        }
    }
}
