package uniffi.dalbeno_wallet_ffi

import com.sun.jna.Library

// JNA declarations of the functions exported by the dalbeno_wallet_ffi native library.
internal interface UniffiLib : Library {
    companion object {
        /**
         * Loaded on first access, not when the class loads. Kotlin's default lazy is synchronized,
         * so concurrent first callers share a single load. If loading or either check throws,
         * nothing is cached and the next access tries again.
         */
        internal val INSTANCE: UniffiLib by lazy {
            loadIndirect<UniffiLib>(componentName = "dalbeno_wallet_ffi")
            .also { lib: UniffiLib ->
                uniffiCheckContractApiVersion(lib)
                // Both checks run inside the initializer before INSTANCE is handed out, so if
                // either throws, no caller ever receives this library.
                uniffiCheckApiChecksums(lib)
            }
        }
    }

    /**
     * JNA binds each method to the exported symbol with the exact same name and passes arguments
     * by position. Names, parameter order and parameter types here must match the native side
     * exactly, and the compiler cannot catch a mismatch. Where uniffi_out_err is the last
     * parameter, the callee writes the call's outcome into it, and the return value means
     * something only when that status reports success.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_crash_pending(`dir`: RustBuffer.ByValue,`afterUnixSecs`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * With a Unit return, the status written to uniffi_out_err is the only sign of whether the
     * call succeeded.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_crash_record(`dir`: RustBuffer.ByValue,`text`: RustBuffer.ByValue,`unixSecs`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * There is no uniffi_out_err parameter, so the Long is a handle for a call that completes
     * later, not the result itself. Failures cannot be read from this return value. The same holds
     * for every other status-less function here that returns Long.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_create_pool_alkane(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`reviewedUnsignedTxid`: RustBuffer.ByValue,`tokenA`: RustBuffer.ByValue,`amountA`: RustBuffer.ByValue,`tokenB`: RustBuffer.ByValue,`amountB`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_create_xchain(`walletAddress`: RustBuffer.ByValue,`fromTicker`: RustBuffer.ByValue,`fromNetwork`: RustBuffer.ByValue,`toTicker`: RustBuffer.ByValue,`toNetwork`: RustBuffer.ByValue,`amount`: RustBuffer.ByValue,`addressOut`: RustBuffer.ByValue,`addressRefund`: RustBuffer.ByValue,`quoteId`: RustBuffer.ByValue,
    ): Long

    /**
     * Even with no arguments this returns a handle, not the transport value itself.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_current_active_transport(
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_current_integrity_hash_hex(
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_current_integrity_status(
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_current_wt_last_error(
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_decode_cellpack_params(`params`: RustBuffer.ByValue,`values`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_decode_factory_swap(`words`: RustBuffer.ByValue,`factories`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_decode_factory_swaps_tx(`txHex`: RustBuffer.ByValue,`factories`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * Basis points: 1 bps is 0.01 %, so 50 bps means 0.5 %. The percent form comes from a separate
     * export.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_default_alkane_swap_slippage_bps(
    uniffi_out_err: UniffiRustCallStatus,
    ): Int

    fun uniffi_dalbeno_wallet_ffi_fn_func_default_alkane_swap_slippage_pct(
    uniffi_out_err: UniffiRustCallStatus,
    ): Double

    fun uniffi_dalbeno_wallet_ffi_fn_func_derive_address_from_private_key(`wifOrHex`: RustBuffer.ByValue,`network`: RustBuffer.ByValue,`kind`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_derive_addresses(`phrase`: RustBuffer.ByValue,`network`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_derive_addresses_at_index(`phrase`: RustBuffer.ByValue,`network`: RustBuffer.ByValue,`index`: Int,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_derive_addresses_at_path(`phrase`: RustBuffer.ByValue,`network`: RustBuffer.ByValue,`path`: RustBuffer.ByValue,`kind`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_detect_graphic_mime(`dataHex`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_devnet_boot(`dataDir`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_dalbeno_wallet_ffi_fn_func_devnet_boot_fire_one_deploy(
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_devnet_faucet_diesel(
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_devnet_faucet_frbtc(
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * Booleans cross the boundary as a Byte. Read zero as false and any other value as true.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_devnet_fire_booted(
    uniffi_out_err: UniffiRustCallStatus,
    ): Byte

    fun uniffi_dalbeno_wallet_ffi_fn_func_devnet_fire_bytes_bundled(
    uniffi_out_err: UniffiRustCallStatus,
    ): Byte

    fun uniffi_dalbeno_wallet_ffi_fn_func_devnet_fire_create_next_epoch(
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_devnet_fire_features(
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * `on` is a boolean passed as a Byte: 1 for true, 0 for false.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_devnet_fire_flip(`feature`: RustBuffer.ByValue,`on`: Byte,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_devnet_fund_wallet(`sats`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_dalbeno_wallet_ffi_fn_func_devnet_height(
    uniffi_out_err: UniffiRustCallStatus,
    ): Int

    fun uniffi_dalbeno_wallet_ffi_fn_func_devnet_is_ready(
    uniffi_out_err: UniffiRustCallStatus,
    ): Byte

    fun uniffi_dalbeno_wallet_ffi_fn_func_devnet_mine(`n`: Int,
    uniffi_out_err: UniffiRustCallStatus,
    ): Int

    fun uniffi_dalbeno_wallet_ffi_fn_func_devnet_reset(
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_dalbeno_wallet_ffi_fn_func_devnet_setup_amm(
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_dalbeno_wallet_ffi_fn_func_devnet_snapshot_now(
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * unixMs is in milliseconds, while crash_record and crash_pending take seconds. Passing one
     * where the other is expected shifts the timestamp by a factor of 1000.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_diagnostics_payload(`reason`: RustBuffer.ByValue,`contextJson`: RustBuffer.ByValue,`crashText`: RustBuffer.ByValue,`unixMs`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_diesel_btcusd_exchange_action_json(`sell`: RustBuffer.ByValue,`amountIn`: RustBuffer.ByValue,`minDy`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_diesel_fee_availability(`stateDir`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_diesel_treasury_broadcast(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`subaccount`: Int,`prepared`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_diesel_treasury_prepare(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`kind`: RustBuffer.ByValue,`subaccount`: Int,`dsigilAmount`: RustBuffer.ByValue,`recipients`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_displayed_btc_sats(`input`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_drained_oyl_pool_ids(`network`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_drive_device_code_poll(`deviceCode`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_drive_device_code_start(
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_drive_download_keystore(`refreshToken`: RustBuffer.ByValue,`fileId`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_drive_list_keystores(`refreshToken`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_drive_upload_keystore(`refreshToken`: RustBuffer.ByValue,`walletLabel`: RustBuffer.ByValue,`keystoreJson`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_eip681_deeplink(`depositAddress`: RustBuffer.ByValue,`amount`: RustBuffer.ByValue,`chainId`: Long,`tokenContract`: RustBuffer.ByValue,`tokenDecimals`: Int,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * forceRefresh is a boolean passed as a Byte, the same as `on` in devnet_fire_flip.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_enumerate_alkane_tunnel(`network`: RustBuffer.ByValue,`alkaneId`: RustBuffer.ByValue,`fuzzRanges`: RustBuffer.ByValue,`forceRefresh`: Byte,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_alkane_create_pool(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`tokenA`: RustBuffer.ByValue,`amountA`: RustBuffer.ByValue,`tokenB`: RustBuffer.ByValue,`amountB`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_alkane_execute(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`target`: RustBuffer.ByValue,`opcode`: RustBuffer.ByValue,`paramsCsv`: RustBuffer.ByValue,`inputToken`: RustBuffer.ByValue,`inputAmount`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    /**
     * Unlike the neighbouring estimate_ functions, this one takes a single params buffer and
     * reports failure synchronously through uniffi_out_err, not through a handle.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_alkane_execute_two_input(`params`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_alkane_send(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`recipient`: RustBuffer.ByValue,`target`: RustBuffer.ByValue,`amount`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`recipientNotExchange`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_alkane_swap(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`fromToken`: RustBuffer.ByValue,`toToken`: RustBuffer.ByValue,`swapPath`: RustBuffer.ByValue,`amountIn`: RustBuffer.ByValue,`minAmountOut`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    /**
     * slippageBps is in basis points, so 100 means 1 % tolerance.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_alkane_to_stable(`network`: RustBuffer.ByValue,`source`: RustBuffer.ByValue,`amountIn`: RustBuffer.ByValue,`slippageBps`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_arbitrary_tx(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`spec`: RustBuffer.ByValue,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    /**
     * The fee rate is a 32-bit Float in sat/vB, so fractional rates such as 1.5 pass through
     * unchanged. amountSats is a signed 64-bit count of whole satoshis.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_btc_send(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`segwitAddress`: RustBuffer.ByValue,`recipient`: RustBuffer.ByValue,`amountSats`: Long,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_btc_send_max(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`recipient`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    /**
     * estimate_btc_to_stable and estimate_btc_to_stable_local take identical parameter lists, so
     * calling one in place of the other compiles without complaint.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_btc_to_stable(`network`: RustBuffer.ByValue,`wrapAmountSats`: Long,`slippageBps`: Int,`frbtcWrapPremiumUnits`: Long,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_btc_to_stable_local(`network`: RustBuffer.ByValue,`wrapAmountSats`: Long,`slippageBps`: Int,`frbtcWrapPremiumUnits`: Long,
    ): Long

    /**
     * Here both amounts are Long, whereas most token amounts in this interface travel as
     * RustBuffer values.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_btcusd_add_liquidity(`network`: RustBuffer.ByValue,`frbtcAmount`: Long,`frusdAmount`: Long,`slippageBps`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_btcusd_fee_claim(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`kind`: RustBuffer.ByValue,`subaccount`: Int,`feesigilAmount`: RustBuffer.ByValue,`recipients`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_btcusd_remove_liquidity(`network`: RustBuffer.ByValue,`lpAmount`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_busd_redeem(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`amount`: RustBuffer.ByValue,`stableType`: Int,`evmAddress`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    /**
     * Unlike estimate_speedup, this takes neither kind nor pendingTxids, so the two cannot share
     * one argument list.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_cancel(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`originalTxHex`: RustBuffer.ByValue,`targetFeerateSatPerVb`: Float,`subaccount`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_diesel_claim(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`kind`: RustBuffer.ByValue,`subaccount`: Int,`dsigilAmount`: RustBuffer.ByValue,`recipients`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_fire_bond(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`lpAlkaneId`: RustBuffer.ByValue,`lpAmount`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_fire_claim(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`epochContract`: RustBuffer.ByValue,`positionAlkaneId`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_fire_claim_bond(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`bondAlkaneId`: RustBuffer.ByValue,`bondId`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_fire_lock_action(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`action`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_fire_lock_boost_burn(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`position`: RustBuffer.ByValue,`fireOffered`: RustBuffer.ByValue,`minBoost`: RustBuffer.ByValue,`maxUsed`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_fire_merge(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`epochContract`: RustBuffer.ByValue,`positionAlkaneId`: RustBuffer.ByValue,`wlpAlkaneId`: RustBuffer.ByValue,`wlpAmount`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_fire_redeem(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`fireAmount`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_fire_redeem_expired(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`epochContract`: RustBuffer.ByValue,`wlpAlkaneId`: RustBuffer.ByValue,`wlpAmount`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_fire_split(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`epochContract`: RustBuffer.ByValue,`positionAlkaneId`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_fire_stake(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`epochContract`: RustBuffer.ByValue,`lpAlkaneId`: RustBuffer.ByValue,`lockDuration`: RustBuffer.ByValue,`lpAmount`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_fire_unstake(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`epochContract`: RustBuffer.ByValue,`positionAlkaneId`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_fire_vault_seat_poke(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`vault`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_fractal_redeem(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`destination`: RustBuffer.ByValue,`amount`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`groupScript`: RustBuffer.ByValue,`apiKey`: RustBuffer.ByValue,
    ): Long

    /**
     * The hardware-wallet variants take xpubsJson in place of a phrase, so they get public keys
     * only, never the mnemonic.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_hw_btc_send(`network`: RustBuffer.ByValue,`xpubsJson`: RustBuffer.ByValue,`recipient`: RustBuffer.ByValue,`amountSats`: Long,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_hw_btc_send_max(`network`: RustBuffer.ByValue,`xpubsJson`: RustBuffer.ByValue,`recipient`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_multisend(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`recipients`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_remove_liquidity(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`params`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_speedup(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`originalTxHex`: RustBuffer.ByValue,`targetFeerateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`pendingTxids`: RustBuffer.ByValue,
    ): Long

}
