/*
 * Moves a list of ArbProtostone through a buffer as an Int count followed by each element in
 * order, using FfiConverterTypeArbProtostone for every element.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer
import kotlin.ULong

public object FfiConverterSequenceTypeArbProtostone: FfiConverterRustBuffer<List<ArbProtostone>> {
    override fun read(buf: ByteBuffer): List<ArbProtostone> {
        val len = buf.getInt()
        // A negative count makes the List constructor throw IllegalArgumentException before any
        // element is read.
        return List<ArbProtostone>(len) {
            FfiConverterTypeArbProtostone.read(buf)
        }
    }

    override fun allocationSize(value: List<ArbProtostone>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeArbProtostone.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<ArbProtostone>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeArbProtostone.write(it, buf)
        }
    }
}
