/*
 * Moves a ConvertScreenInputFfi record across the Rust boundary as a flat byte sequence. read
 * rebuilds the record field by field from a ByteBuffer, allocationSize totals the bytes needed,
 * and write appends each field in turn. All three methods must walk the twenty-one fields in one
 * fixed order, because the bytes carry no field names: a reader finds where a field starts only by
 * consuming every field before it. Each field is handed to the converter for its own type, so
 * nested pools, fee overlays and quotes are encoded by their own converters inside this one.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeConvertScreenInputFfi: FfiConverterRustBuffer<ConvertScreenInputFfi> {
  override fun read(buf: ByteBuffer): ConvertScreenInputFfi {
    // Arguments are positional, so their order must match both the constructor's parameter list
    // and the order write uses. Swapping two String reads such as fromSym and toSym would still
    // compile but would silently exchange the values. Reading past the end of the buffer throws
    // from ByteBuffer rather than yielding a partial record.
    return ConvertScreenInputFfi(
      FfiConverterTypeFfiNetwork.read(buf),
      FfiConverterString.read(buf),
      FfiConverterString.read(buf),
      FfiConverterString.read(buf),
      FfiConverterString.read(buf),
      FfiConverterOptionalString.read(buf),
      FfiConverterOptionalString.read(buf),
      FfiConverterString.read(buf),
      FfiConverterUInt.read(buf),
      FfiConverterSequenceTypePoolInfo.read(buf),
      FfiConverterSequenceTypeConvertPoolFeeFfi.read(buf),
      FfiConverterOptionalDouble.read(buf),
      FfiConverterOptionalDouble.read(buf),
      FfiConverterString.read(buf),
      FfiConverterBoolean.read(buf),
      FfiConverterOptionalTypeConvertCurveQuoteFfi.read(buf),
      FfiConverterOptionalTypeConvertCrossQuoteFfi.read(buf),
      FfiConverterOptionalString.read(buf),
      FfiConverterUInt.read(buf),
      FfiConverterUInt.read(buf),
      FfiConverterULong.read(buf),
      )
  }

  /**
   * Sums the bytes each field will need so the caller can size the buffer before write runs. It
   * must cover exactly the fields write emits, or write could run past the buffer's limit.
   * Optional and sequence fields are sized by their own converters, which also count their
   * presence marker or element count.
   */
  override fun allocationSize(value: ConvertScreenInputFfi) = (
            FfiConverterTypeFfiNetwork.allocationSize(value.`network`) +
            FfiConverterString.allocationSize(value.`fromSym`) +
            FfiConverterString.allocationSize(value.`toSym`) +
            FfiConverterString.allocationSize(value.`fromDisplay`) +
            FfiConverterString.allocationSize(value.`toDisplay`) +
            FfiConverterOptionalString.allocationSize(value.`fromId`) +
            FfiConverterOptionalString.allocationSize(value.`toId`) +
            FfiConverterString.allocationSize(value.`amountText`) +
            FfiConverterUInt.allocationSize(value.`slippageBps`) +
            FfiConverterSequenceTypePoolInfo.allocationSize(value.`pools`) +
            FfiConverterSequenceTypeConvertPoolFeeFfi.allocationSize(value.`feeOverlay`) +
            FfiConverterOptionalDouble.allocationSize(value.`usdFrom`) +
            FfiConverterOptionalDouble.allocationSize(value.`usdTo`) +
            FfiConverterString.allocationSize(value.`externalDest`) +
            FfiConverterBoolean.allocationSize(value.`slippageUserSet`) +
            FfiConverterOptionalTypeConvertCurveQuoteFfi.allocationSize(value.`curveQuote`) +
            FfiConverterOptionalTypeConvertCrossQuoteFfi.allocationSize(value.`crossQuote`) +
            FfiConverterOptionalString.allocationSize(value.`payBalanceRaw`) +
            FfiConverterUInt.allocationSize(value.`payDecimals`) +
            FfiConverterUInt.allocationSize(value.`receiveDecimals`) +
            FfiConverterULong.allocationSize(value.`quoteFetchedAtMs`)
            )

  override fun write(value: ConvertScreenInputFfi, buf: ByteBuffer) {
            FfiConverterTypeFfiNetwork.write(value.`network`, buf)
            FfiConverterString.write(value.`fromSym`, buf)
            FfiConverterString.write(value.`toSym`, buf)
            FfiConverterString.write(value.`fromDisplay`, buf)
            FfiConverterString.write(value.`toDisplay`, buf)
            // fromId and toId, like payBalanceRaw below, may be null; the optional converter
            // writes a marker first so read knows whether a string follows.
            FfiConverterOptionalString.write(value.`fromId`, buf)
            FfiConverterOptionalString.write(value.`toId`, buf)
            FfiConverterString.write(value.`amountText`, buf)
            FfiConverterUInt.write(value.`slippageBps`, buf)
            // Each list is written with its length ahead of its elements, so an empty pools or
            // feeOverlay list still takes space and reads back as an empty list, not null.
            FfiConverterSequenceTypePoolInfo.write(value.`pools`, buf)
            FfiConverterSequenceTypeConvertPoolFeeFfi.write(value.`feeOverlay`, buf)
            FfiConverterOptionalDouble.write(value.`usdFrom`, buf)
            FfiConverterOptionalDouble.write(value.`usdTo`, buf)
            FfiConverterString.write(value.`externalDest`, buf)
            FfiConverterBoolean.write(value.`slippageUserSet`, buf)
            // curveQuote and crossQuote are separate optionals, so either, both or neither may be
            // present, each costing its own marker.
            FfiConverterOptionalTypeConvertCurveQuoteFfi.write(value.`curveQuote`, buf)
            FfiConverterOptionalTypeConvertCrossQuoteFfi.write(value.`crossQuote`, buf)
            FfiConverterOptionalString.write(value.`payBalanceRaw`, buf)
            FfiConverterUInt.write(value.`payDecimals`, buf)
            FfiConverterUInt.write(value.`receiveDecimals`, buf)
            // This is the last field, so any field added to ConvertScreenInputFfi must be appended
            // in the same position here, in read and in allocationSize.
            FfiConverterULong.write(value.`quoteFetchedAtMs`, buf)
  }
}
