/*
 * Converts a list of AnnotatedParamFfi to and from a buffer: an Int count first, then each element
 * written or read in list order by FfiConverterTypeAnnotatedParamFfi.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer
import kotlin.ULong

public object FfiConverterSequenceTypeAnnotatedParamFfi: FfiConverterRustBuffer<List<AnnotatedParamFfi>> {
    override fun read(buf: ByteBuffer): List<AnnotatedParamFfi> {
        val len = buf.getInt()
        // Each call reads one element and advances buf, so elements come back in the order write
        // put them; a count of zero yields an empty list.
        return List<AnnotatedParamFfi>(len) {
            FfiConverterTypeAnnotatedParamFfi.read(buf)
        }
    }

    override fun allocationSize(value: List<AnnotatedParamFfi>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeAnnotatedParamFfi.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<AnnotatedParamFfi>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeAnnotatedParamFfi.write(it, buf)
        }
    }
}
