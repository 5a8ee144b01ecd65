/*
 * Converts an ApproveFailureFfi as a SendStateFfi, a list of txid strings and a list of
 * PostEntryFfi entries, in that order for read, size and write.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeApproveFailureFfi: FfiConverterRustBuffer<ApproveFailureFfi> {
    override fun read(buf: ByteBuffer): ApproveFailureFfi {
        return ApproveFailureFfi(
            FfiConverterTypeSendStateFfi.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterSequenceTypePostEntryFfi.read(buf),
        )
    }

    /**
     * The size depends on how many txids and entries the lists hold, since each element is sized
     * by its own converter.
     */
    override fun allocationSize(value: ApproveFailureFfi): ULong = (
            FfiConverterTypeSendStateFfi.allocationSize(value.`state`) +
            FfiConverterSequenceString.allocationSize(value.`txids`) +
            FfiConverterSequenceTypePostEntryFfi.allocationSize(value.`entries`)
    )

    override fun write(value: ApproveFailureFfi, buf: ByteBuffer) {
            FfiConverterTypeSendStateFfi.write(value.`state`, buf)
            FfiConverterSequenceString.write(value.`txids`, buf)
            FfiConverterSequenceTypePostEntryFfi.write(value.`entries`, buf)
    }
}
