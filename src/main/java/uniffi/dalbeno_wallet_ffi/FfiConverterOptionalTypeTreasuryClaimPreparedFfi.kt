/*
 * Converts a TreasuryClaimPreparedFfi that may be absent. It writes a 0 byte for null, or a 1 byte
 * followed by the claim's own encoding.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeTreasuryClaimPreparedFfi: FfiConverterRustBuffer<TreasuryClaimPreparedFfi?> {
    override fun read(buf: ByteBuffer): TreasuryClaimPreparedFfi? {
        // A null result consumes just the tag, and nothing else is read from the buffer in that
        // case.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeTreasuryClaimPreparedFfi.read(buf)
    }

    override fun allocationSize(value: TreasuryClaimPreparedFfi?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeTreasuryClaimPreparedFfi.allocationSize(value)
        }
    }

    override fun write(value: TreasuryClaimPreparedFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeTreasuryClaimPreparedFfi.write(value, buf)
        }
    }
}
