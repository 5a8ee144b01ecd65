package uniffi.dalbeno_wallet_ffi

/** Banner card with a title and a body. */
data class PoolBannerFfi(
    var title: UiTextFfi,
    var body: UiTextFfi,
) {
    /**
     * Empty companion lets extensions be called as PoolBannerFfi.name.
     */
    companion object
}
