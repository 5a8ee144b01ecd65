/*
 * Serializes a list of RealtimeUtxo to and from a buffer as a 4-byte element count followed by
 * each element's bytes. Each element is handled by FfiConverterTypeRealtimeUtxo, and read and
 * write walk the elements in the same order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeRealtimeUtxo: FfiConverterRustBuffer<List<RealtimeUtxo>> {
    override fun read(buf: ByteBuffer): List<RealtimeUtxo> {
        val len = buf.getInt()
        return List<RealtimeUtxo>(len) {
            FfiConverterTypeRealtimeUtxo.read(buf)
        }
    }

    override fun allocationSize(value: List<RealtimeUtxo>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeRealtimeUtxo.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<RealtimeUtxo>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeRealtimeUtxo.write(it, buf)
        }
    }
}
