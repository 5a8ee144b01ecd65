/*
 * Serializes a list of ArbBtcOutput as an Int count followed by every element in order, and
 * rebuilds the list by reading that count and then that many elements.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer
import kotlin.ULong

public object FfiConverterSequenceTypeArbBtcOutput: FfiConverterRustBuffer<List<ArbBtcOutput>> {
    override fun read(buf: ByteBuffer): List<ArbBtcOutput> {
        val len = buf.getInt()
        return List<ArbBtcOutput>(len) {
            FfiConverterTypeArbBtcOutput.read(buf)
        }
    }

    override fun allocationSize(value: List<ArbBtcOutput>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeArbBtcOutput.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<ArbBtcOutput>, buf: ByteBuffer) {
        // The count must come first because read sizes its list from it before it decodes any
        // element.
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeArbBtcOutput.write(it, buf)
        }
    }
}
