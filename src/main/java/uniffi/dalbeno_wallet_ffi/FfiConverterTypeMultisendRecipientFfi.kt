/*
 * Serializes MultisendRecipientFfi records to and from a UniFFI byte buffer as four untagged
 * fields in a fixed order: address string, btcSats as an unsigned 64-bit number, then the alkaneId
 * and alkaneAmount strings. read, allocationSize and write must all list the fields in that same
 * order, because the buffer carries no field names.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMultisendRecipientFfi: FfiConverterRustBuffer<MultisendRecipientFfi> {
    override fun read(buf: ByteBuffer): MultisendRecipientFfi {
        return MultisendRecipientFfi(
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: MultisendRecipientFfi) = (
            FfiConverterString.allocationSize(value.`address`) +
            FfiConverterULong.allocationSize(value.`btcSats`) +
            FfiConverterString.allocationSize(value.`alkaneId`) +
            FfiConverterString.allocationSize(value.`alkaneAmount`)
    )

    override fun write(value: MultisendRecipientFfi, buf: ByteBuffer) {
            // Fields are written in the exact sequence read consumes them; swapping the two
            // trailing strings would still decode but would silently exchange alkaneId and
            // alkaneAmount.
            FfiConverterString.write(value.`address`, buf)
            FfiConverterULong.write(value.`btcSats`, buf)
            FfiConverterString.write(value.`alkaneId`, buf)
            FfiConverterString.write(value.`alkaneAmount`, buf)
    }
}
