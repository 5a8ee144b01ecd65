/*
 * Converts a failure reason to and from a byte buffer: an enum code, three optional strings and a
 * UI text value, in that order. The code is written first as a fixed 4-byte int by
 * FfiConverterTypeActivityFailureCodeFfi. The text is handled by FfiConverterTypeUiTextFfi, so
 * this converter only sets the order of its fields.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeActivityFailureReasonFfi: FfiConverterRustBuffer<ActivityFailureReasonFfi> {
    override fun read(buf: ByteBuffer): ActivityFailureReasonFfi {
        return ActivityFailureReasonFfi(
            code = FfiConverterTypeActivityFailureCodeFfi.read(buf),
            contractId = FfiConverterOptionalString.read(buf),
            opcode = FfiConverterOptionalString.read(buf),
            raw = FfiConverterOptionalString.read(buf),
            text = FfiConverterTypeUiTextFfi.read(buf),
        )
    }

    override fun allocationSize(value: ActivityFailureReasonFfi): ULong = (
            FfiConverterTypeActivityFailureCodeFfi.allocationSize(value.code) +
            FfiConverterOptionalString.allocationSize(value.contractId) +
            FfiConverterOptionalString.allocationSize(value.opcode) +
            FfiConverterOptionalString.allocationSize(value.raw) +
            FfiConverterTypeUiTextFfi.allocationSize(value.text)
    )

    /**
     * Writes code, contractId, opcode, raw and text in that order, mirroring read. Any mismatch
     * would shift every later field when the buffer is read back.
     */
    override fun write(value: ActivityFailureReasonFfi, buf: ByteBuffer) {
        FfiConverterTypeActivityFailureCodeFfi.write(value.code, buf)
        FfiConverterOptionalString.write(value.contractId, buf)
        FfiConverterOptionalString.write(value.opcode, buf)
        FfiConverterOptionalString.write(value.raw, buf)
        FfiConverterTypeUiTextFfi.write(value.text, buf)
    }
}
