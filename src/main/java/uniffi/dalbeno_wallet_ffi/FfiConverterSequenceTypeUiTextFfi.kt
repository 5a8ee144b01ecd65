/*
 * Carries a List<UiTextFfi> in a RustBuffer as a 4-byte length followed by the elements in order,
 * each handled by FfiConverterTypeUiTextFfi.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeUiTextFfi: FfiConverterRustBuffer<List<UiTextFfi>> {
    override fun read(buf: ByteBuffer): List<UiTextFfi> {
        val len = buf.getInt()
        // List(len) runs the initializer for indices 0 to len-1 in order, so elements come back in
        // the order write stored them.
        return List<UiTextFfi>(len) {
            FfiConverterTypeUiTextFfi.read(buf)
        }
    }

    override fun allocationSize(value: List<UiTextFfi>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeUiTextFfi.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<UiTextFfi>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeUiTextFfi.write(it, buf)
        }
    }
}
