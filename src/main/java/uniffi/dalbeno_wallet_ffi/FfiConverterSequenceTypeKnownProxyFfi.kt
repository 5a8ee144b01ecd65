/*
 * Reads and writes List<KnownProxyFfi> in a buffer as a 4-byte length followed by each proxy's
 * bytes, and hands every element to FfiConverterTypeKnownProxyFfi.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeKnownProxyFfi : FfiConverterRustBuffer<List<KnownProxyFfi>> {
    override fun read(buf: ByteBuffer): List<KnownProxyFfi> {
        val len = buf.getInt()
        // A negative count read from the buffer makes the List constructor throw instead of
        // returning a list.
        return List<KnownProxyFfi>(len) {
            FfiConverterTypeKnownProxyFfi.read(buf)
        }
    }

    override fun allocationSize(value: List<KnownProxyFfi>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeKnownProxyFfi.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<KnownProxyFfi>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeKnownProxyFfi.write(it, buf)
        }
    }
}
