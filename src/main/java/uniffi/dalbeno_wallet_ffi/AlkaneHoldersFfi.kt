/*
 * Groups a list of AlkaneHolderFfi entries with a ULong total, a string cursor and an EspoMetaFfi
 * record.
 */
package uniffi.dalbeno_wallet_ffi

data class AlkaneHoldersFfi (
    var `holders`: kotlin.collections.List<AlkaneHolderFfi>, 
    var `totalHolders`: kotlin.ULong, 
    var `nextCursor`: kotlin.String, 
    var `espo`: EspoMetaFfi
) {
    companion object
}
