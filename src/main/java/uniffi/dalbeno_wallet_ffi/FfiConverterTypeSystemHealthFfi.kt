/*
 * Serializes SystemHealthFfi to and from a ByteBuffer by handing each of its five fields to that
 * field's converter, including a sequence converter for the endpoint list. read, allocationSize
 * and write walk the fields in one shared order, because the buffer carries no field tags and a
 * mismatch would shift every later value.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeSystemHealthFfi: FfiConverterRustBuffer<SystemHealthFfi> {
    override fun read(buf: ByteBuffer): SystemHealthFfi {
        return SystemHealthFfi(
            FfiConverterBoolean.read(buf),
            FfiConverterSequenceTypeEndpointHealthFfi.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    /**
     * Must equal the number of bytes write produces for the same value; the endpoint sequence's
     * share grows with the number of endpoints.
     */
    override fun allocationSize(value: SystemHealthFfi) = (
            FfiConverterBoolean.allocationSize(value.overallHealthy) +
            FfiConverterSequenceTypeEndpointHealthFfi.allocationSize(value.endpoints) +
            FfiConverterULong.allocationSize(value.commonHeight) +
            FfiConverterBoolean.allocationSize(value.reservesMatch) +
            FfiConverterBoolean.allocationSize(value.supplyMatch)
    )

    override fun write(value: SystemHealthFfi, buf: ByteBuffer) {
            FfiConverterBoolean.write(value.overallHealthy, buf)
            FfiConverterSequenceTypeEndpointHealthFfi.write(value.endpoints, buf)
            FfiConverterULong.write(value.commonHeight, buf)
            FfiConverterBoolean.write(value.reservesMatch, buf)
            FfiConverterBoolean.write(value.supplyMatch, buf)
    }
}
