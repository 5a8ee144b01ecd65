/*
 * Serializes lists of SimulatedProtostoneTrace as a 4-byte signed count and then each trace in
 * order, with every trace going through FfiConverterTypeSimulatedProtostoneTrace.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypeSimulatedProtostoneTrace : FfiConverterRustBuffer<List<SimulatedProtostoneTrace>> {
    override fun read(buf: ByteBuffer): List<SimulatedProtostoneTrace> {
        // getInt advances buf by 4 bytes, so the element reads that follow start at the first
        // trace; a zero count gives an empty list.
        val len = buf.getInt()
        return List<SimulatedProtostoneTrace>(len) {
            FfiConverterTypeSimulatedProtostoneTrace.read(buf)
        }
    }

    override fun allocationSize(value: List<SimulatedProtostoneTrace>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeSimulatedProtostoneTrace.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<SimulatedProtostoneTrace>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeSimulatedProtostoneTrace.write(it, buf)
        }
    }
}
