/*
 * Converts PeginGaslessFfi to and from a buffer, handling nine fields in one fixed order shared by
 * read, allocationSize and write. Two fields are nullable and go through optional converters:
 * allowanceCalldata, and permit, which is an optional PeginEip2612Ffi and is written after every
 * other field.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePeginGaslessFfi: FfiConverterRustBuffer<PeginGaslessFfi> {
    override fun read(buf: ByteBuffer): PeginGaslessFfi {
        // Reads are positional: the unsigned 64-bit deadline is fifth and the optional permit is
        // last, matching write. Moving a field in one method without the others shifts every later
        // read.
        return PeginGaslessFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalTypePeginEip2612Ffi.read(buf),
        )
    }

    override fun allocationSize(value: PeginGaslessFfi) = (
            FfiConverterString.allocationSize(value.forwarder) +
            FfiConverterString.allocationSize(value.permit2) +
            FfiConverterString.allocationSize(value.typedData) +
            FfiConverterString.allocationSize(value.digest) +
            FfiConverterULong.allocationSize(value.deadline) +
            FfiConverterString.allocationSize(value.approveCalldata) +
            FfiConverterOptionalString.allocationSize(value.allowanceCalldata) +
            FfiConverterString.allocationSize(value.sweepCalldataTemplate) +
            FfiConverterOptionalTypePeginEip2612Ffi.allocationSize(value.permit)
    )

    override fun write(value: PeginGaslessFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.forwarder, buf)
        FfiConverterString.write(value.permit2, buf)
        FfiConverterString.write(value.typedData, buf)
        FfiConverterString.write(value.digest, buf)
        FfiConverterULong.write(value.deadline, buf)
        FfiConverterString.write(value.approveCalldata, buf)
        FfiConverterOptionalString.write(value.allowanceCalldata, buf)
        FfiConverterString.write(value.sweepCalldataTemplate, buf)
        FfiConverterOptionalTypePeginEip2612Ffi.write(value.permit, buf)
    }
}
