/*
 * Encodes a nullable TxEffectEstimateFfi as one tag byte followed, when present, by the encoding
 * FfiConverterTypeTxEffectEstimateFfi produces; read, allocationSize and write must agree on this
 * layout so that sizes and offsets line up.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeTxEffectEstimateFfi: FfiConverterRustBuffer<TxEffectEstimateFfi?> {
    override fun read(buf: ByteBuffer): TxEffectEstimateFfi? {
        // Any nonzero tag counts as present.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeTxEffectEstimateFfi.read(buf)
    }

    override fun allocationSize(value: TxEffectEstimateFfi?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeTxEffectEstimateFfi.allocationSize(value)
        }
    }

    override fun write(value: TxEffectEstimateFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeTxEffectEstimateFfi.write(value, buf)
        }
    }
}
