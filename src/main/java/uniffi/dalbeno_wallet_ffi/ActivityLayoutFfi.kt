/*
 * Represents an activity layout as one of three sealed variants, so a when over them can be
 * exhaustive without an else branch.
 */
package uniffi.dalbeno_wallet_ffi

sealed class ActivityLayoutFfi {
    
    data class Named(
        val `asset`: ActivityAssetViewFfi
    ) : ActivityLayoutFfi() {
        companion object
    }
    
    data class Icons(
        val `assets`: List<ActivityAssetViewFfi>, 
        val `title`: kotlin.String
    ) : ActivityLayoutFfi() {
        companion object
    }
    
    /**
     * Links a from asset to a to asset under one title.
     */
    data class Arrow(
        val `from`: ActivityAssetViewFfi, 
        val `to`: ActivityAssetViewFfi, 
        val `title`: kotlin.String
    ) : ActivityLayoutFfi() {
        companion object
    }
    
    companion object
}
