/*
 * Holds the list of yield tabs and the identifier of the open tab.
 */
package uniffi.dalbeno_wallet_ffi

data class TundraYieldTabsFfi (
    var tabs: List<TundraYieldTabFfi>, 
    var open: TundraYieldTabIdFfi
)
{
    companion object
}
