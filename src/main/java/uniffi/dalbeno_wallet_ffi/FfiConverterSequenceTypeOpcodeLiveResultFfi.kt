/*
 * Reads and writes List<OpcodeLiveResultFfi> as a 4-byte count, then the elements back to back.
 * FfiConverterTypeOpcodeLiveResultFfi handles each element.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeOpcodeLiveResultFfi: FfiConverterRustBuffer<List<OpcodeLiveResultFfi>> {
    override fun read(buf: ByteBuffer): List<OpcodeLiveResultFfi> {
        val len = buf.getInt()
        return List<OpcodeLiveResultFfi>(len) {
            FfiConverterTypeOpcodeLiveResultFfi.read(buf)
        }
    }

    override fun allocationSize(value: List<OpcodeLiveResultFfi>): ULong {
        val sizeForLength = 4UL
        // The total is the per-element sizes plus the count prefix. An empty list needs 4 bytes,
        // and two 10-byte items need 24.
        val sizeForItems = value.sumOf { FfiConverterTypeOpcodeLiveResultFfi.allocationSize(it) }
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<OpcodeLiveResultFfi>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeOpcodeLiveResultFfi.write(it, buf)
        }
    }
}
