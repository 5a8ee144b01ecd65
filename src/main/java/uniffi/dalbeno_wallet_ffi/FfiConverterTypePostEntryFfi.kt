/*
 * Encodes a PostEntryFfi for the FFI buffer as two id strings followed by a send state; read,
 * allocationSize and write all take txid, unsignedTxid and state in that order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypePostEntryFfi: FfiConverterRustBuffer<PostEntryFfi> {
    override fun read(buf: ByteBuffer): PostEntryFfi {
        // txid is read before unsignedTxid; both are plain strings, so only this order keeps them
        // apart.
        return PostEntryFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeSendStateFfi.read(buf),
        )
    }

    override fun allocationSize(value: PostEntryFfi) = (
            FfiConverterString.allocationSize(value.`txid`) +
            FfiConverterString.allocationSize(value.`unsignedTxid`) +
            FfiConverterTypeSendStateFfi.allocationSize(value.`state`)
    )

    override fun write(value: PostEntryFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`txid`, buf)
        FfiConverterString.write(value.`unsignedTxid`, buf)
        FfiConverterTypeSendStateFfi.write(value.`state`, buf)
    }
}
