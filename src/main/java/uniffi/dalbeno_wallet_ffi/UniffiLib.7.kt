package uniffi.dalbeno_wallet_ffi

import com.sun.jna.Library
import com.sun.jna.Pointer

// Native foreign-function entry points of the dalbeno_wallet_ffi library.
internal interface UniffiLib : Library {
    /**
     * JNA resolves each method by its exact name against an exported native symbol and passes
     * arguments by position. Renaming a Kotlin parameter is harmless. Renaming a method,
     * reordering parameters or changing a type breaks the binding.
     */
    companion object {
        /**
         * The library is loaded and verified only on first access to INSTANCE, so a missing native
         * library or a failed check surfaces at the first call into any binding, not at startup.
         * Kotlin's lazy does not cache a thrown exception, so every later access repeats the load
         * and both checks.
         */
        internal val INSTANCE: UniffiLib by lazy {
            loadIndirect<UniffiLib>(componentName = "dalbeno_wallet_ffi")
            .also { lib: UniffiLib ->
                uniffiCheckContractApiVersion(lib)
                // The contract version is checked before the checksums, so an incompatible
                // scaffolding layout is rejected before individual signatures are compared. The
                // checksum step compares each function's signature against the native build;
                // changing a parameter's type or order here without rebuilding the native library
                // makes this throw.
                uniffiCheckApiChecksums(lib)
            }
        }
    }

