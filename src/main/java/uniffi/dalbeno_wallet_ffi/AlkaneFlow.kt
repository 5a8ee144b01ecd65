package uniffi.dalbeno_wallet_ffi

/**
 * One alkane → BTC allocation edge.
 *
 * `from_input_idx` indexes the parent PSBT's inputs (NOT the allocation's
 * own internal indices). `to_output_vout` indexes the parent PSBT's
 * outputs. The same `(alkane_id, from_input_idx, to_output_vout)` triple
 * can appear twice in a single call with different `source` values
 * (`"vout"` for the explicit `vN` edict form and `"pointer"` for the
 * implicit pointer bucket).
 */
data class AlkaneFlow (
    var `alkaneId`: kotlin.String, 
    var `fromInputIdx`: kotlin.UInt?, 
    var `toOutputVout`: kotlin.UInt, 
    var `amountSubunits`: kotlin.String, 
    var `source`: kotlin.String, 
) {
    
    /**
     * fromInputIdx may be null, unlike toOutputVout; the empty companion lets extension members
     * attach to AlkaneFlow.Companion.
     */
    companion object
}
