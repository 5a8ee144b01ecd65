package uniffi.dalbeno_wallet_ffi

import com.sun.jna.Library

// JNA bindings for the native wallet functions. Each entry declares one
// foreign call and its parameters.
internal interface UniffiLib : Library {

    /**
     * Entries that return Long and take no uniffi_out_err follow the UniFFI async shape. The Long
     * is a future handle that must be polled, completed and freed through the future entry points.
     * Errors arrive at completion, not here.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_btcusd_paired_amount(`network`: RustBuffer.ByValue,`leader`: RustBuffer.ByValue,`amount`: RustBuffer.ByValue,
    ): Long
    /**
     * Int and Float go across as 32-bit values and Long as 64-bit, so the native parameter widths
     * must match exactly. feeRateSatPerVb is a Float, not a Double.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_btcusd_remove_liquidity_prepare(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`lpAmount`: RustBuffer.ByValue,`slippageBps`: Int,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long
    /**
     * Synchronous: a failure is written into uniffi_out_err. The returned Double carries no
     * meaning unless that status reports success.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_btcusd_unit_usd_value(`totalSupply`: RustBuffer.ByValue,`frusdReserve`: RustBuffer.ByValue,`frbtcReserve`: RustBuffer.ByValue,`usdPerBtc`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): Double
    fun uniffi_dalbeno_wallet_ffi_fn_func_build_drive_keystore_wrapper(`innerEncryptedKeystoreJson`: RustBuffer.ByValue,`walletLabel`: RustBuffer.ByValue,`isoTimestamp`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_busd_redeem_broadcast(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`amount`: RustBuffer.ByValue,`stableType`: Int,`evmAddress`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long
    /**
     * cancel_xchain takes only the exchange id and still returns a future handle rather than
     * completing inline.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_cancel_xchain(`exchangeId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_alkane_remove_liquidity_to_btc_broadcast(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`params`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_alkane_remove_liquidity_to_btc_prepare(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`params`: RustBuffer.ByValue,
    ): Long
    /**
     * The two-transaction chained variants take parentFeeRateSatPerVb alongside feeRateSatPerVb.
     * The single_tx variants take only feeRateSatPerVb, so the two shapes are not interchangeable.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_alkane_to_btc_broadcast(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`fromToken`: RustBuffer.ByValue,`amountIn`: RustBuffer.ByValue,`minFrbtcOut`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`parentFeeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`btcRecipientAddress`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_alkane_to_btc_prepare(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`fromToken`: RustBuffer.ByValue,`amountIn`: RustBuffer.ByValue,`minFrbtcOut`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`parentFeeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`btcRecipientAddress`: RustBuffer.ByValue,
    ): Long
    /**
     * Each prepare entry has a broadcast twin with an identical parameter list. A parameter added
     * to one side must be added to the other in the same position.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_alkane_to_btc_single_tx_broadcast(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`fromToken`: RustBuffer.ByValue,`amountIn`: RustBuffer.ByValue,`minFrbtcOut`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`btcRecipientAddress`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_alkane_to_btc_single_tx_prepare(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`fromToken`: RustBuffer.ByValue,`amountIn`: RustBuffer.ByValue,`minFrbtcOut`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`btcRecipientAddress`: RustBuffer.ByValue,
    ): Long
    /**
     * The pegout and non-pegout single_tx variants differ only in the ninth argument, pegout
     * versus ethLeg. All other positions line up.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_alkane_to_stable_pegout_single_tx_broadcast(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`source`: RustBuffer.ByValue,`amountIn`: RustBuffer.ByValue,`minFrbtcOut`: RustBuffer.ByValue,`minFrusdOut`: RustBuffer.ByValue,`evmRecipient`: RustBuffer.ByValue,`stable`: RustBuffer.ByValue,`pegout`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_alkane_to_stable_pegout_single_tx_prepare(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`source`: RustBuffer.ByValue,`amountIn`: RustBuffer.ByValue,`minFrbtcOut`: RustBuffer.ByValue,`minFrusdOut`: RustBuffer.ByValue,`evmRecipient`: RustBuffer.ByValue,`stable`: RustBuffer.ByValue,`pegout`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_alkane_to_stable_single_tx_broadcast(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`source`: RustBuffer.ByValue,`amountIn`: RustBuffer.ByValue,`minFrbtcOut`: RustBuffer.ByValue,`minFrusdOut`: RustBuffer.ByValue,`evmRecipient`: RustBuffer.ByValue,`stable`: RustBuffer.ByValue,`ethLeg`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_alkane_to_stable_single_tx_prepare(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`source`: RustBuffer.ByValue,`amountIn`: RustBuffer.ByValue,`minFrbtcOut`: RustBuffer.ByValue,`minFrusdOut`: RustBuffer.ByValue,`evmRecipient`: RustBuffer.ByValue,`stable`: RustBuffer.ByValue,`ethLeg`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long
    /**
     * wrapAmountSats and frbtcWrapPremiumUnits are plain Longs, while token amounts and minimums
     * are RustBuffers. Swapping one kind for the other changes the native signature.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_btc_to_alkane_add_liquidity_broadcast(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`tokenB`: RustBuffer.ByValue,`wrapAmountSats`: Long,`amountBSubunits`: RustBuffer.ByValue,`minASubunits`: RustBuffer.ByValue,`minBSubunits`: RustBuffer.ByValue,`deadlineBlock`: Long,`feeRateSatPerVb`: Float,`parentFeeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`frbtcWrapPremiumUnits`: Long,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_btc_to_alkane_add_liquidity_prepare(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`tokenB`: RustBuffer.ByValue,`wrapAmountSats`: Long,`amountBSubunits`: RustBuffer.ByValue,`minASubunits`: RustBuffer.ByValue,`minBSubunits`: RustBuffer.ByValue,`deadlineBlock`: Long,`feeRateSatPerVb`: Float,`parentFeeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`frbtcWrapPremiumUnits`: Long,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_btc_to_alkane_add_liquidity_single_tx_broadcast(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`tokenB`: RustBuffer.ByValue,`wrapAmountSats`: Long,`tokenBAmountRaw`: RustBuffer.ByValue,`minARaw`: RustBuffer.ByValue,`minBRaw`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`frbtcWrapPremiumUnits`: Long,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_btc_to_alkane_add_liquidity_single_tx_prepare(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`tokenB`: RustBuffer.ByValue,`wrapAmountSats`: Long,`tokenBAmountRaw`: RustBuffer.ByValue,`minARaw`: RustBuffer.ByValue,`minBRaw`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`frbtcWrapPremiumUnits`: Long,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_btc_to_alkane_broadcast(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`buyToken`: RustBuffer.ByValue,`wrapAmountSats`: Long,`minSwapOut`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`parentFeeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`frbtcWrapPremiumUnits`: Long,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_btc_to_alkane_create_pool_two_tx_broadcast(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`tokenB`: RustBuffer.ByValue,`wrapAmountSats`: Long,`tokenBAmountRaw`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`frbtcWrapPremiumUnits`: Long,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_btc_to_alkane_create_pool_two_tx_prepare(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`tokenB`: RustBuffer.ByValue,`wrapAmountSats`: Long,`tokenBAmountRaw`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`frbtcWrapPremiumUnits`: Long,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_btc_to_alkane_prepare(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`buyToken`: RustBuffer.ByValue,`wrapAmountSats`: Long,`minSwapOut`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`parentFeeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`frbtcWrapPremiumUnits`: Long,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_btc_to_alkane_single_tx_broadcast(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`buyToken`: RustBuffer.ByValue,`wrapAmountSats`: Long,`minSwapOut`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`frbtcWrapPremiumUnits`: Long,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_btc_to_alkane_single_tx_prepare(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`buyToken`: RustBuffer.ByValue,`wrapAmountSats`: Long,`minSwapOut`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`frbtcWrapPremiumUnits`: Long,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_btc_to_stable_pegout_single_tx_broadcast(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`minFrusdOut`: RustBuffer.ByValue,`evmRecipient`: RustBuffer.ByValue,`stable`: RustBuffer.ByValue,`pegout`: RustBuffer.ByValue,`wrapAmountSats`: Long,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_btc_to_stable_pegout_single_tx_prepare(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`minFrusdOut`: RustBuffer.ByValue,`evmRecipient`: RustBuffer.ByValue,`stable`: RustBuffer.ByValue,`pegout`: RustBuffer.ByValue,`wrapAmountSats`: Long,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_btc_to_stable_single_tx_broadcast(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`minFrusdOut`: RustBuffer.ByValue,`evmRecipient`: RustBuffer.ByValue,`stable`: RustBuffer.ByValue,`ethLeg`: RustBuffer.ByValue,`wrapAmountSats`: Long,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_btc_to_stable_single_tx_prepare(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`minFrusdOut`: RustBuffer.ByValue,`evmRecipient`: RustBuffer.ByValue,`stable`: RustBuffer.ByValue,`ethLeg`: RustBuffer.ByValue,`wrapAmountSats`: Long,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_remove_lp_to_btc_single_tx_broadcast(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`lpToken`: RustBuffer.ByValue,`tokenB`: RustBuffer.ByValue,`lpAmount`: RustBuffer.ByValue,`amountAMin`: RustBuffer.ByValue,`amountBMin`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`btcRecipientAddress`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_remove_lp_to_btc_single_tx_prepare(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`lpToken`: RustBuffer.ByValue,`tokenB`: RustBuffer.ByValue,`lpAmount`: RustBuffer.ByValue,`amountAMin`: RustBuffer.ByValue,`amountBMin`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`btcRecipientAddress`: RustBuffer.ByValue,
    ): Long
    /**
     * Entries taking uniffi_out_err are synchronous and run on the calling thread. The status must
     * be checked before the returned buffer is lifted.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_check_mnemonic_input(`raw`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_compute_create_pool_lp_mint(`amountA`: RustBuffer.ByValue,`amountB`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_compute_lp_mint_amount(`amountA`: RustBuffer.ByValue,`amountB`: RustBuffer.ByValue,`reserveA`: RustBuffer.ByValue,`reserveB`: RustBuffer.ByValue,`totalSupply`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_compute_lp_pair_amount(`amountIn`: RustBuffer.ByValue,`reserveIn`: RustBuffer.ByValue,`reserveOther`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * This takes no inputs besides the status out-parameter, so the result depends only on
     * native-side state.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_convert_bridge_assets(uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * Here kind and subaccount come before feeRateSatPerVb. That is the reverse of the chained
     * entries, so argument order cannot be copied between them.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_convert_broadcast(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`kind`: RustBuffer.ByValue,`subaccount`: Int,`feeRateSatPerVb`: Float,`prepared`: RustBuffer.ByValue,
    ): Long
    /**
     * The cross quote takes frbtcWrapPremiumUnits and the curve quote does not. Both return future
     * handles.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_convert_cross_quote(`input`: RustBuffer.ByValue,`frbtcWrapPremiumUnits`: Long,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_convert_curve_quote(`input`: RustBuffer.ByValue,
    ): Long
    /**
     * A primitive Int return needs no lifting. It is still only valid when the status reports
     * success.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_convert_default_slippage_bps(uniffi_out_err: UniffiRustCallStatus,
    ): Int
    fun uniffi_dalbeno_wallet_ffi_fn_func_convert_error_text(`raw`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * Byte parameters such as sideFrom follow UniFFI's Boolean lowering, where zero is false and
     * one is true.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_convert_fractal_after_pick(`network`: RustBuffer.ByValue,`sideFrom`: Byte,`candidate`: RustBuffer.ByValue,`from`: RustBuffer.ByValue,`to`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * A Byte return is a lowered Boolean and must be lifted as such, not read as a number.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_convert_fractal_involves(`from`: RustBuffer.ByValue,`to`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): Byte
    fun uniffi_dalbeno_wallet_ffi_fn_func_convert_fractal_listed(`network`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): Byte
    fun uniffi_dalbeno_wallet_ffi_fn_func_convert_fractal_picker_disabled(`network`: RustBuffer.ByValue,`sideFrom`: Byte,`candidate`: RustBuffer.ByValue,`from`: RustBuffer.ByValue,`to`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * redeemFlag and isHardware are both Byte flags placed between amountText and the status.
     * Reordering them swaps their meaning without any error.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_convert_fractal_screen(`network`: RustBuffer.ByValue,`from`: RustBuffer.ByValue,`to`: RustBuffer.ByValue,`amountText`: RustBuffer.ByValue,`redeemFlag`: Byte,`isHardware`: Byte,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_convert_history_label(`call`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_convert_pair_routable(`input`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): Byte
    fun uniffi_dalbeno_wallet_ffi_fn_func_convert_parse_slippage(`text`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * decimals, pct and utxoCount are 32-bit Ints passed by value. Only balanceRaw and fromSym
     * cross as buffers.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_convert_percent_amount(`balanceRaw`: RustBuffer.ByValue,`fromSym`: RustBuffer.ByValue,`decimals`: Int,`pct`: Int,`feeRateSatPerVb`: Float,`utxoCount`: Int,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_convert_prepare(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`kind`: RustBuffer.ByValue,`subaccount`: Int,`feeRateSatPerVb`: Float,`frbtcWrapPremiumUnits`: Long,`call`: RustBuffer.ByValue,
    ): Long
    /**
     * review_lines and review_step take the same prepared buffer and step index. Each call
     * consumes its own copy of the argument buffer.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_convert_review_lines(`prepared`: RustBuffer.ByValue,`step`: Int,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_convert_review_step(`prepared`: RustBuffer.ByValue,`step`: Int,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_convert_route(`input`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_convert_screen(`input`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_convert_sign_guard(`input`: RustBuffer.ByValue,`call`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_convert_slippage_range(uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * A Unit return maps to a native void, so failure is visible only through uniffi_out_err.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_crash_clear(`dir`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_dalbeno_wallet_ffi_fn_func_crash_list(`dir`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    
}
