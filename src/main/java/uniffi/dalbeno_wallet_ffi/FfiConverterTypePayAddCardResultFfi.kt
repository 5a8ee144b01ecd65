/*
 * Moves a PayAddCardResultFfi through the buffer as four strings followed by the ok flag, with one
 * field order shared by reading, sizing and writing.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePayAddCardResultFfi: FfiConverterRustBuffer<PayAddCardResultFfi> {
    override fun read(buf: ByteBuffer): PayAddCardResultFfi {
        // The fields come back by position as cardLocalId, brand, last4, failureReason and then
        // ok, so this order must match the constructor's.
        return PayAddCardResultFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: PayAddCardResultFfi) = (
            FfiConverterString.allocationSize(value.cardLocalId) +
            FfiConverterString.allocationSize(value.brand) +
            FfiConverterString.allocationSize(value.last4) +
            FfiConverterString.allocationSize(value.failureReason) +
            FfiConverterBoolean.allocationSize(value.ok)
    )

    /**
     * failureReason goes through the plain String converter, not an optional one, so its bytes are
     * present in every record.
     */
    override fun write(value: PayAddCardResultFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.cardLocalId, buf)
        FfiConverterString.write(value.brand, buf)
        FfiConverterString.write(value.last4, buf)
        FfiConverterString.write(value.failureReason, buf)
        FfiConverterBoolean.write(value.ok, buf)
    }
}
