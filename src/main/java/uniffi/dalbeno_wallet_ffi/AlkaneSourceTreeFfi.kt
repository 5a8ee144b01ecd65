/*
 * A mutable data class pairing a found flag with four strings and a SourceNodeFfi list.
 */
package uniffi.dalbeno_wallet_ffi

data class AlkaneSourceTreeFfi (
    var `found`: kotlin.Boolean, 
    var `repo`: kotlin.String, 
    var `commit`: kotlin.String, 
    var `subdir`: kotlin.String, 
    var `entrypoint`: kotlin.String, 
    var `nodes`: List<SourceNodeFfi>
) {
    companion object
}
