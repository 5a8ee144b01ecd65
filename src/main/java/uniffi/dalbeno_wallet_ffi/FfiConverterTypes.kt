/*
 * Converts wallet records, enums, optionals, lists and one map between Kotlin values and a
 * ByteBuffer, with one singleton object per type. Each record converter's read passes its field
 * reads straight into the record's constructor, in declaration order. Its write emits the same
 * fields in the same order, and its allocationSize adds up each field's size in that order, so the
 * three methods must always change together. Enum converters store a constant as its ordinal plus
 * one in a four-byte int. Optional, sequence and map objects only bind a generic base class to an
 * element converter, and many records nest these objects, so changing one converter changes the
 * layout of every record built on it.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

// The converters of the compound and record types the bindings use that had none.

public object FfiConverterMapStringDouble : FfiConverterMap<String, Double>(FfiConverterString, FfiConverterDouble)

/**
 * Each Optional object in this run binds FfiConverterOptional to one inner converter and holds no
 * state. A nullable record field has to be read, sized and written through the same Optional
 * object in all three methods, as ExternalCreateFfi and SectionUsdPlainRowFfi do further down.
 */
public object FfiConverterOptionalBoolean : FfiConverterOptional<Boolean>(FfiConverterBoolean)

public object FfiConverterOptionalByteArray : FfiConverterOptional<ByteArray>(FfiConverterByteArray)

public object FfiConverterOptionalDouble : FfiConverterOptional<Double>(FfiConverterDouble)

public object FfiConverterOptionalLong : FfiConverterOptional<Long>(FfiConverterLong)

public object FfiConverterOptionalString : FfiConverterOptional<String>(FfiConverterString)

/**
 * Optionals of named types start here. Each takes the matching FfiConverterType object as its
 * inner converter, so any change to that converter's field order or encoding carries over to the
 * optional form as well.
 */
public object FfiConverterOptionalTypeActivityFailureReasonFfi : FfiConverterOptional<ActivityFailureReasonFfi>(FfiConverterTypeActivityFailureReasonFfi)

public object FfiConverterOptionalTypeAssetLossRuneViewFfi : FfiConverterOptional<AssetLossRuneViewFfi>(FfiConverterTypeAssetLossRuneViewFfi)

public object FfiConverterOptionalTypeAssetLossUnreadFfi : FfiConverterOptional<AssetLossUnreadFfi>(FfiConverterTypeAssetLossUnreadFfi)

public object FfiConverterOptionalTypeConvertCallFfi : FfiConverterOptional<ConvertCallFfi>(FfiConverterTypeConvertCallFfi)

public object FfiConverterOptionalTypeConvertCrossQuoteFfi : FfiConverterOptional<ConvertCrossQuoteFfi>(FfiConverterTypeConvertCrossQuoteFfi)

public object FfiConverterOptionalTypeConvertCurveQuoteFfi : FfiConverterOptional<ConvertCurveQuoteFfi>(FfiConverterTypeConvertCurveQuoteFfi)

public object FfiConverterOptionalTypeConvertDraftFfi : FfiConverterOptional<ConvertDraftFfi>(FfiConverterTypeConvertDraftFfi)

public object FfiConverterOptionalTypeConvertPreparedFfi : FfiConverterOptional<ConvertPreparedFfi>(FfiConverterTypeConvertPreparedFfi)

public object FfiConverterOptionalTypeDieselFeeSession : FfiConverterOptional<DieselFeeSession>(FfiConverterTypeDieselFeeSession)

public object FfiConverterOptionalTypeExternalStatusFfi : FfiConverterOptional<ExternalStatusFfi>(FfiConverterTypeExternalStatusFfi)

public object FfiConverterOptionalTypeFeeEstimates : FfiConverterOptional<FeeEstimates>(FfiConverterTypeFeeEstimates)

public object FfiConverterOptionalTypeFeeFailureFfi : FfiConverterOptional<FeeFailureFfi>(FfiConverterTypeFeeFailureFfi)

public object FfiConverterOptionalTypeFeeLegFfi : FfiConverterOptional<FeeLegFfi>(FfiConverterTypeFeeLegFfi)

public object FfiConverterOptionalTypeFeeNoteFfi : FfiConverterOptional<FeeNoteFfi>(FfiConverterTypeFeeNoteFfi)

/**
 * FfiConverterTypeFfiAddressKind also backs FfiConverterSequenceTypeFfiAddressKind further down,
 * so both the nullable form and the list form depend on the same element encoding.
 */
public object FfiConverterOptionalTypeFfiAddressKind : FfiConverterOptional<FfiAddressKind>(FfiConverterTypeFfiAddressKind)

public object FfiConverterOptionalTypeFfiAddressStateSource : FfiConverterOptional<FfiAddressStateSource>(FfiConverterTypeFfiAddressStateSource)

public object FfiConverterOptionalTypeOrdinalsBurnOffer : FfiConverterOptional<OrdinalsBurnOffer>(FfiConverterTypeOrdinalsBurnOffer)

public object FfiConverterOptionalTypePayAttachedCardFfi : FfiConverterOptional<PayAttachedCardFfi>(FfiConverterTypePayAttachedCardFfi)

public object FfiConverterOptionalTypePeginBridgeQuoteFfi : FfiConverterOptional<PeginBridgeQuoteFfi>(FfiConverterTypePeginBridgeQuoteFfi)

public object FfiConverterOptionalTypePeginCctpFeeFfi : FfiConverterOptional<PeginCctpFeeFfi>(FfiConverterTypePeginCctpFeeFfi)

public object FfiConverterOptionalTypePeginCctpFfi : FfiConverterOptional<PeginCctpFfi>(FfiConverterTypePeginCctpFfi)

public object FfiConverterOptionalTypePeginDirectDepositFfi : FfiConverterOptional<PeginDirectDepositFfi>(FfiConverterTypePeginDirectDepositFfi)

public object FfiConverterOptionalTypePeginEip2612Ffi : FfiConverterOptional<PeginEip2612Ffi>(FfiConverterTypePeginEip2612Ffi)

public object FfiConverterOptionalTypePeginGaslessFfi : FfiConverterOptional<PeginGaslessFfi>(FfiConverterTypePeginGaslessFfi)

public object FfiConverterOptionalTypePeginSourceDepositFfi : FfiConverterOptional<PeginSourceDepositFfi>(FfiConverterTypePeginSourceDepositFfi)

/**
 * Encodes four fields in the order key, ok, frbtcOut, frusdOut. frbtcOut and frusdOut are both
 * strings, so if one method swapped them nothing would fail: the two amounts would just trade
 * places when decoded.
 */
public object FfiConverterTypePoolBtcusdPreviewFfi : FfiConverterRustBuffer<PoolBtcusdPreviewFfi> {
    // Kotlin evaluates constructor arguments left to right, and each read advances the buffer
    // position. The argument order is therefore the wire order: the key string must come first and
    // the ok boolean second.
    override fun read(buf: ByteBuffer) = PoolBtcusdPreviewFfi(FfiConverterString.read(buf), FfiConverterBoolean.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf))
    // Lists the same four fields as write, with the same converters. A field added to or dropped
    // from only one of the three methods would make the reported size differ from the bytes
    // actually written.
    override fun allocationSize(value: PoolBtcusdPreviewFfi) = FfiConverterString.allocationSize(value.`key`) + FfiConverterBoolean.allocationSize(value.`ok`) + FfiConverterString.allocationSize(value.`frbtcOut`) + FfiConverterString.allocationSize(value.`frusdOut`)
    // Writes the fields in the order read consumes them, so read meets each field at the position
    // where it expects it.
    override fun write(value: PoolBtcusdPreviewFfi, buf: ByteBuffer) { FfiConverterString.write(value.`key`, buf); FfiConverterBoolean.write(value.`ok`, buf); FfiConverterString.write(value.`frbtcOut`, buf); FfiConverterString.write(value.`frusdOut`, buf) }
}

/**
 * Declared directly after its record converter, which it takes as its only argument; it inherits
 * that converter's four-field layout.
 */
public object FfiConverterOptionalTypePoolBtcusdPreviewFfi : FfiConverterOptional<PoolBtcusdPreviewFfi>(FfiConverterTypePoolBtcusdPreviewFfi)

/**
 * Encodes six fields. After the boolean ok come four strings in a row (followerRaw, lpMinted,
 * minLpOut, reason), and no check at run time would catch a reordering among them.
 */
