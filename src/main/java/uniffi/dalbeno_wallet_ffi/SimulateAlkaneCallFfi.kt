package uniffi.dalbeno_wallet_ffi

/**
 * Result of an alkane `simulate` call. The raw JSON is forwarded
 * verbatim; the two convenience fields below pull out commonly
 * needed values.
 */
public data class SimulateAlkaneCallFfi(
    var `rawJson`: kotlin.String,
    /** `data` field of the simulation result. */
    var `dataHex`: kotlin.String,
    /** Error message from `simulate`. */
    var `error`: kotlin.String
) {
    /**
     * dataHex and error are non-null, so an absent value cannot be null here.
     */
    public companion object
}
