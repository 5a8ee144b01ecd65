/*
 * Converts lists of OpcodeLiveAlkaneFfi to and from a buffer. The layout is a 4-byte element count
 * followed by each element in list order, encoded by FfiConverterTypeOpcodeLiveAlkaneFfi.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeOpcodeLiveAlkaneFfi: FfiConverterRustBuffer<List<OpcodeLiveAlkaneFfi>> {
    override fun read(buf: ByteBuffer): List<OpcodeLiveAlkaneFfi> {
        val len = buf.getInt()
        // Each element read advances the buffer position, so elements come back in write order. A
        // negative count makes the List constructor throw.
        return List<OpcodeLiveAlkaneFfi>(len) {
            FfiConverterTypeOpcodeLiveAlkaneFfi.read(buf)
        }
    }

    override fun allocationSize(value: List<OpcodeLiveAlkaneFfi>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.sumOf { FfiConverterTypeOpcodeLiveAlkaneFfi.allocationSize(it) }
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<OpcodeLiveAlkaneFfi>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeOpcodeLiveAlkaneFfi.write(it, buf)
        }
    }
}
