/*
 * Converts PeginIntentFfi to and from a buffer, mixing fixed-width unsigned numbers with strings.
 * assetId is an unsigned byte, convertBps an unsigned 32-bit int, maxSlippageBps an unsigned
 * 16-bit value and expiry an unsigned 64-bit value, and the other six fields are strings. The
 * read, allocationSize and write methods share one field order that must stay aligned.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePeginIntentFfi: FfiConverterRustBuffer<PeginIntentFfi> {
    override fun read(buf: ByteBuffer): PeginIntentFfi {
        // Each read must use the same converter that write used for that field. For example,
        // reading convertBps with the UShort converter instead of UInt would leave the buffer at a
        // different position and misalign every later field.
        return PeginIntentFfi(
            FfiConverterUByte.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUShort.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: PeginIntentFfi) = (
            FfiConverterUByte.allocationSize(value.assetId) +
            FfiConverterString.allocationSize(value.token) +
            FfiConverterString.allocationSize(value.amount) +
            FfiConverterString.allocationSize(value.recipientScriptHash) +
            FfiConverterUInt.allocationSize(value.convertBps) +
            FfiConverterString.allocationSize(value.btcDestHash) +
            FfiConverterUShort.allocationSize(value.maxSlippageBps) +
            FfiConverterString.allocationSize(value.refundAddress) +
            FfiConverterULong.allocationSize(value.expiry) +
            FfiConverterString.allocationSize(value.nonce)
    )

    override fun write(value: PeginIntentFfi, buf: ByteBuffer) {
        FfiConverterUByte.write(value.assetId, buf)
        FfiConverterString.write(value.token, buf)
        FfiConverterString.write(value.amount, buf)
        FfiConverterString.write(value.recipientScriptHash, buf)
        FfiConverterUInt.write(value.convertBps, buf)
        FfiConverterString.write(value.btcDestHash, buf)
        FfiConverterUShort.write(value.maxSlippageBps, buf)
        FfiConverterString.write(value.refundAddress, buf)
        FfiConverterULong.write(value.expiry, buf)
        FfiConverterString.write(value.nonce, buf)
    }
}