public object FfiConverterTypePoolBtcusdQuoteFfi : FfiConverterRustBuffer<PoolBtcusdQuoteFfi> {
    /**
     * ok is the only non-string field and is read second. Reading it in any other slot would
     * consume bytes that belong to a neighbouring string.
     */
    override fun read(buf: ByteBuffer) = PoolBtcusdQuoteFfi(FfiConverterString.read(buf), FfiConverterBoolean.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf))
    /**
     * Adds up the sizes of the key string, the ok flag and the four strings that follow, matching
     * write one term at a time.
     */
    override fun allocationSize(value: PoolBtcusdQuoteFfi) = FfiConverterString.allocationSize(value.`key`) + FfiConverterBoolean.allocationSize(value.`ok`) + FfiConverterString.allocationSize(value.`followerRaw`) + FfiConverterString.allocationSize(value.`lpMinted`) + FfiConverterString.allocationSize(value.`minLpOut`) + FfiConverterString.allocationSize(value.`reason`)
    override fun write(value: PoolBtcusdQuoteFfi, buf: ByteBuffer) { FfiConverterString.write(value.`key`, buf); FfiConverterBoolean.write(value.`ok`, buf); FfiConverterString.write(value.`followerRaw`, buf); FfiConverterString.write(value.`lpMinted`, buf); FfiConverterString.write(value.`minLpOut`, buf); FfiConverterString.write(value.`reason`, buf) }
}

public object FfiConverterOptionalTypePoolBtcusdQuoteFfi : FfiConverterOptional<PoolBtcusdQuoteFfi>(FfiConverterTypePoolBtcusdQuoteFfi)

/**
 * Encodes two strings, key and then lpRaw. Because both have the same type, their order can only
 * be checked against the declaration on the other side of the buffer.
 */
public object FfiConverterTypePoolBtcusdRemoveRequestFfi : FfiConverterRustBuffer<PoolBtcusdRemoveRequestFfi> {
    /**
     * The first string read becomes key and the second becomes lpRaw, following the constructor's
     * parameter order.
     */
    override fun read(buf: ByteBuffer) = PoolBtcusdRemoveRequestFfi(FfiConverterString.read(buf), FfiConverterString.read(buf))
    override fun allocationSize(value: PoolBtcusdRemoveRequestFfi) = FfiConverterString.allocationSize(value.`key`) + FfiConverterString.allocationSize(value.`lpRaw`)
    override fun write(value: PoolBtcusdRemoveRequestFfi, buf: ByteBuffer) { FfiConverterString.write(value.`key`, buf); FfiConverterString.write(value.`lpRaw`, buf) }
}

public object FfiConverterOptionalTypePoolBtcusdRemoveRequestFfi : FfiConverterOptional<PoolBtcusdRemoveRequestFfi>(FfiConverterTypePoolBtcusdRemoveRequestFfi)

/**
 * The inner converters for the pool call, position and prepared types are referenced by name only;
 * each optional here delegates all encoding of a present value to them.
 */
public object FfiConverterOptionalTypePoolCallFfi : FfiConverterOptional<PoolCallFfi>(FfiConverterTypePoolCallFfi)

public object FfiConverterOptionalTypePoolPositionFfi : FfiConverterOptional<PoolPositionFfi>(FfiConverterTypePoolPositionFfi)

public object FfiConverterOptionalTypePoolPreparedFfi : FfiConverterOptional<PoolPreparedFfi>(FfiConverterTypePoolPreparedFfi)

public object FfiConverterOptionalTypeWcAddressOwner : FfiConverterOptional<WcAddressOwner>(FfiConverterTypeWcAddressOwner)

public object FfiConverterOptionalUInt : FfiConverterOptional<UInt>(FfiConverterUInt)

public object FfiConverterOptionalULong : FfiConverterOptional<ULong>(FfiConverterULong)

public object FfiConverterOptionalUShort : FfiConverterOptional<UShort>(FfiConverterUShort)

/**
 * Each Sequence object binds FfiConverterSequence to an element converter. Every list item goes
 * through that converter, so list order is preserved and an element converter's layout applies to
 * each item.
 */
public object FfiConverterSequenceString : FfiConverterSequence<String>(FfiConverterString)

/**
 * From here on, sequences of named types rely on the FfiConverterType object of their element,
 * exactly as the optionals above do.
 */
public object FfiConverterSequenceTypeActivityAssetViewFfi : FfiConverterSequence<ActivityAssetViewFfi>(FfiConverterTypeActivityAssetViewFfi)

public object FfiConverterSequenceTypeActivityNotice : FfiConverterSequence<ActivityNotice>(FfiConverterTypeActivityNotice)

public object FfiConverterSequenceTypeAlkaneMethodFfi : FfiConverterSequence<AlkaneMethodFfi>(FfiConverterTypeAlkaneMethodFfi)

public object FfiConverterSequenceTypeAlkaneMethodParamFfi : FfiConverterSequence<AlkaneMethodParamFfi>(FfiConverterTypeAlkaneMethodParamFfi)

public object FfiConverterSequenceTypeAlkaneOutpoint : FfiConverterSequence<AlkaneOutpoint>(FfiConverterTypeAlkaneOutpoint)

public object FfiConverterSequenceTypeAlkanePoolFfi : FfiConverterSequence<AlkanePoolFfi>(FfiConverterTypeAlkanePoolFfi)

public object FfiConverterSequenceTypeAlkaneTrace : FfiConverterSequence<AlkaneTrace>(FfiConverterTypeAlkaneTrace)

public object FfiConverterSequenceTypeAssetLossAssetFfi : FfiConverterSequence<AssetLossAssetFfi>(FfiConverterTypeAssetLossAssetFfi)

public object FfiConverterSequenceTypeAssetLossRuneFfi : FfiConverterSequence<AssetLossRuneFfi>(FfiConverterTypeAssetLossRuneFfi)

public object FfiConverterSequenceTypeBalanceDeltaFfi : FfiConverterSequence<BalanceDeltaFfi>(FfiConverterTypeBalanceDeltaFfi)

public object FfiConverterSequenceTypeBoundRedeemTxFfi : FfiConverterSequence<BoundRedeemTxFfi>(FfiConverterTypeBoundRedeemTxFfi)

public object FfiConverterSequenceTypeBridgeOpFfi : FfiConverterSequence<BridgeOpFfi>(FfiConverterTypeBridgeOpFfi)

public object FfiConverterSequenceTypeBtcToStableFeePointFfi : FfiConverterSequence<BtcToStableFeePointFfi>(FfiConverterTypeBtcToStableFeePointFfi)

public object FfiConverterSequenceTypeBtcUsdCandleFfi : FfiConverterSequence<BtcUsdCandleFfi>(FfiConverterTypeBtcUsdCandleFfi)

public object FfiConverterSequenceTypeBtcUsdFeeClaimRecipientFfi : FfiConverterSequence<BtcUsdFeeClaimRecipientFfi>(FfiConverterTypeBtcUsdFeeClaimRecipientFfi)

public object FfiConverterSequenceTypeBtcUtxo : FfiConverterSequence<BtcUtxo>(FfiConverterTypeBtcUtxo)

public object FfiConverterSequenceTypeCuratedAlkaneFfi : FfiConverterSequence<CuratedAlkaneFfi>(FfiConverterTypeCuratedAlkaneFfi)

public object FfiConverterSequenceTypeDecodedEdict : FfiConverterSequence<DecodedEdict>(FfiConverterTypeDecodedEdict)

public object FfiConverterSequenceTypeDecodedProtostone : FfiConverterSequence<DecodedProtostone>(FfiConverterTypeDecodedProtostone)

public object FfiConverterSequenceTypeDieselClaimRecipientFfi : FfiConverterSequence<DieselClaimRecipientFfi>(FfiConverterTypeDieselClaimRecipientFfi)

public object FfiConverterSequenceTypeDiscoveredOpcodeFfi : FfiConverterSequence<DiscoveredOpcodeFfi>(FfiConverterTypeDiscoveredOpcodeFfi)

public object FfiConverterSequenceTypeDriveKeystoreEntryFfi : FfiConverterSequence<DriveKeystoreEntryFfi>(FfiConverterTypeDriveKeystoreEntryFfi)

/**
 * Encodes nine fields: id, name and status strings, height as a ULong, four UInt timings
 * (heightMs, reservesMs, supplyMs, totalMs), and finally an error string.
 */
public object FfiConverterTypeEndpointHealthFfi : FfiConverterRustBuffer<EndpointHealthFfi> {
    // The four UInt reads in a row all have the same type. Their mapping to heightMs, reservesMs,
    // supplyMs and totalMs rests only on position, so those four must keep their order in all
    // three methods.
    override fun read(buf: ByteBuffer) = EndpointHealthFfi(FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterULong.read(buf), FfiConverterUInt.read(buf), FfiConverterUInt.read(buf), FfiConverterUInt.read(buf), FfiConverterUInt.read(buf), FfiConverterString.read(buf))
    // Sums all nine fields using the same converter per field as read. height is sized with
    // FfiConverterULong, not FfiConverterUInt, to match how it is read and written.
    override fun allocationSize(value: EndpointHealthFfi) = FfiConverterString.allocationSize(value.`id`) + FfiConverterString.allocationSize(value.`name`) + FfiConverterString.allocationSize(value.`status`) + FfiConverterULong.allocationSize(value.`height`) + FfiConverterUInt.allocationSize(value.`heightMs`) + FfiConverterUInt.allocationSize(value.`reservesMs`) + FfiConverterUInt.allocationSize(value.`supplyMs`) + FfiConverterUInt.allocationSize(value.`totalMs`) + FfiConverterString.allocationSize(value.`error`)
    // Writes the fields in declaration order, ending with error. Write error anywhere else and
    // read would take its bytes for a timing value.
    override fun write(value: EndpointHealthFfi, buf: ByteBuffer) { FfiConverterString.write(value.`id`, buf); FfiConverterString.write(value.`name`, buf); FfiConverterString.write(value.`status`, buf); FfiConverterULong.write(value.`height`, buf); FfiConverterUInt.write(value.`heightMs`, buf); FfiConverterUInt.write(value.`reservesMs`, buf); FfiConverterUInt.write(value.`supplyMs`, buf); FfiConverterUInt.write(value.`totalMs`, buf); FfiConverterString.write(value.`error`, buf) }
}

