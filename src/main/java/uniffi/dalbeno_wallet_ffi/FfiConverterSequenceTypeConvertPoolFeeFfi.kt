/*
 * Encodes and decodes lists of ConvertPoolFeeFfi. It writes the size as an Int, then each fee
 * through FfiConverterTypeConvertPoolFeeFfi, and reads them back in the same order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeConvertPoolFeeFfi : FfiConverterRustBuffer<List<ConvertPoolFeeFfi>> {
    override fun allocationSize(value: List<ConvertPoolFeeFfi>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.sumOf { FfiConverterTypeConvertPoolFeeFfi.allocationSize(it) }
        // For example, three fees of 12 bytes each need 4 + 36 = 40 bytes.
        return sizeForLength + sizeForItems
    }

    override fun read(buf: ByteBuffer): List<ConvertPoolFeeFfi> {
        val len = buf.getInt()
        return List<ConvertPoolFeeFfi>(len) {
            FfiConverterTypeConvertPoolFeeFfi.read(buf)
        }
    }

    override fun write(value: List<ConvertPoolFeeFfi>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeConvertPoolFeeFfi.write(it, buf)
        }
    }
}
