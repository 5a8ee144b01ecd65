/*
 * Serializes the error type raised across the native boundary. It is a tagged union whose only
 * handled variant, Refused, carries a code, a text key with arguments, a detail string, two flags
 * and an optional expected txid. Every encoding starts with a 4-byte int tag. read dispatches on
 * that tag, and write emits it before the fields in the order read expects.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeDieselExternalError : FfiConverterRustBuffer<DieselExternalException> {
    /**
     * Any tag other than 1 throws, because there is no other variant to build. The tag has already
     * been consumed by then, so the buffer position has moved past it.
     */
    override fun read(buf: ByteBuffer): DieselExternalException = when (buf.getInt()) {
        1 -> DieselExternalException.Refused(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalString.read(buf),
        )
        else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
    }

    override fun allocationSize(value: DieselExternalException) = when (value) {
        // 4 bytes for the variant tag plus the fields
        is DieselExternalException.Refused -> (
            4UL
            + FfiConverterString.allocationSize(value.`code`)
            + FfiConverterString.allocationSize(value.`textKey`)
            + FfiConverterSequenceString.allocationSize(value.`textArgs`)
            + FfiConverterString.allocationSize(value.`detail`)
            + FfiConverterBoolean.allocationSize(value.`fallsBackToBtc`)
            + FfiConverterBoolean.allocationSize(value.`funded`)
            + FfiConverterOptionalString.allocationSize(value.`expectedTxid`)
        )
    }

    override fun write(
        value: DieselExternalException,
        buf: ByteBuffer,
    ) {
        when (value) {
            is DieselExternalException.Refused -> {
                // This tag value must match the case in read, or the error is rejected as invalid
                // when it is decoded.
                buf.putInt(1)
                FfiConverterString.write(value.`code`, buf)
                FfiConverterString.write(value.`textKey`, buf)
                FfiConverterSequenceString.write(value.`textArgs`, buf)
                FfiConverterString.write(value.`detail`, buf)
                FfiConverterBoolean.write(value.`fallsBackToBtc`, buf)
                FfiConverterBoolean.write(value.`funded`, buf)
                FfiConverterOptionalString.write(value.`expectedTxid`, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression which will fail to compile if the match is not exhaustive */ }
    }
}
