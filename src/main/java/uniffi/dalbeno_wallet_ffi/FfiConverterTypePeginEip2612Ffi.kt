/*
 * Converts PeginEip2612Ffi to and from a byte buffer field by field: ten strings and one unsigned
 * 64-bit deadline, which comes seventh. The read, allocationSize and write methods walk the fields
 * in one shared order. Bytes written by write can be read back only while that order matches in
 * all three, so adding, removing or reordering a field means editing each method together.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePeginEip2612Ffi: FfiConverterRustBuffer<PeginEip2612Ffi> {
    override fun read(buf: ByteBuffer): PeginEip2612Ffi {
        // The arguments are positional and unnamed, so the sequence of reads must match both
        // write's sequence and the constructor's parameter order. Two swapped strings would still
        // decode without error but would land in each other's fields.
        return PeginEip2612Ffi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: PeginEip2612Ffi) = (
            FfiConverterString.allocationSize(value.token) +
            FfiConverterString.allocationSize(value.spender) +
            FfiConverterString.allocationSize(value.typedData) +
            FfiConverterString.allocationSize(value.digest) +
            FfiConverterString.allocationSize(value.`value`) +
            FfiConverterString.allocationSize(value.nonce) +
            FfiConverterULong.allocationSize(value.deadline) +
            FfiConverterString.allocationSize(value.noncesCalldata) +
            FfiConverterString.allocationSize(value.allowanceCalldata) +
            FfiConverterString.allocationSize(value.blobTemplate) +
            FfiConverterString.allocationSize(value.sweepWithPermitTemplate)
    )

    override fun write(value: PeginEip2612Ffi, buf: ByteBuffer) {
        FfiConverterString.write(value.token, buf)
        FfiConverterString.write(value.spender, buf)
        FfiConverterString.write(value.typedData, buf)
        FfiConverterString.write(value.digest, buf)
        FfiConverterString.write(value.`value`, buf)
        FfiConverterString.write(value.nonce, buf)
        FfiConverterULong.write(value.deadline, buf)
        FfiConverterString.write(value.noncesCalldata, buf)
        FfiConverterString.write(value.allowanceCalldata, buf)
        FfiConverterString.write(value.blobTemplate, buf)
        FfiConverterString.write(value.sweepWithPermitTemplate, buf)
    }
}
