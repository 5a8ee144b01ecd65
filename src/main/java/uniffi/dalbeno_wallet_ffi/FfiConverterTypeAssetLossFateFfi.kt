/*
 * Maps AssetLossFateFfi to a 4-byte int equal to its ordinal plus one, and back again.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeAssetLossFateFfi: FfiConverterRustBuffer<AssetLossFateFfi> {
    override fun read(buf: ByteBuffer): AssetLossFateFfi {
        return try {
            // Wire value 1 gives ordinal 0; a 0 or any value past the last entry misses the array
            // and is rethrown as a RuntimeException.
            AssetLossFateFfi.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }
    }

    override fun allocationSize(value: AssetLossFateFfi) = 4UL

    override fun write(value: AssetLossFateFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
