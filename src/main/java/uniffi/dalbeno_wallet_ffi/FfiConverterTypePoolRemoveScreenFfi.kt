/*
 * Converts a PoolRemoveScreenFfi record to and from the byte buffer passed across the FFI
 * boundary, handing each field to that field's own converter. read rebuilds the record from the
 * buffer's current position. allocationSize adds up the bytes every field will take. write emits
 * the fields. All three walk the same fifteen fields in the same order. The buffer carries no
 * field names, so reordering one method without the others shifts every later field and misreads
 * the rest.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypePoolRemoveScreenFfi: FfiConverterRustBuffer<PoolRemoveScreenFfi> {
    override fun read(buf: ByteBuffer): PoolRemoveScreenFfi {
        // Arguments are positional, so their order must match both the constructor's parameter
        // order and the order write uses; the two Boolean reads, for instance, are told apart only
        // by position, canPickBtc before asBtc.
        return PoolRemoveScreenFfi(
            FfiConverterTypePoolKindFfi.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterSequenceTypePoolPercentFfi.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterSequenceTypeUiRowFfi.read(buf),
            FfiConverterTypeConvertSlippageFfi.read(buf),
            FfiConverterTypePoolCtaFfi.read(buf),
            FfiConverterOptionalTypePoolBtcusdRemoveRequestFfi.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalTypePoolCallFfi.read(buf),
        )
    }

    /**
     * Expression-bodied sum of each field's encoded size; it must name exactly the fields write
     * emits, or the total disagrees with the bytes actually written.
     */
    override fun allocationSize(value: PoolRemoveScreenFfi) = (
            FfiConverterTypePoolKindFfi.allocationSize(value.`kind`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`balanceLine`) +
            FfiConverterSequenceTypePoolPercentFfi.allocationSize(value.`percents`) +
            FfiConverterBoolean.allocationSize(value.`canPickBtc`) +
            FfiConverterBoolean.allocationSize(value.`asBtc`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`receiveAlkane`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`receiveBtc`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`estimate`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`minLine`) +
            FfiConverterSequenceTypeUiRowFfi.allocationSize(value.`rows`) +
            FfiConverterTypeConvertSlippageFfi.allocationSize(value.`slippage`) +
            FfiConverterTypePoolCtaFfi.allocationSize(value.`cta`) +
            FfiConverterOptionalTypePoolBtcusdRemoveRequestFfi.allocationSize(value.`btcusdRequest`) +
            FfiConverterOptionalString.allocationSize(value.`supplyNeeded`) +
            FfiConverterOptionalTypePoolCallFfi.allocationSize(value.`call`)
    )

    /**
     * Nullable fields such as balanceLine, btcusdRequest and call go through the Optional
     * converters, so even a null keeps its slot in the sequence and later fields stay at their
     * expected positions.
     */
    override fun write(value: PoolRemoveScreenFfi, buf: ByteBuffer) {
        FfiConverterTypePoolKindFfi.write(value.`kind`, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.`balanceLine`, buf)
        FfiConverterSequenceTypePoolPercentFfi.write(value.`percents`, buf)
        FfiConverterBoolean.write(value.`canPickBtc`, buf)
        FfiConverterBoolean.write(value.`asBtc`, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.`receiveAlkane`, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.`receiveBtc`, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.`estimate`, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.`minLine`, buf)
        FfiConverterSequenceTypeUiRowFfi.write(value.`rows`, buf)
        FfiConverterTypeConvertSlippageFfi.write(value.`slippage`, buf)
        FfiConverterTypePoolCtaFfi.write(value.`cta`, buf)
        FfiConverterOptionalTypePoolBtcusdRemoveRequestFfi.write(value.`btcusdRequest`, buf)
        FfiConverterOptionalString.write(value.`supplyNeeded`, buf)
        FfiConverterOptionalTypePoolCallFfi.write(value.`call`, buf)
    }
}
