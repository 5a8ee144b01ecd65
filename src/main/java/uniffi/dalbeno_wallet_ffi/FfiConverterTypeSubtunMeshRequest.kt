/*
 * Converts a SubtunMeshRequest to and from a byte buffer as four strings in the order kind,
 * requestId, origin, plaintextJson. The buffer holds no field tags, so read, allocationSize and
 * write must all keep this order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeSubtunMeshRequest: FfiConverterRustBuffer<SubtunMeshRequest> {
    override fun read(buf: ByteBuffer): SubtunMeshRequest {
        return SubtunMeshRequest(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: SubtunMeshRequest) = (
            FfiConverterString.allocationSize(value.kind) +
            FfiConverterString.allocationSize(value.requestId) +
            FfiConverterString.allocationSize(value.origin) +
            FfiConverterString.allocationSize(value.plaintextJson)
    )

    /**
     * The write order mirrors the positional constructor arguments in read, so reordering only one
     * side would swap fields on the next read.
     */
    override fun write(value: SubtunMeshRequest, buf: ByteBuffer) {
            FfiConverterString.write(value.kind, buf)
            FfiConverterString.write(value.requestId, buf)
            FfiConverterString.write(value.origin, buf)
            FfiConverterString.write(value.plaintextJson, buf)
    }
}
