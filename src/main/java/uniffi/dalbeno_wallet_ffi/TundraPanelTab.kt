package uniffi.dalbeno_wallet_ffi

/**
 * The selected Tundra panel tab.
 */
enum class TundraPanelTab {
    /**
     * With only two entries, a `when` covering both needs no else branch.
     */
    SUPPLY,
    BORROW;

    companion object
}
