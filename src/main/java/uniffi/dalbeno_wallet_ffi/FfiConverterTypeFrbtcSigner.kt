/*
 * Converts an FrbtcSigner to and from the buffer as two strings, xonlyPubkeyHex then p2trAddress.
 * Because both use the same string converter, read must keep that order or the two values swap
 * silently.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFrbtcSigner : FfiConverterRustBuffer<FrbtcSigner> {
    override fun read(buf: ByteBuffer): FrbtcSigner {
        return FrbtcSigner(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: FrbtcSigner) = (
            FfiConverterString.allocationSize(value.`xonlyPubkeyHex`) +
                    FfiConverterString.allocationSize(value.`p2trAddress`)
            )

    override fun write(value: FrbtcSigner, buf: ByteBuffer) {
        FfiConverterString.write(value.`xonlyPubkeyHex`, buf)
        FfiConverterString.write(value.`p2trAddress`, buf)
    }
}
