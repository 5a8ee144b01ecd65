/*
 * Converts WcRequest to and from a ByteBuffer as requestId, pendingExternal, deadlineInMs and then
 * the pinned list. The three fixed-form fields come first, and the variable-length sequence of
 * WcPin values comes last. read, allocationSize and write keep this order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeWcRequest: FfiConverterRustBuffer<WcRequest> {
    override fun read(buf: ByteBuffer): WcRequest {
        return WcRequest(
            requestId = FfiConverterString.read(buf),
            pendingExternal = FfiConverterUInt.read(buf),
            deadlineInMs = FfiConverterULong.read(buf),
            pinned = FfiConverterSequenceTypeWcPin.read(buf),
        )
    }

    /**
     * The pinned entry adds the size that the sequence converter reports for the whole list, which
     * may vary with how many pins it holds.
     */
    override fun allocationSize(value: WcRequest) = (
            FfiConverterString.allocationSize(value.requestId) +
            FfiConverterUInt.allocationSize(value.pendingExternal) +
            FfiConverterULong.allocationSize(value.deadlineInMs) +
            FfiConverterSequenceTypeWcPin.allocationSize(value.pinned)
    )

    override fun write(value: WcRequest, buf: ByteBuffer) {
        FfiConverterString.write(value.requestId, buf)
        FfiConverterUInt.write(value.pendingExternal, buf)
        FfiConverterULong.write(value.deadlineInMs, buf)
        // The pin sequence is written last, so it follows the three scalar fields in the buffer.
        FfiConverterSequenceTypeWcPin.write(value.pinned, buf)
    }
}
