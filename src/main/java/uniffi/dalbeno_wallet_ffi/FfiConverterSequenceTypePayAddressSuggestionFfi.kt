/*
 * Serializes List<PayAddressSuggestionFfi> as a 4-byte element count followed by each suggestion,
 * encoded by FfiConverterTypePayAddressSuggestionFfi. allocationSize predicts exactly how many
 * bytes write emits.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypePayAddressSuggestionFfi: FfiConverterRustBuffer<List<PayAddressSuggestionFfi>> {
    override fun read(buf: ByteBuffer): List<PayAddressSuggestionFfi> {
        val len = buf.getInt()
        return List<PayAddressSuggestionFfi>(len) {
            FfiConverterTypePayAddressSuggestionFfi.read(buf)
        }
    }

    override fun allocationSize(value: List<PayAddressSuggestionFfi>): ULong {
        val sizeForLength = 4UL
        // Each suggestion may size differently, so every element is measured. For items of 8 and
        // 12 bytes, the result is 4 + 20 = 24.
        val sizeForItems = value.sumOf { FfiConverterTypePayAddressSuggestionFfi.allocationSize(it) }
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<PayAddressSuggestionFfi>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypePayAddressSuggestionFfi.write(it, buf)
        }
    }
}
