/*
 * Carries a FractalBalanceFfi across the native boundary as two ULongs, confirmedSats then
 * pendingSats, followed by the UInt utxoCount. The two ULong fields share a type, so read and
 * write must keep them in the same order. Otherwise the confirmed and pending amounts would swap
 * without any error.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFractalBalanceFfi: FfiConverterRustBuffer<FractalBalanceFfi> {
    override fun read(buf: ByteBuffer): FractalBalanceFfi {
        return FractalBalanceFfi(
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterUInt.read(buf),
        )
    }

    override fun allocationSize(value: FractalBalanceFfi) = (
            FfiConverterULong.allocationSize(value.`confirmedSats`) +
            FfiConverterULong.allocationSize(value.`pendingSats`) +
            FfiConverterUInt.allocationSize(value.`utxoCount`)
    )

    override fun write(value: FractalBalanceFfi, buf: ByteBuffer) {
        FfiConverterULong.write(value.`confirmedSats`, buf)
        FfiConverterULong.write(value.`pendingSats`, buf)
        FfiConverterUInt.write(value.`utxoCount`, buf)
    }
}
