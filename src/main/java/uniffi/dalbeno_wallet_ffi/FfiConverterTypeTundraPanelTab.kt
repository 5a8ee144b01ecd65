/*
 * Maps TundraPanelTab to and from a 4-byte int equal to its ordinal plus one.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraPanelTab: FfiConverterRustBuffer<TundraPanelTab> {
    override fun read(buf: ByteBuffer) = try {
        // Example: a stored 1 yields the first constant, while 0 or a too-large value indexes out
        // of range and is rethrown.
        TundraPanelTab.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: TundraPanelTab) = 4UL

    override fun write(value: TundraPanelTab, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
