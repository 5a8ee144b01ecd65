package uniffi.dalbeno_wallet_ffi

/**
 * `text` is set only for PRESELECT; other kinds carry their meaning in `kind` alone.
 */
public data class FeeShortfallFfi (
    /**
     * What kind of shortfall this is.
     */
    var `kind`: FeeShortfallKindFfi, 
    /**
     * For `preselect`: a preselected edict no surviving count can cover. Otherwise nil.
     */
    var `text`: UiTextFfi?
) {
    
}