/**
 * Placed after the element converter that it receives as its only argument.
 */
public object FfiConverterSequenceTypeEndpointHealthFfi : FfiConverterSequence<EndpointHealthFfi>(FfiConverterTypeEndpointHealthFfi)

/**
 * Encodes a UInt index followed by two strings, cellpackSummary and then predictedStatus.
 */
public object FfiConverterTypeEstimatedProtostoneFfi : FfiConverterRustBuffer<EstimatedProtostoneFfi> {
    /**
     * index is read first because the constructor takes it first; the two strings follow in
     * parameter order.
     */
    override fun read(buf: ByteBuffer) = EstimatedProtostoneFfi(FfiConverterUInt.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf))
    override fun allocationSize(value: EstimatedProtostoneFfi) = FfiConverterUInt.allocationSize(value.`index`) + FfiConverterString.allocationSize(value.`cellpackSummary`) + FfiConverterString.allocationSize(value.`predictedStatus`)
    override fun write(value: EstimatedProtostoneFfi, buf: ByteBuffer) { FfiConverterUInt.write(value.`index`, buf); FfiConverterString.write(value.`cellpackSummary`, buf); FfiConverterString.write(value.`predictedStatus`, buf) }
}

public object FfiConverterSequenceTypeEstimatedProtostoneFfi : FfiConverterSequence<EstimatedProtostoneFfi>(FfiConverterTypeEstimatedProtostoneFfi)

/**
 * Encodes a label through FfiConverterTypeUiTextFfi, followed by a reached boolean. This means the
 * label's whole nested layout comes before the flag in the buffer.
 */
public object FfiConverterTypeExternalCellFfi : FfiConverterRustBuffer<ExternalCellFfi> {
    /**
     * The label must be read fully by the nested converter before the boolean is read, and
     * Kotlin's left-to-right evaluation of arguments ensures this.
     */
    override fun read(buf: ByteBuffer) = ExternalCellFfi(FfiConverterTypeUiTextFfi.read(buf), FfiConverterBoolean.read(buf))
    /**
     * The label's size comes from the nested converter, so any change in how UiTextFfi is encoded
     * changes this total too.
     */
    override fun allocationSize(value: ExternalCellFfi) = FfiConverterTypeUiTextFfi.allocationSize(value.label) + FfiConverterBoolean.allocationSize(value.reached)
    override fun write(value: ExternalCellFfi, buf: ByteBuffer) { FfiConverterTypeUiTextFfi.write(value.label, buf); FfiConverterBoolean.write(value.reached, buf) }
}

/**
 * Used wherever a list of ExternalCellFfi values crosses the boundary; each cell keeps the
 * label-then-flag layout above.
 */
public object FfiConverterSequenceTypeExternalCellFfi : FfiConverterSequence<ExternalCellFfi>(FfiConverterTypeExternalCellFfi)

public object FfiConverterSequenceTypeFactorySwapCallFfi : FfiConverterSequence<FactorySwapCallFfi>(FfiConverterTypeFactorySwapCallFfi)

public object FfiConverterSequenceTypeFeeLineFfi : FfiConverterSequence<FeeLineFfi>(FfiConverterTypeFeeLineFfi)

public object FfiConverterSequenceTypeFfiAddressKind : FfiConverterSequence<FfiAddressKind>(FfiConverterTypeFfiAddressKind)

public object FfiConverterSequenceTypeFireBondFfi : FfiConverterSequence<FireBondFfi>(FfiConverterTypeFireBondFfi)

public object FfiConverterSequenceTypeFireBondMarketFfi : FfiConverterSequence<FireBondMarketFfi>(FfiConverterTypeFireBondMarketFfi)

public object FfiConverterSequenceTypeFireEmissionRowFfi : FfiConverterSequence<FireEmissionRowFfi>(FfiConverterTypeFireEmissionRowFfi)

public object FfiConverterSequenceTypeFireEmissionShareFfi : FfiConverterSequence<FireEmissionShareFfi>(FfiConverterTypeFireEmissionShareFfi)

public object FfiConverterSequenceTypeFireLockPositionFfi : FfiConverterSequence<FireLockPositionFfi>(FfiConverterTypeFireLockPositionFfi)

public object FfiConverterSequenceTypeFirePositionFfi : FfiConverterSequence<FirePositionFfi>(FfiConverterTypeFirePositionFfi)

public object FfiConverterSequenceTypeFireStalledVaultFfi : FfiConverterSequence<FireStalledVaultFfi>(FfiConverterTypeFireStalledVaultFfi)

public object FfiConverterSequenceTypeFractalDepositFfi : FfiConverterSequence<FractalDepositFfi>(FfiConverterTypeFractalDepositFfi)

public object FfiConverterSequenceTypeFundedAccount : FfiConverterSequence<FundedAccount>(FfiConverterTypeFundedAccount)

public object FfiConverterSequenceTypeInlineSpan : FfiConverterSequence<InlineSpan>(FfiConverterTypeInlineSpan)

public object FfiConverterSequenceTypePayBuyHistoryEntryFfi : FfiConverterSequence<PayBuyHistoryEntryFfi>(FfiConverterTypePayBuyHistoryEntryFfi)

/**
 * Encodes seven fields: id, brand and last4 as strings, expMonth and expYear as UInts,
 * cardholderName as a string, and isDefault as a boolean last.
 */
public object FfiConverterTypePaySavedCardFfi : FfiConverterRustBuffer<PaySavedCardFfi> {
    // expMonth and expYear are adjacent UInt reads. Swapping them in one method would silently
    // exchange month and year, with no error raised.
    override fun read(buf: ByteBuffer) = PaySavedCardFfi(FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterUInt.read(buf), FfiConverterUInt.read(buf), FfiConverterString.read(buf), FfiConverterBoolean.read(buf))
    // Adds up all seven field sizes in the same order as read and write.
    override fun allocationSize(value: PaySavedCardFfi) = FfiConverterString.allocationSize(value.`id`) + FfiConverterString.allocationSize(value.`brand`) + FfiConverterString.allocationSize(value.`last4`) + FfiConverterUInt.allocationSize(value.`expMonth`) + FfiConverterUInt.allocationSize(value.`expYear`) + FfiConverterString.allocationSize(value.`cardholderName`) + FfiConverterBoolean.allocationSize(value.`isDefault`)
    // Writes isDefault last, which matches the final boolean read in read.
    override fun write(value: PaySavedCardFfi, buf: ByteBuffer) { FfiConverterString.write(value.`id`, buf); FfiConverterString.write(value.`brand`, buf); FfiConverterString.write(value.`last4`, buf); FfiConverterUInt.write(value.`expMonth`, buf); FfiConverterUInt.write(value.`expYear`, buf); FfiConverterString.write(value.`cardholderName`, buf); FfiConverterBoolean.write(value.`isDefault`, buf) }
}

/**
 * A list of saved cards; each card is encoded by the seven-field converter just above.
 */
public object FfiConverterSequenceTypePaySavedCardFfi : FfiConverterSequence<PaySavedCardFfi>(FfiConverterTypePaySavedCardFfi)

public object FfiConverterSequenceTypePendingAlkaneDeltaFfi : FfiConverterSequence<PendingAlkaneDeltaFfi>(FfiConverterTypePendingAlkaneDeltaFfi)

public object FfiConverterSequenceTypePendingItemFfi : FfiConverterSequence<PendingItemFfi>(FfiConverterTypePendingItemFfi)

public object FfiConverterSequenceTypePoolSnapFfi : FfiConverterSequence<PoolSnapFfi>(FfiConverterTypePoolSnapFfi)

public object FfiConverterSequenceTypePostEntryFfi : FfiConverterSequence<PostEntryFfi>(FfiConverterTypePostEntryFfi)

public object FfiConverterSequenceTypePricePointFfi : FfiConverterSequence<PricePointFfi>(FfiConverterTypePricePointFfi)

public object FfiConverterSequenceTypeRealtimeAddressBalanceFfi : FfiConverterSequence<RealtimeAddressBalanceFfi>(FfiConverterTypeRealtimeAddressBalanceFfi)

public object FfiConverterSequenceTypeRealtimeAlkane : FfiConverterSequence<RealtimeAlkane>(FfiConverterTypeRealtimeAlkane)

public object FfiConverterSequenceTypeRealtimePool : FfiConverterSequence<RealtimePool>(FfiConverterTypeRealtimePool)

