/*
 * Reads and writes a list of ArbEdict as a 4-byte count plus the elements in list order, with
 * FfiConverterTypeArbEdict doing each element's encoding.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer
import kotlin.ULong

public object FfiConverterSequenceTypeArbEdict: FfiConverterRustBuffer<List<ArbEdict>> {
    override fun read(buf: ByteBuffer): List<ArbEdict> {
        val len = buf.getInt()
        return List<ArbEdict>(len) {
            FfiConverterTypeArbEdict.read(buf)
        }
    }

    override fun allocationSize(value: List<ArbEdict>): ULong {
        // Fixed cost of the Int count that write stores with putInt, whatever the list length.
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeArbEdict.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<ArbEdict>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeArbEdict.write(it, buf)
        }
    }
}
