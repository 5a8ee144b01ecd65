/*
 * Converts AssetLossUnreadFfi to and from a 4-byte int that stores its ordinal plus one.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeAssetLossUnreadFfi: FfiConverterRustBuffer<AssetLossUnreadFfi> {
    override fun read(buf: ByteBuffer): AssetLossUnreadFfi {
        return try {
            AssetLossUnreadFfi.values()[buf.getInt() - 1]
        } catch (e: IndexOutOfBoundsException) {
            throw RuntimeException("invalid enum value, something is very wrong!!", e)
        }
    }

    override fun allocationSize(value: AssetLossUnreadFfi) = 4UL

    /**
     * Adding one here pairs with the minus one in read, so changing either alone shifts every
     * value.
     */
    override fun write(value: AssetLossUnreadFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
