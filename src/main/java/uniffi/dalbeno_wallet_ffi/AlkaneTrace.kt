package uniffi.dalbeno_wallet_ffi

/**
 * One decoded trace, narrowed to FFI shape.
 */
data class AlkaneTrace (
    var `protostoneIndex`: kotlin.UInt, 
    var `status`: kotlin.String, 
    var `revertReason`: kotlin.String?, 
    var `events`: List<AlkaneTraceEvent>
) {
    /**
     * Only revertReason may be null; every other field is non-null.
     */
    companion object
}
