/*
 * Converts the asset enum to and from a 4-byte index.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeBtcusdAsset: FfiConverterRustBuffer<BtcusdAsset> {
    // Variants travel as 1-based indices
    override fun read(buf: ByteBuffer) = try {
        BtcusdAsset.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: BtcusdAsset) = 4UL

    override fun write(value: BtcusdAsset, buf: ByteBuffer) {
        // Ordinal 0 is written as 1, matching the subtraction in read, and allocationSize reports
        // 4 bytes for this Int.
        buf.putInt(value.ordinal + 1)
    }
}