public object FfiConverterSequenceTypeTradeFfi : FfiConverterSequence<TradeFfi>(FfiConverterTypeTradeFfi)

public object FfiConverterSequenceTypeTundraCardFfi : FfiConverterSequence<TundraCardFfi>(FfiConverterTypeTundraCardFfi)

public object FfiConverterSequenceTypeTundraChipFfi : FfiConverterSequence<TundraChipFfi>(FfiConverterTypeTundraChipFfi)

public object FfiConverterSequenceTypeTundraChooserOptionFfi : FfiConverterSequence<TundraChooserOptionFfi>(FfiConverterTypeTundraChooserOptionFfi)

public object FfiConverterSequenceTypeTundraFeeOptionFfi : FfiConverterSequence<TundraFeeOptionFfi>(FfiConverterTypeTundraFeeOptionFfi)

public object FfiConverterSequenceTypeTundraMarketFfi : FfiConverterSequence<TundraMarketFfi>(FfiConverterTypeTundraMarketFfi)

public object FfiConverterSequenceTypeTundraModePillFfi : FfiConverterSequence<TundraModePillFfi>(FfiConverterTypeTundraModePillFfi)

public object FfiConverterSequenceTypeTundraRowFfi : FfiConverterSequence<TundraRowFfi>(FfiConverterTypeTundraRowFfi)

public object FfiConverterSequenceTypeTundraStatsRowFfi : FfiConverterSequence<TundraStatsRowFfi>(FfiConverterTypeTundraStatsRowFfi)

public object FfiConverterSequenceTypeTundraSuppliedLineFfi : FfiConverterSequence<TundraSuppliedLineFfi>(FfiConverterTypeTundraSuppliedLineFfi)

public object FfiConverterSequenceTypeTundraSupplyFfi : FfiConverterSequence<TundraSupplyFfi>(FfiConverterTypeTundraSupplyFfi)

public object FfiConverterSequenceTypeWalletEvmDepositFfi : FfiConverterSequence<WalletEvmDepositFfi>(FfiConverterTypeWalletEvmDepositFfi)

public object FfiConverterSequenceTypeWalletUnwrapFfi : FfiConverterSequence<WalletUnwrapFfi>(FfiConverterTypeWalletUnwrapFfi)

public object FfiConverterSequenceTypeWcOwnedInput : FfiConverterSequence<WcOwnedInput>(FfiConverterTypeWcOwnedInput)

public object FfiConverterSequenceTypeWcPendingMeta : FfiConverterSequence<WcPendingMeta>(FfiConverterTypeWcPendingMeta)

public object FfiConverterSequenceTypeWcPin : FfiConverterSequence<WcPin>(FfiConverterTypeWcPin)

public object FfiConverterSequenceTypeXChainAssetLeafFfi : FfiConverterSequence<XChainAssetLeafFfi>(FfiConverterTypeXChainAssetLeafFfi)

/**
 * Binds the base sequence class to unsigned-int and unsigned-long elements respectively.
 */
public object FfiConverterSequenceUInt : FfiConverterSequence<UInt>(FfiConverterUInt)
public object FfiConverterSequenceULong : FfiConverterSequence<ULong>(FfiConverterULong)

/**
 * Encodes nine fields: a found boolean first; the lpBalance, totalSupply, frbtcReserve and
 * frusdReserve strings; shareBps as a signed Int; the frbtcValue and frusdValue strings; and
 * usdValue as a Double last.
 */
public object FfiConverterTypeBtcusdLpPositionFfi : FfiConverterRustBuffer<BtcusdLpPositionFfi> {
    // shareBps is read with FfiConverterInt, not FfiConverterUInt, and must be sized and written
    // with the same converter, or a mismatch would arise at that position.
    override fun read(buf: ByteBuffer) = BtcusdLpPositionFfi(FfiConverterBoolean.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterInt.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterDouble.read(buf))
    // Follows read field by field, including the signed Int for shareBps and the Double for
    // usdValue.
    override fun allocationSize(value: BtcusdLpPositionFfi) = FfiConverterBoolean.allocationSize(value.`found`) + FfiConverterString.allocationSize(value.`lpBalance`) + FfiConverterString.allocationSize(value.`totalSupply`) + FfiConverterString.allocationSize(value.`frbtcReserve`) + FfiConverterString.allocationSize(value.`frusdReserve`) + FfiConverterInt.allocationSize(value.`shareBps`) + FfiConverterString.allocationSize(value.`frbtcValue`) + FfiConverterString.allocationSize(value.`frusdValue`) + FfiConverterDouble.allocationSize(value.`usdValue`)
    override fun write(value: BtcusdLpPositionFfi, buf: ByteBuffer) { FfiConverterBoolean.write(value.`found`, buf); FfiConverterString.write(value.`lpBalance`, buf); FfiConverterString.write(value.`totalSupply`, buf); FfiConverterString.write(value.`frbtcReserve`, buf); FfiConverterString.write(value.`frusdReserve`, buf); FfiConverterInt.write(value.`shareBps`, buf); FfiConverterString.write(value.`frbtcValue`, buf); FfiConverterString.write(value.`frusdValue`, buf); FfiConverterDouble.write(value.`usdValue`, buf) }
}

/**
 * Enum converter used as the kind field of the three Btcusd result records below, where it is
 * always encoded first.
 */
public object FfiConverterTypeBtcusdQuoteStatus : FfiConverterRustBuffer<BtcusdQuoteStatus> {
    override fun read(buf: ByteBuffer) = try {
        // Reads a four-byte int and subtracts one to index values(). A stored 1 gives the first
        // constant and a stored 3 gives the third.
        BtcusdQuoteStatus.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }
    /**
     * Always four bytes, matching the single putInt in write.
     */
    override fun allocationSize(value: BtcusdQuoteStatus) = 4UL
    override fun write(value: BtcusdQuoteStatus, buf: ByteBuffer) {
        // Writes the ordinal plus one, the inverse of read, so the first constant goes out as 1.
        // Adding, removing or reordering constants in the enum changes these numbers, so both
        // sides must list the constants in the same order.
        buf.putInt(value.ordinal + 1)
    }
}

/**
 * Encodes kind first, then three amount strings (frbtcOut, frusdOut, totalSupply), indexHeight as
 * a ULong, and a reason string.
 */
public object FfiConverterTypeBtcusdRemoveLiquidityFfi : FfiConverterRustBuffer<BtcusdRemoveLiquidityFfi> {
    /**
     * A bad kind number throws inside FfiConverterTypeBtcusdQuoteStatus.read before any later
     * argument is evaluated, so no BtcusdRemoveLiquidityFfi is constructed.
     */
    override fun read(buf: ByteBuffer) = BtcusdRemoveLiquidityFfi(FfiConverterTypeBtcusdQuoteStatus.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterULong.read(buf), FfiConverterString.read(buf))
    /**
     * kind adds a fixed 4 from the enum converter; the remaining terms depend on the strings and
     * the ULong.
     */
    override fun allocationSize(value: BtcusdRemoveLiquidityFfi) = FfiConverterTypeBtcusdQuoteStatus.allocationSize(value.`kind`) + FfiConverterString.allocationSize(value.`frbtcOut`) + FfiConverterString.allocationSize(value.`frusdOut`) + FfiConverterString.allocationSize(value.`totalSupply`) + FfiConverterULong.allocationSize(value.`indexHeight`) + FfiConverterString.allocationSize(value.`reason`)
    override fun write(value: BtcusdRemoveLiquidityFfi, buf: ByteBuffer) { FfiConverterTypeBtcusdQuoteStatus.write(value.`kind`, buf); FfiConverterString.write(value.`frbtcOut`, buf); FfiConverterString.write(value.`frusdOut`, buf); FfiConverterString.write(value.`totalSupply`, buf); FfiConverterULong.write(value.`indexHeight`, buf); FfiConverterString.write(value.`reason`, buf) }
}

/**
 * Encodes nine fields: kind; six strings (frbtcOut, frusdOut, minFrbtc, minFrusd, txHex, txTxid);
 * feeSats as a ULong; and reason.
 */
public object FfiConverterTypeBtcusdRemovePreparation : FfiConverterRustBuffer<BtcusdRemovePreparation> {
    /**
     * The six consecutive string reads are told apart only by position. minFrbtc and minFrusd, for
     * example, would swap silently if their order changed in one method.
     */
    override fun read(buf: ByteBuffer) = BtcusdRemovePreparation(FfiConverterTypeBtcusdQuoteStatus.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterULong.read(buf), FfiConverterString.read(buf))
    /**
     * Adds the enum's fixed 4 to the sizes of the six strings, feeSats and reason, in write order.
     */
    override fun allocationSize(value: BtcusdRemovePreparation) = FfiConverterTypeBtcusdQuoteStatus.allocationSize(value.`kind`) + FfiConverterString.allocationSize(value.`frbtcOut`) + FfiConverterString.allocationSize(value.`frusdOut`) + FfiConverterString.allocationSize(value.`minFrbtc`) + FfiConverterString.allocationSize(value.`minFrusd`) + FfiConverterString.allocationSize(value.`txHex`) + FfiConverterString.allocationSize(value.`txTxid`) + FfiConverterULong.allocationSize(value.`feeSats`) + FfiConverterString.allocationSize(value.`reason`)
    override fun write(value: BtcusdRemovePreparation, buf: ByteBuffer) { FfiConverterTypeBtcusdQuoteStatus.write(value.`kind`, buf); FfiConverterString.write(value.`frbtcOut`, buf); FfiConverterString.write(value.`frusdOut`, buf); FfiConverterString.write(value.`minFrbtc`, buf); FfiConverterString.write(value.`minFrusd`, buf); FfiConverterString.write(value.`txHex`, buf); FfiConverterString.write(value.`txTxid`, buf); FfiConverterULong.write(value.`feeSats`, buf); FfiConverterString.write(value.`reason`, buf) }
}

