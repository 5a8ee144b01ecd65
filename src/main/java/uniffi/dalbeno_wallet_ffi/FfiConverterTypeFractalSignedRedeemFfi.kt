/*
 * Moves a FractalSignedRedeemFfi across the buffer as two strings, signedTxHex then txid, followed
 * by the unsigned burnVout. read, allocationSize and write all follow that order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFractalSignedRedeemFfi : FfiConverterRustBuffer<FractalSignedRedeemFfi> {
    override fun read(buf: ByteBuffer): FractalSignedRedeemFfi {
        return FractalSignedRedeemFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
        )
    }

    override fun allocationSize(value: FractalSignedRedeemFfi) = (
            FfiConverterString.allocationSize(value.`signedTxHex`) +
                    FfiConverterString.allocationSize(value.`txid`) +
                    FfiConverterUInt.allocationSize(value.`burnVout`)
            )

    override fun write(value: FractalSignedRedeemFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`signedTxHex`, buf)
        FfiConverterString.write(value.`txid`, buf)
        // burnVout goes through the UInt converter, so it is written unsigned and read back as a
        // UInt, not as a signed Int.
        FfiConverterUInt.write(value.`burnVout`, buf)
    }
}
