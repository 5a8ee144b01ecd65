/*
 * Serializes a list of ActivityStepFfi values as a 4-byte count followed by the elements in order,
 * and reads that layout back; allocationSize returns the bytes that write produces.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterSequenceTypeActivityStepFfi: FfiConverterRustBuffer<List<ActivityStepFfi>> {
    override fun read(buf: ByteBuffer): List<ActivityStepFfi> {
        val len = buf.getInt()
        // Elements are read one after another, so their list order matches the order write emitted
        // them.
        return List<ActivityStepFfi>(len) {
            FfiConverterTypeActivityStepFfi.read(buf)
        }
    }

    override fun allocationSize(value: List<ActivityStepFfi>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.sumOf { FfiConverterTypeActivityStepFfi.allocationSize(it) }
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<ActivityStepFfi>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeActivityStepFfi.write(it, buf)
        }
    }
}
