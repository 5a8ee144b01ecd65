package uniffi.dalbeno_wallet_ffi

/**
 * Everything native tells the state machine each recompose. It knows
 * nothing of Compose/Material — only this slice of the wallet.
 */
public data class TundraScreenInputFfi(
    public var `mainnet`: kotlin.Boolean,
    public var `markets`: List<TundraMarketFfi>,
    public var `marketsLoading`: kotlin.Boolean,
    public var `marketsError`: kotlin.String?,
    public var `chosenMarket`: kotlin.String,
    public var `view`: TundraLendViewFfi,
    public var `mode`: TundraSingleModeFfi,
    public var `texts`: TundraFormTextsFfi,
    /** The market whose books `book` holds. */
    public var `readsMarket`: kotlin.String,
    public var `book`: TundraBookFfi,
    /** Balances shown in the supply panel. */
    public var `supplyBalances`: TundraPanelBalancesFfi,
    public var `borrowBalances`: TundraPanelBalancesFfi,
    public var `supplies`: TundraSuppliesReadFfi,
    /** The derived-key gate's two inputs, for the budget gate. */
    public var `canPrepareAtKind`: kotlin.Boolean,
    public var `kindIsTaproot`: kotlin.Boolean,
    public var `fee`: TundraFeeInputFfi
) {
    
    /**
     * Data-class equality and hashCode cover every field here, lists and nested records included.
     * Because these are vars, changing one changes the hash. readsMarket is separate from
     * chosenMarket, so book can describe another market.
     */
    public companion object
}
