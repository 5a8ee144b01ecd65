/*
 * Converts a CliPairRequest to and from a byte buffer as four strings in a fixed order: kind,
 * requestId, origin, plaintextJson. read, allocationSize and write must list the fields in the
 * same order, because read takes them back by position, with no names or tags in the buffer.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeCliPairRequest: FfiConverterRustBuffer<CliPairRequest> {
    override fun read(buf: ByteBuffer) = CliPairRequest(
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        )

    override fun allocationSize(value: CliPairRequest) = (
            FfiConverterString.allocationSize(value.kind) +
            FfiConverterString.allocationSize(value.requestId) +
            FfiConverterString.allocationSize(value.origin) +
            FfiConverterString.allocationSize(value.plaintextJson)
    )

    override fun write(value: CliPairRequest, buf: ByteBuffer) {
        FfiConverterString.write(value.kind, buf)
        FfiConverterString.write(value.requestId, buf)
        FfiConverterString.write(value.origin, buf)
        FfiConverterString.write(value.plaintextJson, buf)
    }
}
