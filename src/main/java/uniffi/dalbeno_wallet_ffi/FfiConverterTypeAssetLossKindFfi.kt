/*
 * Carries AssetLossKindFfi across the buffer as one 4-byte int, writing its ordinal plus one and
 * reading it back minus one.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeAssetLossKindFfi: FfiConverterRustBuffer<AssetLossKindFfi> {
    override fun read(buf: ByteBuffer): AssetLossKindFfi {
        return try {
            AssetLossKindFfi.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }
    }

    /**
     * Fixed at 4 bytes, the size of the int that write puts.
     */
    override fun allocationSize(value: AssetLossKindFfi) = 4UL

    override fun write(value: AssetLossKindFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