    /**
     * Functions that take no call status and return Long hand back a future handle, not the
     * result. The handle is only meaningful to the library's future poll, complete and free calls,
     * and errors are reported when the future is completed. Base units are the amount scaled by
     * 10^stableDecimals, so 1.5 with 6 decimals is 1_500_000. slippageBps is in basis points, so
     * 50 means 0.5%.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_stable_to_btc_local(`network`: RustBuffer.ByValue,
        `stableAmountBaseUnits`: Long,
        `stableDecimals`: Int,
        `slippageBps`: Int,
        `frbtcWrapPremiumUnits`: Long,
    ): Long
    /**
     * feeRateSatPerVb is a 32-bit float and keeps only about seven significant digits. A rate such
     * as 12.5 passes exactly, but finer fractions are rounded before the native side sees them.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_unwrap_frbtc(`network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `address`: RustBuffer.ByValue,
        `signerAddress`: RustBuffer.ByValue,
        `btcRecipientAddress`: RustBuffer.ByValue,
        `amount`: RustBuffer.ByValue,
        `feeRateSatPerVb`: Float,
        `kind`: RustBuffer.ByValue,
            `subaccount`: Int,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_wrap_btc(`network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `address`: RustBuffer.ByValue,
        `signerAddress`: RustBuffer.ByValue,
        `recipientAddress`: RustBuffer.ByValue,
        `amountSats`: Long,
        `feeRateSatPerVb`: Float,
        `kind`: RustBuffer.ByValue,
            `subaccount`: Int,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_execute_alkane(`network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `reviewedUnsignedTxid`: RustBuffer.ByValue,
        `target`: RustBuffer.ByValue,
        `opcode`: RustBuffer.ByValue,
        `paramsCsv`: RustBuffer.ByValue,
        `inputToken`: RustBuffer.ByValue,
        `inputAmount`: RustBuffer.ByValue,
        `feeRateSatPerVb`: Float,
        `kind`: RustBuffer.ByValue,
            `subaccount`: Int,
    ): Long
    /**
     * This is a synchronous call. The native side writes its outcome into uniffi_out_err, and the
     * returned buffer must not be read until that status reports success. A buffer returned on
     * success lives in native memory and has to be released through the library's buffer free
     * function after it is lifted.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_execute_alkane_two_input(`params`: RustBuffer.ByValue,
        `reviewedUnsignedTxid`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_execute_btcusd_fee_claim(`network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `kind`: RustBuffer.ByValue,
        `subaccount`: Int,
        `feesigilAmount`: RustBuffer.ByValue,
        `recipients`: RustBuffer.ByValue,
            `feeRateSatPerVb`: Float,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_execute_diesel_claim(`network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `kind`: RustBuffer.ByValue,
        `subaccount`: Int,
        `dsigilAmount`: RustBuffer.ByValue,
        `recipients`: RustBuffer.ByValue,
            `feeRateSatPerVb`: Float,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_execute_fire_bond(`network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `lpAlkaneId`: RustBuffer.ByValue,
        `lpAmount`: RustBuffer.ByValue,
        `feeRateSatPerVb`: Float,
        `kind`: RustBuffer.ByValue,
            `subaccount`: Int,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_execute_fire_claim(`network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `epochContract`: RustBuffer.ByValue,
        `positionAlkaneId`: RustBuffer.ByValue,
        `feeRateSatPerVb`: Float,
        `kind`: RustBuffer.ByValue,
            `subaccount`: Int,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_execute_fire_claim_bond(`network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `bondAlkaneId`: RustBuffer.ByValue,
        `bondId`: RustBuffer.ByValue,
        `feeRateSatPerVb`: Float,
        `kind`: RustBuffer.ByValue,
            `subaccount`: Int,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_execute_fire_lock_action(`network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `action`: RustBuffer.ByValue,
        `feeRateSatPerVb`: Float,
        `kind`: RustBuffer.ByValue,
            `subaccount`: Int,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_execute_fire_lock_boost_burn(`network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `position`: RustBuffer.ByValue,
        `fireOffered`: RustBuffer.ByValue,
        `minBoost`: RustBuffer.ByValue,
        `maxUsed`: RustBuffer.ByValue,
        `feeRateSatPerVb`: Float,
        `kind`: RustBuffer.ByValue,
            `subaccount`: Int,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_execute_fire_merge(`network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `epochContract`: RustBuffer.ByValue,
        `positionAlkaneId`: RustBuffer.ByValue,
        `wlpAlkaneId`: RustBuffer.ByValue,
        `wlpAmount`: RustBuffer.ByValue,
        `feeRateSatPerVb`: Float,
        `kind`: RustBuffer.ByValue,
            `subaccount`: Int,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_execute_fire_redeem(`network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `fireAmount`: RustBuffer.ByValue,
        `feeRateSatPerVb`: Float,
        `kind`: RustBuffer.ByValue,
            `subaccount`: Int,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_execute_fire_redeem_expired(`network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `epochContract`: RustBuffer.ByValue,
        `wlpAlkaneId`: RustBuffer.ByValue,
        `wlpAmount`: RustBuffer.ByValue,
        `feeRateSatPerVb`: Float,
        `kind`: RustBuffer.ByValue,
            `subaccount`: Int,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_execute_fire_split(`network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `epochContract`: RustBuffer.ByValue,
        `positionAlkaneId`: RustBuffer.ByValue,
        `feeRateSatPerVb`: Float,
        `kind`: RustBuffer.ByValue,
            `subaccount`: Int,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_execute_fire_stake(`network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `epochContract`: RustBuffer.ByValue,
        `lpAlkaneId`: RustBuffer.ByValue,
        `lockDuration`: RustBuffer.ByValue,
        `lpAmount`: RustBuffer.ByValue,
        `feeRateSatPerVb`: Float,
        `kind`: RustBuffer.ByValue,
            `subaccount`: Int,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_execute_fire_unstake(`network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `epochContract`: RustBuffer.ByValue,
        `positionAlkaneId`: RustBuffer.ByValue,
        `feeRateSatPerVb`: Float,
        `kind`: RustBuffer.ByValue,
            `subaccount`: Int,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_execute_fire_vault_seat_poke(`network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `vault`: RustBuffer.ByValue,
        `feeRateSatPerVb`: Float,
        `kind`: RustBuffer.ByValue,
            `subaccount`: Int,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_external_create_in(`draft`: RustBuffer.ByValue,
        `walletAddress`: RustBuffer.ByValue,
            `btcAddress`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_external_create_out(`draft`: RustBuffer.ByValue,
        `walletAddress`: RustBuffer.ByValue,
        `btcAddress`: RustBuffer.ByValue,
            `evmAddress`: RustBuffer.ByValue,
    ): Long
    /**
     * Records and strings travel serialized inside a RustBuffer, so the Kotlin-side serialization
     * must follow the native field order exactly. A mismatch is not detected at this boundary.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_external_deposit_screen(`input`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_external_history_rows(uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * Unlike the future-returning functions, this Long is the result itself. It is valid only once
     * uniffi_out_err reports success.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_external_poll_secs(uniffi_out_err: UniffiRustCallStatus,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_external_recent(uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * This returns nothing, so a failure is visible only through uniffi_out_err.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_external_recent_touch(`address`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_dalbeno_wallet_ffi_fn_func_external_recipient_screen(`input`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_external_scan_cleanup(`raw`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_external_status(`exchangeId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_extract_inner_encrypted_keystore(`wrapperBytes`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_fee_action_json(`network`: RustBuffer.ByValue,
            `spec`: RustBuffer.ByValue,
    ): Long
    /**
     * Booleans cross the boundary as a Byte, where 0 is false and 1 is true; the same applies to
     * wantWat and includeWat.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_fee_after_shortfall(`isShort`: Byte,
        `fleet`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_fee_failure_text(`failure`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_fee_fleet_available(`stateDir`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fee_is_short(`input`: RustBuffer.ByValue,
        `errorRaw`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Byte
    fun uniffi_dalbeno_wallet_ffi_fn_func_fee_lending_action(`call`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_fee_offer(`input`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_fee_preview_lines(`previewJson`: RustBuffer.ByValue,
        `unwrapPayoutRaw`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * session is a raw pointer to a native object, not serialized data. It must come from a live
     * wrapper and never from an object that has already been destroyed.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_fee_session_approve(`session`: Pointer,
        `phrase`: RustBuffer.ByValue,
            `subaccount`: Int,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fee_session_start(`stateDir`: RustBuffer.ByValue,
        `network`: RustBuffer.ByValue,
        `actionJson`: RustBuffer.ByValue,
        `homeAddress`: RustBuffer.ByValue,
        `rateSatVb`: Float,
            `unwrapPayoutRaw`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fee_session_start_lending(`stateDir`: RustBuffer.ByValue,
        `network`: RustBuffer.ByValue,
        `marketId`: RustBuffer.ByValue,
        `action`: RustBuffer.ByValue,
        `homeAddress`: RustBuffer.ByValue,
            `rateSatVb`: Float,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fee_step_text(`step`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_fee_warm_up(`stateDir`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_activity_tunnel(`network`: RustBuffer.ByValue,
        `address`: RustBuffer.ByValue,
        `limit`: Int,
            `cursor`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_address_txs(`network`: RustBuffer.ByValue,
            `address`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_alkane_balances(`network`: RustBuffer.ByValue,
            `address`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_alkane_bytecode_full_tunnel(`network`: RustBuffer.ByValue,
        `alkaneId`: RustBuffer.ByValue,
            `wantWat`: Byte,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_alkane_bytecode_tunnel(`network`: RustBuffer.ByValue,
        `alkaneId`: RustBuffer.ByValue,
            `includeWat`: Byte,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_alkane_details_tunnel(`network`: RustBuffer.ByValue,
            `alkaneId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_alkane_holders_tunnel(`network`: RustBuffer.ByValue,
        `alkaneId`: RustBuffer.ByValue,
        `limit`: Int,
            `cursor`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_alkane_info_tunnel(`network`: RustBuffer.ByValue,
            `alkaneId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_alkane_live_results_tunnel(`network`: RustBuffer.ByValue,
            `alkaneId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_alkane_meta_tunnel(`network`: RustBuffer.ByValue,
            `alkaneId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_alkane_outpoint_listing(`network`: RustBuffer.ByValue,
            `address`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_alkane_outpoints(`network`: RustBuffer.ByValue,
            `address`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_alkane_source(`network`: RustBuffer.ByValue,
            `alkaneId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_alkane_source_blob(`network`: RustBuffer.ByValue,
        `alkaneId`: RustBuffer.ByValue,
            `path`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_alkane_source_tree(`network`: RustBuffer.ByValue,
            `alkaneId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_alkane_total_supply_tunnel(`network`: RustBuffer.ByValue,
            `alkaneId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_alkane_trades_tunnel(`network`: RustBuffer.ByValue,
        `alkaneId`: RustBuffer.ByValue,
        `limit`: Int,
        `cursor`: RustBuffer.ByValue,
            `range`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_bound_redeem_history_tunnel(`taprootAddress`: RustBuffer.ByValue,
        `cursor`: RustBuffer.ByValue,
            `size`: Int,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_btc_balance(`network`: RustBuffer.ByValue,
            `address`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_btc_usd_candles(`network`: RustBuffer.ByValue,
            `bucket`: Int,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_btc_usd_pool_state(`network`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_btc_usd_price(`network`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_btcusd_lp_position(`network`: RustBuffer.ByValue,
            `lpBalance`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_coordinator_payouts(`network`: RustBuffer.ByValue,
        `coordinatorAddress`: RustBuffer.ByValue,
            `userAddress`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_curated_alkanes(`network`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_fee_estimates(`network`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_frbtc_signer(`network`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_height(`network`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_pool_exists_tunnel(`network`: RustBuffer.ByValue,
        `alkaneA`: RustBuffer.ByValue,
            `alkaneB`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_pool_fee_tunnel(`network`: RustBuffer.ByValue,
            `poolId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_pool_lp_supply_tunnel(`network`: RustBuffer.ByValue,
            `poolId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_pools(`network`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_raw_tx_hex(`network`: RustBuffer.ByValue,
            `txid`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_realtime_snapshot(`network`: RustBuffer.ByValue,
            `address`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_realtime_snapshot_enriched(`network`: RustBuffer.ByValue,
        `address`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
            `subaccount`: Int,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_sfamm_swap_pools(`network`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_token_markets(`network`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_token_names(`network`: RustBuffer.ByValue,
            `limit`: Int,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_tx_detail(`network`: RustBuffer.ByValue,
            `txid`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_tx_effect_estimate(`txid`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_tx_full_view(`network`: RustBuffer.ByValue,
        `txid`: RustBuffer.ByValue,
            `rawTxHex`: RustBuffer.ByValue,
    ): Long
    /**
     * This takes no arguments, not even a network, yet still returns a future handle rather than
     * prices.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_usd_prices_tunnel(): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_fire_burned_card(`height`: Long,
        `totalSupply`: RustBuffer.ByValue,
        `stakingPoolRemaining`: RustBuffer.ByValue,
        `bondingPoolRemaining`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_fire_lock_burn_ceiling(`amount`: RustBuffer.ByValue,
        `boostX100`: RustBuffer.ByValue,
        `fireOffered`: RustBuffer.ByValue,
        `pricePpm`: RustBuffer.ByValue,
        `expectUsed`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_fire_lock_burn_cost_to_cap(`amount`: RustBuffer.ByValue,
        `boostX100`: RustBuffer.ByValue,
            `pricePpm`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_fire_lock_burn_floor(`amount`: RustBuffer.ByValue,
        `boostX100`: RustBuffer.ByValue,
        `fireOffered`: RustBuffer.ByValue,
        `pricePpm`: RustBuffer.ByValue,
        `expectPoints`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_fire_lock_burn_preview(`amount`: RustBuffer.ByValue,
        `boostX100`: RustBuffer.ByValue,
        `fireOffered`: RustBuffer.ByValue,
            `pricePpm`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_fire_redemption_out(`balance`: RustBuffer.ByValue,
        `fire`: RustBuffer.ByValue,
        `supply`: RustBuffer.ByValue,
            `rateHalfPpm`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * Values named Ppm are parts per million, so 1_000_000 is 100% and 2_500 is 0.25%.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_fire_redemption_quote_half_ppm(`basePpm`: RustBuffer.ByValue,
        `excessPpm`: RustBuffer.ByValue,
        `fire`: RustBuffer.ByValue,
        `supply`: RustBuffer.ByValue,
        `bumpKPpm`: RustBuffer.ByValue,
            `maxFeePpm`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * frbtcUsd crosses as a 64-bit double, unlike the 32-bit fee rates. The Long returned here is
     * a future handle.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_fire_usd_from_reflector(`frbtcUsd`: Double,
    ): Long

}
