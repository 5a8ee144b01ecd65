/*
 * Encodes AlkaneOutpointListing as two lists of AlkaneOutpoint, outpoints followed by unread, both
 * through the same sequence converter.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeAlkaneOutpointListing: FfiConverterRustBuffer<AlkaneOutpointListing> {
    override fun read(buf: ByteBuffer): AlkaneOutpointListing {
        return AlkaneOutpointListing(
            FfiConverterSequenceTypeAlkaneOutpoint.read(buf),
            FfiConverterSequenceTypeAlkaneOutpoint.read(buf),
        )
    }

    override fun allocationSize(value: AlkaneOutpointListing) = (
            FfiConverterSequenceTypeAlkaneOutpoint.allocationSize(value.`outpoints`) +
            FfiConverterSequenceTypeAlkaneOutpoint.allocationSize(value.`unread`)
    )

    override fun write(value: AlkaneOutpointListing, buf: ByteBuffer) {
        // Both lists have the same element type, so only this order distinguishes them; read must
        // take outpoints first.
        FfiConverterSequenceTypeAlkaneOutpoint.write(value.`outpoints`, buf)
        FfiConverterSequenceTypeAlkaneOutpoint.write(value.`unread`, buf)
    }
}
