/*
 * Encodes and decodes a list of AlkaneTraceEvent values as a 4-byte element count followed by each
 * element in list order, with FfiConverterTypeAlkaneTraceEvent handling each element's bytes.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer
import kotlin.ULong

public object FfiConverterSequenceTypeAlkaneTraceEvent: FfiConverterRustBuffer<List<AlkaneTraceEvent>> {
    override fun read(buf: ByteBuffer): List<AlkaneTraceEvent> {
        val len = buf.getInt()
        return List<AlkaneTraceEvent>(len) {
            FfiConverterTypeAlkaneTraceEvent.read(buf)
        }
    }

    override fun allocationSize(value: List<AlkaneTraceEvent>): ULong {
        val sizeForLength = 4UL
        // For two events of 10 and 6 bytes this gives 4 + 16 = 20; an empty list needs only the 4
        // bytes of the count.
        val sizeForItems = value.map { FfiConverterTypeAlkaneTraceEvent.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<AlkaneTraceEvent>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeAlkaneTraceEvent.write(it, buf)
        }
    }
}