/**
 * Encodes eleven fields. After kind come five strings, two UInt fee rates per thousand, a Double
 * priceImpact, a nullable height, and a reason string last.
 */
public object FfiConverterTypeBtcusdSwapQuoteFfi : FfiConverterRustBuffer<BtcusdSwapQuoteFfi> {
    /**
     * height is the one nullable field. It goes through FfiConverterOptionalULong in read,
     * allocationSize and write, so a null height is still represented in that slot.
     */
    override fun read(buf: ByteBuffer) = BtcusdSwapQuoteFfi(FfiConverterTypeBtcusdQuoteStatus.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterUInt.read(buf), FfiConverterUInt.read(buf), FfiConverterDouble.read(buf), FfiConverterOptionalULong.read(buf), FfiConverterString.read(buf))
    /**
     * wrapFeePer1000 and unwrapFeePer1000 are adjacent UInts, so their order relies on matching
     * the declaration rather than on any type check.
     */
    override fun allocationSize(value: BtcusdSwapQuoteFfi) = FfiConverterTypeBtcusdQuoteStatus.allocationSize(value.`kind`) + FfiConverterString.allocationSize(value.`curveAmountIn`) + FfiConverterString.allocationSize(value.`grossOut`) + FfiConverterString.allocationSize(value.`netOut`) + FfiConverterString.allocationSize(value.`minOut`) + FfiConverterString.allocationSize(value.`signedMinDy`) + FfiConverterUInt.allocationSize(value.`wrapFeePer1000`) + FfiConverterUInt.allocationSize(value.`unwrapFeePer1000`) + FfiConverterDouble.allocationSize(value.`priceImpact`) + FfiConverterOptionalULong.allocationSize(value.`height`) + FfiConverterString.allocationSize(value.`reason`)
    override fun write(value: BtcusdSwapQuoteFfi, buf: ByteBuffer) { FfiConverterTypeBtcusdQuoteStatus.write(value.`kind`, buf); FfiConverterString.write(value.`curveAmountIn`, buf); FfiConverterString.write(value.`grossOut`, buf); FfiConverterString.write(value.`netOut`, buf); FfiConverterString.write(value.`minOut`, buf); FfiConverterString.write(value.`signedMinDy`, buf); FfiConverterUInt.write(value.`wrapFeePer1000`, buf); FfiConverterUInt.write(value.`unwrapFeePer1000`, buf); FfiConverterDouble.write(value.`priceImpact`, buf); FfiConverterOptionalULong.write(value.`height`, buf); FfiConverterString.write(value.`reason`, buf) }
}

/**
 * Encodes a boolean available, a ULong height and a boolean stale. The two booleans are separated
 * by height, so reading them in swapped order would misread the ULong as well.
 */
public object FfiConverterTypeEspoMetaFfi : FfiConverterRustBuffer<EspoMetaFfi> {
    override fun read(buf: ByteBuffer) = EspoMetaFfi(FfiConverterBoolean.read(buf), FfiConverterULong.read(buf), FfiConverterBoolean.read(buf))
    override fun allocationSize(value: EspoMetaFfi) = FfiConverterBoolean.allocationSize(value.`available`) + FfiConverterULong.allocationSize(value.`height`) + FfiConverterBoolean.allocationSize(value.`stale`)
    override fun write(value: EspoMetaFfi, buf: ByteBuffer) { FfiConverterBoolean.write(value.`available`, buf); FfiConverterULong.write(value.`height`, buf); FfiConverterBoolean.write(value.`stale`, buf) }
}

/**
 * Encodes seven fields: two wei amount strings, a UInt slippageBps, a balance string, a
 * recommended boolean, a top-up string, and a gas price string.
 */
public object FfiConverterTypeEthLegQuoteFfi : FfiConverterRustBuffer<EthLegQuoteFfi> {
    /**
     * slippageBps is the third argument and recommended the fifth. These are the only non-string
     * fields, so misplacing either one shifts every field after it.
     */
    override fun read(buf: ByteBuffer) = EthLegQuoteFfi(FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterUInt.read(buf), FfiConverterString.read(buf), FfiConverterBoolean.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf))
    override fun allocationSize(value: EthLegQuoteFfi) = FfiConverterString.allocationSize(value.`amountOutWei`) + FfiConverterString.allocationSize(value.`amountOutMinWei`) + FfiConverterUInt.allocationSize(value.`slippageBps`) + FfiConverterString.allocationSize(value.`recipientBalanceWei`) + FfiConverterBoolean.allocationSize(value.`recommended`) + FfiConverterString.allocationSize(value.`recommendedTopupStable`) + FfiConverterString.allocationSize(value.`gasPriceWei`)
    override fun write(value: EthLegQuoteFfi, buf: ByteBuffer) { FfiConverterString.write(value.`amountOutWei`, buf); FfiConverterString.write(value.`amountOutMinWei`, buf); FfiConverterUInt.write(value.`slippageBps`, buf); FfiConverterString.write(value.`recipientBalanceWei`, buf); FfiConverterBoolean.write(value.`recommended`, buf); FfiConverterString.write(value.`recommendedTopupStable`, buf); FfiConverterString.write(value.`gasPriceWei`, buf) }
}

/**
 * Uses the same ordinal-plus-one scheme as FfiConverterTypeBtcusdQuoteStatus: the second constant
 * is stored as 2, and 0 or an out-of-range number raises a RuntimeException.
 */
