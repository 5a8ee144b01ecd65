/*
 * Moves a nullable FrusdEvmHandoffFfi through a buffer with a leading presence byte; present
 * values are encoded and decoded by FfiConverterTypeFrusdEvmHandoffFfi.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeFrusdEvmHandoffFfi: FfiConverterRustBuffer<FrusdEvmHandoffFfi?> {
    override fun read(buf: ByteBuffer): FrusdEvmHandoffFfi? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeFrusdEvmHandoffFfi.read(buf)
    }

    override fun allocationSize(value: FrusdEvmHandoffFfi?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // For example, an inner size of 12 gives 13, the extra byte being the tag.
            return 1UL + FfiConverterTypeFrusdEvmHandoffFfi.allocationSize(value)
        }
    }

    override fun write(value: FrusdEvmHandoffFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeFrusdEvmHandoffFfi.write(value, buf)
        }
    }
}
