/*
 * Carries TxEffectEstimateFfi across the FFI boundary as a RustBuffer: three strings followed by a
 * list of balance deltas and a list of estimated protostones. The three methods share one field
 * order, and the element layout of each list is set by its own sequence converter.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTxEffectEstimateFfi: FfiConverterRustBuffer<TxEffectEstimateFfi> {
    override fun read(buf: ByteBuffer): TxEffectEstimateFfi {
        // The three leading strings are read positionally, so txid, kind and label are told apart
        // only by their position in the buffer.
        return TxEffectEstimateFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceTypeBalanceDeltaFfi.read(buf),
            FfiConverterSequenceTypeEstimatedProtostoneFfi.read(buf),
        )
    }

    override fun allocationSize(value: TxEffectEstimateFfi) = (
            FfiConverterString.allocationSize(value.txid) +
            FfiConverterString.allocationSize(value.kind) +
            FfiConverterString.allocationSize(value.label) +
            FfiConverterSequenceTypeBalanceDeltaFfi.allocationSize(value.balanceDeltas) +
            FfiConverterSequenceTypeEstimatedProtostoneFfi.allocationSize(value.protostones)
    )

    override fun write(value: TxEffectEstimateFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.txid, buf)
            FfiConverterString.write(value.kind, buf)
            FfiConverterString.write(value.label, buf)
            FfiConverterSequenceTypeBalanceDeltaFfi.write(value.balanceDeltas, buf)
            FfiConverterSequenceTypeEstimatedProtostoneFfi.write(value.protostones, buf)
    }
}
