/*
 * Encodes a market string followed by its sharePct. It is the smallest record in the emission
 * chain and the element type of a row's parts list.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFireEmissionShareFfi: FfiConverterRustBuffer<FireEmissionShareFfi> {
    override fun read(buf: ByteBuffer): FireEmissionShareFfi {
        return FireEmissionShareFfi(
            market = FfiConverterString.read(buf),
            sharePct = FfiConverterUInt.read(buf),
        )
    }

    /**
     * The size is the market string's size plus 4 bytes for sharePct, so the share always adds
     * exactly 4 bytes whatever the market text is.
     */
    override fun allocationSize(value: FireEmissionShareFfi) = (
            FfiConverterString.allocationSize(value.market) +
            FfiConverterUInt.allocationSize(value.sharePct)
    )

    override fun write(value: FireEmissionShareFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.market, buf)
        FfiConverterUInt.write(value.sharePct, buf)
    }
}
