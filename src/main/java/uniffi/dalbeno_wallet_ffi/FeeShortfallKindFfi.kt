package uniffi.dalbeno_wallet_ffi

/**
 * What a shortfall guard means.
 */

public enum class FeeShortfallKindFfi {
    
    /**
     * Only this kind fills `text` in FeeShortfallFfi, naming the edict no count covers.
     */
    PRESELECT,
    /**
     * No charge mode affordable at loaded inputs.
     */
    NO_WAY_TO_PAY,
    /**
     * The failure is not in the token-fee economics at all. Has no grid and no line.
     */
    BTC;
    companion object
}
