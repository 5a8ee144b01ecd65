/*
 * Serializes an ExternalDepositScreenFfi record of 26 fields to and from a ByteBuffer, passing
 * each field to the converter for its type in one fixed order. Sixteen fields are UiTextFfi, eight
 * of them optional. The rest are four plain strings, two optional strings, two booleans, one ULong
 * and a sequence of ExternalCellFfi. read rebuilds the record from consecutive fields,
 * allocationSize gives the bytes write will need, and write emits the fields in the same order.
 * The three lists must stay aligned, because adding, removing or reordering a field in only one of
 * them shifts every field after it.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeExternalDepositScreenFfi: FfiConverterRustBuffer<ExternalDepositScreenFfi> {
    override fun read(buf: ByteBuffer): ExternalDepositScreenFfi {
        // Constructor arguments are positional, so this list sets the order in which fields are
        // read. It must match both the parameter order of ExternalDepositScreenFfi and the order
        // used by write.
        return ExternalDepositScreenFfi(
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterSequenceTypeExternalCellFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: ExternalDepositScreenFfi): ULong {
        // String, optional and sequence fields have sizes that depend on their current contents,
        // so the total is worked out for each value rather than being fixed.
        return FfiConverterTypeUiTextFfi.allocationSize(value.title) +
            FfiConverterTypeUiTextFfi.allocationSize(value.disclosureTitle) +
            FfiConverterTypeUiTextFfi.allocationSize(value.disclosureBody) +
            FfiConverterBoolean.allocationSize(value.loading) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.error) +
            FfiConverterTypeUiTextFfi.allocationSize(value.subtitle) +
            FfiConverterTypeUiTextFfi.allocationSize(value.addressLabel) +
            FfiConverterString.allocationSize(value.address) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.copied) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.memo) +
            FfiConverterTypeUiTextFfi.allocationSize(value.amountLabel) +
            FfiConverterString.allocationSize(value.amountValue) +
            FfiConverterString.allocationSize(value.amountIn) +
            FfiConverterTypeUiTextFfi.allocationSize(value.receive) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.etaLabel) +
            FfiConverterOptionalString.allocationSize(value.eta) +
            FfiConverterString.allocationSize(value.link) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.unsupported) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.openWallet) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.sendNow) +
            FfiConverterULong.allocationSize(value.sendSats) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.copyAddress) +
            FfiConverterSequenceTypeExternalCellFfi.allocationSize(value.progress) +
            FfiConverterTypeUiTextFfi.allocationSize(value.track) +
            FfiConverterOptionalString.allocationSize(value.trackTxid) +
            FfiConverterBoolean.allocationSize(value.poll)
    }

    override fun write(value: ExternalDepositScreenFfi, buf: ByteBuffer) {
        FfiConverterTypeUiTextFfi.write(value.title, buf)
        FfiConverterTypeUiTextFfi.write(value.disclosureTitle, buf)
        FfiConverterTypeUiTextFfi.write(value.disclosureBody, buf)
        // loading sits between the disclosure texts and the optional error, so this Boolean has to
        // be written at this point, not grouped with poll at the end.
        FfiConverterBoolean.write(value.loading, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.error, buf)
        FfiConverterTypeUiTextFfi.write(value.subtitle, buf)
        FfiConverterTypeUiTextFfi.write(value.addressLabel, buf)
        // address uses the plain string converter, while addressLabel before it is UiTextFfi.
        // Swapping the converters would change the byte layout that read expects.
        FfiConverterString.write(value.address, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.copied, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.memo, buf)
        FfiConverterTypeUiTextFfi.write(value.amountLabel, buf)
        FfiConverterString.write(value.amountValue, buf)
        FfiConverterString.write(value.amountIn, buf)
        FfiConverterTypeUiTextFfi.write(value.receive, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.etaLabel, buf)
        FfiConverterOptionalString.write(value.eta, buf)
        FfiConverterString.write(value.link, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.unsupported, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.openWallet, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.sendNow, buf)
        // sendSats is the only ULong field. It is written between sendNow and copyAddress,
        // matching read's twenty-first argument.
        FfiConverterULong.write(value.sendSats, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.copyAddress, buf)
        // progress is the only collection field. Its converter handles every ExternalCellFfi
        // entry, and the fields after it are reached only once the whole sequence has been
        // consumed.
        FfiConverterSequenceTypeExternalCellFfi.write(value.progress, buf)
        FfiConverterTypeUiTextFfi.write(value.track, buf)
        FfiConverterOptionalString.write(value.trackTxid, buf)
        // poll is the last field. A new field must be added at the same position in read,
        // allocationSize and write.
        FfiConverterBoolean.write(value.poll, buf)
    }
}
