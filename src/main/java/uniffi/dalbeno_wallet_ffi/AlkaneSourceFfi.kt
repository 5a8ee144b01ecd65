package uniffi.dalbeno_wallet_ffi

/**
 * The source commitment for an alkane, with the path fields flattened to
 * strings for FFI transport.
 *
 * * `verdict` — the checker's verdict.
 * * `verified` — whether the source was verified.
 * * `match_pct` — how closely the source matches.
 */
data class AlkaneSourceFfi (
    var `found`: kotlin.Boolean, 
    var `verified`: kotlin.Boolean, 
    var `verdict`: kotlin.String, 
    var `matchPct`: kotlin.Double, 
    var `origin`: kotlin.String, 
    var `repo`: kotlin.String, 
    var `owner`: kotlin.String, 
    var `name`: kotlin.String, 
    var `commit`: kotlin.String, 
    var `subdir`: kotlin.String, 
    var `package`: kotlin.String, 
    var `entrypoint`: kotlin.String, 
    var `fileCount`: kotlin.UInt
) {
    /**
     * Empty companion is a receiver for type-level extension functions. As a data class, equals,
     * hashCode and copy cover all thirteen fields, including matchPct.
     */
    companion object
}
