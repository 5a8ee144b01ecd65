/*
 * Serializes lists of TundraYieldTabFfi as an Int count followed by the elements back to back.
 * FfiConverterTypeTundraYieldTabFfi encodes each element, and allocationSize gives the bytes
 * needed by write.
 */
package uniffi.dalbeno_wallet_ffi

public object FfiConverterSequenceTypeTundraYieldTabFfi: FfiConverterRustBuffer<List<TundraYieldTabFfi>> {
    override fun read(buf: java.nio.ByteBuffer): List<TundraYieldTabFfi> {
        val len = buf.getInt()
        // A negative count makes List throw IllegalArgumentException. Otherwise the elements are
        // read one after another, advancing buf's position.
        return List<TundraYieldTabFfi>(len) {
            FfiConverterTypeTundraYieldTabFfi.read(buf)
        }
    }

    override fun allocationSize(value: List<TundraYieldTabFfi>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeTundraYieldTabFfi.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<TundraYieldTabFfi>, buf: java.nio.ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypeTundraYieldTabFfi.write(it, buf)
        }
    }
}