public object FfiConverterTypeEvmStableFfi : FfiConverterRustBuffer<EvmStableFfi> {
    override fun read(buf: ByteBuffer) = try {
        EvmStableFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }
    override fun allocationSize(value: EvmStableFfi) = 4UL
    override fun write(value: EvmStableFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

/**
 * Three of the four fields are nullable. exchangeId and error go through
 * FfiConverterOptionalString and status through FfiConverterOptionalTypeExternalStatusFfi, while
 * sendSats is a plain ULong that is always present.
 */
public object FfiConverterTypeExternalCreateFfi : FfiConverterRustBuffer<ExternalCreateFfi> {
    /**
     * The optional converters read, size and write exactly the fields that allow null; using the
     * plain converter for any of them in only one method would break the layout.
     */
    override fun read(buf: ByteBuffer) = ExternalCreateFfi(FfiConverterOptionalString.read(buf), FfiConverterOptionalTypeExternalStatusFfi.read(buf), FfiConverterULong.read(buf), FfiConverterOptionalString.read(buf))
    override fun allocationSize(value: ExternalCreateFfi) = FfiConverterOptionalString.allocationSize(value.exchangeId) + FfiConverterOptionalTypeExternalStatusFfi.allocationSize(value.status) + FfiConverterULong.allocationSize(value.sendSats) + FfiConverterOptionalString.allocationSize(value.error)
    override fun write(value: ExternalCreateFfi, buf: ByteBuffer) { FfiConverterOptionalString.write(value.exchangeId, buf); FfiConverterOptionalTypeExternalStatusFfi.write(value.status, buf); FfiConverterULong.write(value.sendSats, buf); FfiConverterOptionalString.write(value.error, buf) }
}

/**
 * Enum converter for the state field of PayOfframpSessionFfi, with the same ordinal-plus-one
 * encoding as the other enums here.
 */
public object FfiConverterTypePayOfframpStateFfi : FfiConverterRustBuffer<PayOfframpStateFfi> {
    override fun read(buf: ByteBuffer) = try {
        PayOfframpStateFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }
    override fun allocationSize(value: PayOfframpStateFfi) = 4UL
    override fun write(value: PayOfframpStateFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

/**
 * Encodes sessionId, btcDepositAddress, expectedUsdCents as a signed Long, quoteExpiresAtSec as a
 * ULong, then state, ofacResult (via FfiConverterTypePayOfacResultFfi) and ofacReason.
 */
public object FfiConverterTypePayOfframpSessionFfi : FfiConverterRustBuffer<PayOfframpSessionFfi> {
    /**
     * state is read fifth. An invalid stored number makes it throw after the first four fields
     * have already been consumed from the buffer.
     */
    override fun read(buf: ByteBuffer) = PayOfframpSessionFfi(FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterLong.read(buf), FfiConverterULong.read(buf), FfiConverterTypePayOfframpStateFfi.read(buf), FfiConverterTypePayOfacResultFfi.read(buf), FfiConverterString.read(buf))
    /**
     * expectedUsdCents is sized with FfiConverterLong, matching the signed reads and writes used
     * for it in the other two methods.
     */
    override fun allocationSize(value: PayOfframpSessionFfi) = FfiConverterString.allocationSize(value.sessionId) + FfiConverterString.allocationSize(value.btcDepositAddress) + FfiConverterLong.allocationSize(value.expectedUsdCents) + FfiConverterULong.allocationSize(value.quoteExpiresAtSec) + FfiConverterTypePayOfframpStateFfi.allocationSize(value.state) + FfiConverterTypePayOfacResultFfi.allocationSize(value.ofacResult) + FfiConverterString.allocationSize(value.ofacReason)
    override fun write(value: PayOfframpSessionFfi, buf: ByteBuffer) { FfiConverterString.write(value.sessionId, buf); FfiConverterString.write(value.btcDepositAddress, buf); FfiConverterLong.write(value.expectedUsdCents, buf); FfiConverterULong.write(value.quoteExpiresAtSec, buf); FfiConverterTypePayOfframpStateFfi.write(value.state, buf); FfiConverterTypePayOfacResultFfi.write(value.ofacResult, buf); FfiConverterString.write(value.ofacReason, buf) }
}

/**
 * Encodes two strings, hashB64 and saltB64, followed by three UInts: argon2TCost, argon2MCostKib
 * and argon2Parallelism.
 */
public object FfiConverterTypePayPinDerivedFfi : FfiConverterRustBuffer<PayPinDerivedFfi> {
    /**
     * The three UInt reads are matched to the cost parameters only by position, so their order
     * must agree with write and with the other side.
     */
    override fun read(buf: ByteBuffer) = PayPinDerivedFfi(FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterUInt.read(buf), FfiConverterUInt.read(buf), FfiConverterUInt.read(buf))
    override fun allocationSize(value: PayPinDerivedFfi) = FfiConverterString.allocationSize(value.hashB64) + FfiConverterString.allocationSize(value.saltB64) + FfiConverterUInt.allocationSize(value.argon2TCost) + FfiConverterUInt.allocationSize(value.argon2MCostKib) + FfiConverterUInt.allocationSize(value.argon2Parallelism)
    override fun write(value: PayPinDerivedFfi, buf: ByteBuffer) { FfiConverterString.write(value.hashB64, buf); FfiConverterString.write(value.saltB64, buf); FfiConverterUInt.write(value.argon2TCost, buf); FfiConverterUInt.write(value.argon2MCostKib, buf); FfiConverterUInt.write(value.argon2Parallelism, buf) }
}

/**
 * Has the same three trailing UInts as PayPinDerivedFfi, but begins with an ok boolean and carries
 * only saltB64 as a string, so the two layouts are not interchangeable.
 */
public object FfiConverterTypePayPinVerifyFfi : FfiConverterRustBuffer<PayPinVerifyFfi> {
    override fun read(buf: ByteBuffer) = PayPinVerifyFfi(FfiConverterBoolean.read(buf), FfiConverterString.read(buf), FfiConverterUInt.read(buf), FfiConverterUInt.read(buf), FfiConverterUInt.read(buf))
    override fun allocationSize(value: PayPinVerifyFfi) = FfiConverterBoolean.allocationSize(value.`ok`) + FfiConverterString.allocationSize(value.`saltB64`) + FfiConverterUInt.allocationSize(value.`argon2TCost`) + FfiConverterUInt.allocationSize(value.`argon2MCostKib`) + FfiConverterUInt.allocationSize(value.`argon2Parallelism`)
    override fun write(value: PayPinVerifyFfi, buf: ByteBuffer) { FfiConverterBoolean.write(value.`ok`, buf); FfiConverterString.write(value.`saltB64`, buf); FfiConverterUInt.write(value.`argon2TCost`, buf); FfiConverterUInt.write(value.`argon2MCostKib`, buf); FfiConverterUInt.write(value.`argon2Parallelism`, buf) }
}

/**
 * Encodes a byte array payload through FfiConverterByteArray, followed by expiresAtSec as a ULong.
 */
public object FfiConverterTypePayPushProvisionResultFfi : FfiConverterRustBuffer<PayPushProvisionResultFfi> {
    override fun read(buf: ByteBuffer) = PayPushProvisionResultFfi(FfiConverterByteArray.read(buf), FfiConverterULong.read(buf))
    override fun allocationSize(value: PayPushProvisionResultFfi) = FfiConverterByteArray.allocationSize(value.`payload`) + FfiConverterULong.allocationSize(value.`expiresAtSec`)
    override fun write(value: PayPushProvisionResultFfi, buf: ByteBuffer) { FfiConverterByteArray.write(value.`payload`, buf); FfiConverterULong.write(value.`expiresAtSec`, buf) }
}

/**
 * Enum converter for the sendState field of PoolBroadcastOutcomeFfi; an invalid stored number
 * raises a RuntimeException, as in the enums above.
 */
public object FfiConverterTypeSendStateFfi : FfiConverterRustBuffer<SendStateFfi> {
    override fun read(buf: ByteBuffer) = try {
        SendStateFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }
    override fun allocationSize(value: SendStateFfi) = 4UL
    override fun write(value: SendStateFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

/**
 * Encodes seven fields: a txid string; records as a list via
 * FfiConverterSequenceTypePoolRecordFfi; error as an optional UiText; errorRaw as an optional
 * string; reviewChanged; sendState; and maybeOutTxids as a list of strings.
 */
public object FfiConverterTypePoolBroadcastOutcomeFfi : FfiConverterRustBuffer<PoolBroadcastOutcomeFfi> {
    /**
     * The list and optional fields are read by their wrapper objects, so each takes its whole
     * nested part of the buffer before the next argument is evaluated.
     */
    override fun read(buf: ByteBuffer) = PoolBroadcastOutcomeFfi(FfiConverterString.read(buf), FfiConverterSequenceTypePoolRecordFfi.read(buf), FfiConverterOptionalTypeUiTextFfi.read(buf), FfiConverterOptionalString.read(buf), FfiConverterBoolean.read(buf), FfiConverterTypeSendStateFfi.read(buf), FfiConverterSequenceString.read(buf))
    /**
     * error and errorRaw are nullable and are sized through their Optional objects, matching read
     * and write.
     */
    override fun allocationSize(value: PoolBroadcastOutcomeFfi) = FfiConverterString.allocationSize(value.`txid`) + FfiConverterSequenceTypePoolRecordFfi.allocationSize(value.`records`) + FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`error`) + FfiConverterOptionalString.allocationSize(value.`errorRaw`) + FfiConverterBoolean.allocationSize(value.`reviewChanged`) + FfiConverterTypeSendStateFfi.allocationSize(value.`sendState`) + FfiConverterSequenceString.allocationSize(value.`maybeOutTxids`)
    override fun write(value: PoolBroadcastOutcomeFfi, buf: ByteBuffer) { FfiConverterString.write(value.`txid`, buf); FfiConverterSequenceTypePoolRecordFfi.write(value.`records`, buf); FfiConverterOptionalTypeUiTextFfi.write(value.`error`, buf); FfiConverterOptionalString.write(value.`errorRaw`, buf); FfiConverterBoolean.write(value.`reviewChanged`, buf); FfiConverterTypeSendStateFfi.write(value.`sendState`, buf); FfiConverterSequenceString.write(value.`maybeOutTxids`, buf) }
}

/**
 * Encodes a tokenId string and a nullable valueUsd Double, which goes through
 * FfiConverterOptionalDouble in all three methods.
 */
public object FfiConverterTypeSectionUsdPlainRowFfi : FfiConverterRustBuffer<SectionUsdPlainRowFfi> {
    override fun read(buf: ByteBuffer) = SectionUsdPlainRowFfi(FfiConverterString.read(buf), FfiConverterOptionalDouble.read(buf))
    override fun allocationSize(value: SectionUsdPlainRowFfi) = FfiConverterString.allocationSize(value.tokenId) + FfiConverterOptionalDouble.allocationSize(value.valueUsd)
    override fun write(value: SectionUsdPlainRowFfi, buf: ByteBuffer) { FfiConverterString.write(value.tokenId, buf); FfiConverterOptionalDouble.write(value.valueUsd, buf) }
}

/**
 * Encodes twelve fields, from numInputs through inscriptionBurns. The last two are lists:
 * inscriptionWarnings as strings, and inscriptionBurns through
 * FfiConverterSequenceTypeInscriptionBurnWarning.
 */
public object FfiConverterTypeSendQuote : FfiConverterRustBuffer<SendQuote> {
    /**
     * recipientSats, feeSats and changeSats are three ULongs read in a row, so only their position
     * ties each value to its name.
     */
    override fun read(buf: ByteBuffer) = SendQuote(FfiConverterUInt.read(buf), FfiConverterULong.read(buf), FfiConverterULong.read(buf), FfiConverterULong.read(buf), FfiConverterString.read(buf), FfiConverterUInt.read(buf), FfiConverterULong.read(buf), FfiConverterString.read(buf), FfiConverterBoolean.read(buf), FfiConverterUInt.read(buf), FfiConverterSequenceString.read(buf), FfiConverterSequenceTypeInscriptionBurnWarning.read(buf))
    /**
     * Follows read term by term. pendingInputsSats is a ULong, but pendingInputsUsed and
     * exemptInputsUsed are UInts, and each needs its own converter.
     */
    override fun allocationSize(value: SendQuote) = FfiConverterUInt.allocationSize(value.`numInputs`) + FfiConverterULong.allocationSize(value.`recipientSats`) + FfiConverterULong.allocationSize(value.`feeSats`) + FfiConverterULong.allocationSize(value.`changeSats`) + FfiConverterString.allocationSize(value.`psbtHex`) + FfiConverterUInt.allocationSize(value.`pendingInputsUsed`) + FfiConverterULong.allocationSize(value.`pendingInputsSats`) + FfiConverterString.allocationSize(value.`unsignedTxid`) + FfiConverterBoolean.allocationSize(value.`rescueUsed`) + FfiConverterUInt.allocationSize(value.`exemptInputsUsed`) + FfiConverterSequenceString.allocationSize(value.`inscriptionWarnings`) + FfiConverterSequenceTypeInscriptionBurnWarning.allocationSize(value.`inscriptionBurns`)
    override fun write(value: SendQuote, buf: ByteBuffer) { FfiConverterUInt.write(value.`numInputs`, buf); FfiConverterULong.write(value.`recipientSats`, buf); FfiConverterULong.write(value.`feeSats`, buf); FfiConverterULong.write(value.`changeSats`, buf); FfiConverterString.write(value.`psbtHex`, buf); FfiConverterUInt.write(value.`pendingInputsUsed`, buf); FfiConverterULong.write(value.`pendingInputsSats`, buf); FfiConverterString.write(value.`unsignedTxid`, buf); FfiConverterBoolean.write(value.`rescueUsed`, buf); FfiConverterUInt.write(value.`exemptInputsUsed`, buf); FfiConverterSequenceString.write(value.`inscriptionWarnings`, buf); FfiConverterSequenceTypeInscriptionBurnWarning.write(value.`inscriptionBurns`, buf) }
}

/**
 * Encodes p2trAddress and xonlyPubkeyHex as strings, followed by three UInt counters:
 * totalPending, totalFulfilled and mempoolTxs.
 */
public object FfiConverterTypeSignerStateFfi : FfiConverterRustBuffer<SignerStateFfi> {
    override fun read(buf: ByteBuffer) = SignerStateFfi(FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterUInt.read(buf), FfiConverterUInt.read(buf), FfiConverterUInt.read(buf))
    override fun allocationSize(value: SignerStateFfi) = FfiConverterString.allocationSize(value.`p2trAddress`) + FfiConverterString.allocationSize(value.`xonlyPubkeyHex`) + FfiConverterUInt.allocationSize(value.`totalPending`) + FfiConverterUInt.allocationSize(value.`totalFulfilled`) + FfiConverterUInt.allocationSize(value.`mempoolTxs`)
    override fun write(value: SignerStateFfi, buf: ByteBuffer) { FfiConverterString.write(value.`p2trAddress`, buf); FfiConverterString.write(value.`xonlyPubkeyHex`, buf); FfiConverterUInt.write(value.`totalPending`, buf); FfiConverterUInt.write(value.`totalFulfilled`, buf); FfiConverterUInt.write(value.`mempoolTxs`, buf) }
}

/**
 * Encodes three strings in a row (rawJson, dataHex, error), so their meaning depends entirely on
 * keeping the same order in all three methods.
 */
public object FfiConverterTypeSimulateAlkaneCallFfi : FfiConverterRustBuffer<SimulateAlkaneCallFfi> {
    override fun read(buf: ByteBuffer) = SimulateAlkaneCallFfi(FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf))
    override fun allocationSize(value: SimulateAlkaneCallFfi) = FfiConverterString.allocationSize(value.`rawJson`) + FfiConverterString.allocationSize(value.`dataHex`) + FfiConverterString.allocationSize(value.`error`)
    override fun write(value: SimulateAlkaneCallFfi, buf: ByteBuffer) { FfiConverterString.write(value.`rawJson`, buf); FfiConverterString.write(value.`dataHex`, buf); FfiConverterString.write(value.`error`, buf) }
}

/**
 * Encodes a txid string, a UInt vout, a ULong valueSats and an address string.
 */
public object FfiConverterTypeSimulatedInput : FfiConverterRustBuffer<SimulatedInput> {
    override fun read(buf: ByteBuffer) = SimulatedInput(FfiConverterString.read(buf), FfiConverterUInt.read(buf), FfiConverterULong.read(buf), FfiConverterString.read(buf))
    override fun allocationSize(value: SimulatedInput) = FfiConverterString.allocationSize(value.`txid`) + FfiConverterUInt.allocationSize(value.`vout`) + FfiConverterULong.allocationSize(value.`valueSats`) + FfiConverterString.allocationSize(value.`address`)
    override fun write(value: SimulatedInput, buf: ByteBuffer) { FfiConverterString.write(value.`txid`, buf); FfiConverterUInt.write(value.`vout`, buf); FfiConverterULong.write(value.`valueSats`, buf); FfiConverterString.write(value.`address`, buf) }
}

/**
 * Encodes a UInt index and a ULong valueSats, followed by three strings: address, scriptType and
 * opReturnHex.
 */
public object FfiConverterTypeTxOutput : FfiConverterRustBuffer<TxOutput> {
    override fun read(buf: ByteBuffer) = TxOutput(FfiConverterUInt.read(buf), FfiConverterULong.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf))
    override fun allocationSize(value: TxOutput) = FfiConverterUInt.allocationSize(value.`index`) + FfiConverterULong.allocationSize(value.`valueSats`) + FfiConverterString.allocationSize(value.`address`) + FfiConverterString.allocationSize(value.`scriptType`) + FfiConverterString.allocationSize(value.`opReturnHex`)
    override fun write(value: TxOutput, buf: ByteBuffer) { FfiConverterUInt.write(value.`index`, buf); FfiConverterULong.write(value.`valueSats`, buf); FfiConverterString.write(value.`address`, buf); FfiConverterString.write(value.`scriptType`, buf); FfiConverterString.write(value.`opReturnHex`, buf) }
}

/**
 * Encodes eighteen fields. They include the nullable pointer and refundPointer through
 * FfiConverterOptionalUInt, edicts and traceNodes as lists of nested records, a ULong
 * resolvedMethodOpcode, and five string lists in a row.
 */
public object FfiConverterTypeTxProtostone : FfiConverterRustBuffer<TxProtostone> {
    /**
     * The five FfiConverterSequenceString reads near the end are resolvedParamNames,
     * resolvedParamTypes, annotatedParamNames, annotatedParamTypes and annotatedParamValues, in
     * that order. All share one type, so a reorder would pass without error.
     */
    override fun read(buf: ByteBuffer) = TxProtostone(FfiConverterUInt.read(buf), FfiConverterUInt.read(buf), FfiConverterOptionalUInt.read(buf), FfiConverterOptionalUInt.read(buf), FfiConverterSequenceString.read(buf), FfiConverterSequenceTypeTxEdict.read(buf), FfiConverterString.read(buf), FfiConverterSequenceTypeTxTraceNode.read(buf), FfiConverterString.read(buf), FfiConverterULong.read(buf), FfiConverterString.read(buf), FfiConverterSequenceString.read(buf), FfiConverterSequenceString.read(buf), FfiConverterSequenceString.read(buf), FfiConverterSequenceString.read(buf), FfiConverterSequenceString.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf))
    /**
     * Sizes every field, including the nested TxEdict and TxTraceNode lists, so a layout change in
     * either nested converter also changes this total.
     */
    override fun allocationSize(value: TxProtostone) = FfiConverterUInt.allocationSize(value.`index`) + FfiConverterUInt.allocationSize(value.`traceVout`) + FfiConverterOptionalUInt.allocationSize(value.`pointer`) + FfiConverterOptionalUInt.allocationSize(value.`refundPointer`) + FfiConverterSequenceString.allocationSize(value.`cellpack`) + FfiConverterSequenceTypeTxEdict.allocationSize(value.`edicts`) + FfiConverterString.allocationSize(value.`traceStatus`) + FfiConverterSequenceTypeTxTraceNode.allocationSize(value.`traceNodes`) + FfiConverterString.allocationSize(value.`resolvedMethodName`) + FfiConverterULong.allocationSize(value.`resolvedMethodOpcode`) + FfiConverterString.allocationSize(value.`resolvedMethodReturns`) + FfiConverterSequenceString.allocationSize(value.`resolvedParamNames`) + FfiConverterSequenceString.allocationSize(value.`resolvedParamTypes`) + FfiConverterSequenceString.allocationSize(value.`annotatedParamNames`) + FfiConverterSequenceString.allocationSize(value.`annotatedParamTypes`) + FfiConverterSequenceString.allocationSize(value.`annotatedParamValues`) + FfiConverterString.allocationSize(value.`resolvedVia`) + FfiConverterString.allocationSize(value.`contractName`)
    /**
     * Writes index and traceVout as two leading UInts before the optional pointers, matching the
     * first four reads.
     */
    override fun write(value: TxProtostone, buf: ByteBuffer) { FfiConverterUInt.write(value.`index`, buf); FfiConverterUInt.write(value.`traceVout`, buf); FfiConverterOptionalUInt.write(value.`pointer`, buf); FfiConverterOptionalUInt.write(value.`refundPointer`, buf); FfiConverterSequenceString.write(value.`cellpack`, buf); FfiConverterSequenceTypeTxEdict.write(value.`edicts`, buf); FfiConverterString.write(value.`traceStatus`, buf); FfiConverterSequenceTypeTxTraceNode.write(value.`traceNodes`, buf); FfiConverterString.write(value.`resolvedMethodName`, buf); FfiConverterULong.write(value.`resolvedMethodOpcode`, buf); FfiConverterString.write(value.`resolvedMethodReturns`, buf); FfiConverterSequenceString.write(value.`resolvedParamNames`, buf); FfiConverterSequenceString.write(value.`resolvedParamTypes`, buf); FfiConverterSequenceString.write(value.`annotatedParamNames`, buf); FfiConverterSequenceString.write(value.`annotatedParamTypes`, buf); FfiConverterSequenceString.write(value.`annotatedParamValues`, buf); FfiConverterString.write(value.`resolvedVia`, buf); FfiConverterString.write(value.`contractName`, buf) }
}

/**
 * Encodes a UInt depth, the kind and label strings, and two string lists, keys and values. These
 * methods do not tie the two lists' lengths to each other.
 */
public object FfiConverterTypeTxTraceNode : FfiConverterRustBuffer<TxTraceNode> {
    /**
     * keys is read before values; both use FfiConverterSequenceString, so only their position
     * distinguishes them.
     */
    override fun read(buf: ByteBuffer) = TxTraceNode(FfiConverterUInt.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterSequenceString.read(buf), FfiConverterSequenceString.read(buf))
    override fun allocationSize(value: TxTraceNode) = FfiConverterUInt.allocationSize(value.`depth`) + FfiConverterString.allocationSize(value.`kind`) + FfiConverterString.allocationSize(value.`label`) + FfiConverterSequenceString.allocationSize(value.`keys`) + FfiConverterSequenceString.allocationSize(value.`values`)
    override fun write(value: TxTraceNode, buf: ByteBuffer) { FfiConverterUInt.write(value.`depth`, buf); FfiConverterString.write(value.`kind`, buf); FfiConverterString.write(value.`label`, buf); FfiConverterSequenceString.write(value.`keys`, buf); FfiConverterSequenceString.write(value.`values`, buf) }
}

/**
 * Enum converter for the stage field of XChainStatusFfi, using the same ordinal-plus-one encoding
 * and error on an unknown number.
 */
public object FfiConverterTypeXChainStageFfi : FfiConverterRustBuffer<XChainStageFfi> {
    override fun read(buf: ByteBuffer) = try {
        XChainStageFfi.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }
    override fun allocationSize(value: XChainStageFfi) = 4UL
    override fun write(value: XChainStageFfi, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

/**
 * Encodes txHash and explorerUrl strings, followed by confirmedAtSec as a ULong.
 */
public object FfiConverterTypeXChainTxRefFfi : FfiConverterRustBuffer<XChainTxRefFfi> {
    override fun read(buf: ByteBuffer) = XChainTxRefFfi(FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterULong.read(buf))
    override fun allocationSize(value: XChainTxRefFfi) = FfiConverterString.allocationSize(value.`txHash`) + FfiConverterString.allocationSize(value.`explorerUrl`) + FfiConverterULong.allocationSize(value.`confirmedAtSec`)
    override fun write(value: XChainTxRefFfi, buf: ByteBuffer) { FfiConverterString.write(value.`txHash`, buf); FfiConverterString.write(value.`explorerUrl`, buf); FfiConverterULong.write(value.`confirmedAtSec`, buf) }
}

/**
 * Encodes nineteen fields. stage is an enum, and depositTx and destinationTx are each a nested
 * XChainTxRefFfi of three fields, so one status takes up more slots in the buffer than its field
 * count suggests.
 */
public object FfiConverterTypeXChainStatusFfi : FfiConverterRustBuffer<XChainStatusFfi> {
    /**
     * The run of eleven string reads from rawProviderStatus to addressOut, and the three ULong
     * timestamps after it, are matched to names only by position.
     */
    override fun read(buf: ByteBuffer) = XChainStatusFfi(FfiConverterString.read(buf), FfiConverterTypeXChainStageFfi.read(buf), FfiConverterTypeXChainTxRefFfi.read(buf), FfiConverterTypeXChainTxRefFfi.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterString.read(buf), FfiConverterULong.read(buf), FfiConverterULong.read(buf), FfiConverterULong.read(buf), FfiConverterString.read(buf))
    /**
     * Sizes both nested references through FfiConverterTypeXChainTxRefFfi, so adding a field there
     * grows every status twice over.
     */
    override fun allocationSize(value: XChainStatusFfi) = FfiConverterString.allocationSize(value.`exchangeId`) + FfiConverterTypeXChainStageFfi.allocationSize(value.`stage`) + FfiConverterTypeXChainTxRefFfi.allocationSize(value.`depositTx`) + FfiConverterTypeXChainTxRefFfi.allocationSize(value.`destinationTx`) + FfiConverterString.allocationSize(value.`rawProviderStatus`) + FfiConverterString.allocationSize(value.`estimatedEta`) + FfiConverterString.allocationSize(value.`fromTicker`) + FfiConverterString.allocationSize(value.`fromNetwork`) + FfiConverterString.allocationSize(value.`toTicker`) + FfiConverterString.allocationSize(value.`toNetwork`) + FfiConverterString.allocationSize(value.`amountIn`) + FfiConverterString.allocationSize(value.`amountOut`) + FfiConverterString.allocationSize(value.`depositAddress`) + FfiConverterString.allocationSize(value.`depositMemo`) + FfiConverterString.allocationSize(value.`addressOut`) + FfiConverterULong.allocationSize(value.`expiresAtSec`) + FfiConverterULong.allocationSize(value.`createdAtSec`) + FfiConverterULong.allocationSize(value.`updatedAtSec`) + FfiConverterString.allocationSize(value.`providerTag`)
    override fun write(value: XChainStatusFfi, buf: ByteBuffer) { FfiConverterString.write(value.`exchangeId`, buf); FfiConverterTypeXChainStageFfi.write(value.`stage`, buf); FfiConverterTypeXChainTxRefFfi.write(value.`depositTx`, buf); FfiConverterTypeXChainTxRefFfi.write(value.`destinationTx`, buf); FfiConverterString.write(value.`rawProviderStatus`, buf); FfiConverterString.write(value.`estimatedEta`, buf); FfiConverterString.write(value.`fromTicker`, buf); FfiConverterString.write(value.`fromNetwork`, buf); FfiConverterString.write(value.`toTicker`, buf); FfiConverterString.write(value.`toNetwork`, buf); FfiConverterString.write(value.`amountIn`, buf); FfiConverterString.write(value.`amountOut`, buf); FfiConverterString.write(value.`depositAddress`, buf); FfiConverterString.write(value.`depositMemo`, buf); FfiConverterString.write(value.`addressOut`, buf); FfiConverterULong.write(value.`expiresAtSec`, buf); FfiConverterULong.write(value.`createdAtSec`, buf); FfiConverterULong.write(value.`updatedAtSec`, buf); FfiConverterString.write(value.`providerTag`, buf) }
}

/**
 * Declared after FfiConverterTypeXChainStatusFfi because it takes that converter as its element,
 * and XChainUserListFfi below uses it in turn.
 */
public object FfiConverterSequenceTypeXChainStatusFfi : FfiConverterSequence<XChainStatusFfi>(FfiConverterTypeXChainStatusFfi)

/**
 * Encodes a list of exchanges through FfiConverterSequenceTypeXChainStatusFfi, followed by a
 * nextCursor string.
 */
public object FfiConverterTypeXChainUserListFfi : FfiConverterRustBuffer<XChainUserListFfi> {
    /**
     * The whole list, with every nested status and transaction reference, is read before
     * nextCursor, so any size error inside one status would misplace the cursor string.
     */
    override fun read(buf: ByteBuffer) = XChainUserListFfi(FfiConverterSequenceTypeXChainStatusFfi.read(buf), FfiConverterString.read(buf))
    override fun allocationSize(value: XChainUserListFfi) = FfiConverterSequenceTypeXChainStatusFfi.allocationSize(value.exchanges) + FfiConverterString.allocationSize(value.nextCursor)
    override fun write(value: XChainUserListFfi, buf: ByteBuffer) { FfiConverterSequenceTypeXChainStatusFfi.write(value.exchanges, buf); FfiConverterString.write(value.nextCursor, buf) }
}
