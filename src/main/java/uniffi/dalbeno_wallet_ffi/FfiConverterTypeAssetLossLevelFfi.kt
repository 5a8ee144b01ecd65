/*
 * Reads and writes AssetLossLevelFfi as a one-based 4-byte int, so ordinal 0 travels as 1.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeAssetLossLevelFfi: FfiConverterRustBuffer<AssetLossLevelFfi> {
    override fun read(buf: ByteBuffer): AssetLossLevelFfi {
        return try {
            // An unknown number such as 0 indexes outside values() and is wrapped in a
            // RuntimeException.
            AssetLossLevelFfi.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }
    }

    override fun allocationSize(value: AssetLossLevelFfi) = 4UL

    override fun write(value: AssetLossLevelFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
