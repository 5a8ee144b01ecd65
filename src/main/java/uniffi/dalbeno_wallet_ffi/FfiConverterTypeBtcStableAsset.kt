/*
 * Writes each BtcStableAsset as a four-byte integer one above its ordinal, so the first constant
 * becomes 1; read subtracts one and turns 0 or any out-of-range value into a RuntimeException.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeBtcStableAsset: FfiConverterRustBuffer<BtcStableAsset> {
    override fun read(buf: ByteBuffer) = try {
        BtcStableAsset.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: BtcStableAsset) = 4UL

    override fun write(value: BtcStableAsset, buf: ByteBuffer) {
        // Reordering the enum's constants changes these numbers.
        buf.putInt(value.ordinal + 1)
    }
}
