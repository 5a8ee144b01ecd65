package uniffi.dalbeno_wallet_ffi

import com.sun.jna.Library

// Native bindings for wallet operations: transaction preparation, tunnel and tracking
// helpers, treasury claims, tundra lending calculations and sign requests.
interface UniffiLib : Library {

    /**
     * Methods with no uniffi_out_err parameter that return Long are UniFFI async calls. The Long
     * is a handle to a native future that must be polled, completed and freed through the UniFFI
     * future functions. Errors surface only when that future completes, not from this call.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_projected_wallet_state(`requestJson`: RustBuffer.ByValue): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_prepare_fire_claim_bond(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `bondAlkaneId`: RustBuffer.ByValue, `bondId`: RustBuffer.ByValue, `feeRateSatPerVb`: Float, `kind`: RustBuffer.ByValue, `subaccount`: Int): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_prepare_fire_lock_action(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `action`: RustBuffer.ByValue, `feeRateSatPerVb`: Float, `kind`: RustBuffer.ByValue, `subaccount`: Int): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_prepare_fire_lock_boost_burn(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `position`: RustBuffer.ByValue, `fireOffered`: RustBuffer.ByValue, `minBoost`: RustBuffer.ByValue, `maxUsed`: RustBuffer.ByValue, `feeRateSatPerVb`: Float, `kind`: RustBuffer.ByValue, `subaccount`: Int): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_prepare_fire_merge(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `epochContract`: RustBuffer.ByValue, `positionAlkaneId`: RustBuffer.ByValue, `wlpAlkaneId`: RustBuffer.ByValue, `wlpAmount`: RustBuffer.ByValue, `feeRateSatPerVb`: Float, `kind`: RustBuffer.ByValue, `subaccount`: Int): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_prepare_fire_redeem(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `fireAmount`: RustBuffer.ByValue, `feeRateSatPerVb`: Float, `kind`: RustBuffer.ByValue, `subaccount`: Int): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_prepare_fire_redeem_expired(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `epochContract`: RustBuffer.ByValue, `wlpAlkaneId`: RustBuffer.ByValue, `wlpAmount`: RustBuffer.ByValue, `feeRateSatPerVb`: Float, `kind`: RustBuffer.ByValue, `subaccount`: Int): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_prepare_fire_split(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `epochContract`: RustBuffer.ByValue, `positionAlkaneId`: RustBuffer.ByValue, `feeRateSatPerVb`: Float, `kind`: RustBuffer.ByValue, `subaccount`: Int): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_prepare_fire_stake(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `epochContract`: RustBuffer.ByValue, `lpAlkaneId`: RustBuffer.ByValue, `lockDuration`: RustBuffer.ByValue, `lpAmount`: RustBuffer.ByValue, `feeRateSatPerVb`: Float, `kind`: RustBuffer.ByValue, `subaccount`: Int): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_prepare_fire_unstake(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `epochContract`: RustBuffer.ByValue, `positionAlkaneId`: RustBuffer.ByValue, `feeRateSatPerVb`: Float, `kind`: RustBuffer.ByValue, `subaccount`: Int): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_prepare_fire_vault_seat_poke(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `vault`: RustBuffer.ByValue, `feeRateSatPerVb`: Float, `kind`: RustBuffer.ByValue, `subaccount`: Int): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_prepare_frusd_evm_deposit(`stable`: RustBuffer.ByValue, `amount`: RustBuffer.ByValue, `recipientAddress`: RustBuffer.ByValue, `convertBps`: Int, `btcDestinationAddress`: RustBuffer.ByValue, `maxSlippageBps`: Int): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_prepare_tundra_borrow(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `marketId`: RustBuffer.ByValue, `collateral`: RustBuffer.ByValue, `borrowAssets`: RustBuffer.ByValue, `feeRateSatPerVb`: Float, `subaccount`: Int): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_prepare_tundra_close(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `marketId`: RustBuffer.ByValue, `feeRateSatPerVb`: Float, `subaccount`: Int): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_prepare_tundra_repay(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `marketId`: RustBuffer.ByValue, `amount`: RustBuffer.ByValue, `feeRateSatPerVb`: Float, `subaccount`: Int): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_prepare_tundra_supply(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `marketId`: RustBuffer.ByValue, `amount`: RustBuffer.ByValue, `feeRateSatPerVb`: Float, `kind`: RustBuffer.ByValue, `subaccount`: Int): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_prepare_tundra_withdraw(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `marketId`: RustBuffer.ByValue, `shares`: RustBuffer.ByValue, `feeRateSatPerVb`: Float, `kind`: RustBuffer.ByValue, `subaccount`: Int): Long
    /**
     * Takes no arguments but is still asynchronous: the returned Long is a future handle, not a
     * result.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_probe_tunnel(): Long
    /**
     * RustBuffer.ByValue arguments pass the buffer struct itself, and the native side takes
     * ownership of each one. A buffer must not be freed or reused by the caller after it is
     * passed.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_projected_wallet_view(`network`: RustBuffer.ByValue,`addresses`: RustBuffer.ByValue,`utxos`: RustBuffer.ByValue,`watchTxids`: RustBuffer.ByValue,
    ): Long
    /**
     * UniFFI passes Boolean as a Byte: 0 for false, 1 for true.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_proxy_pointer_label(`kind`: RustBuffer.ByValue,`upgradeable`: Byte,`implementation`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * Synchronous calls report failure through uniffi_out_err. Its code must be checked before the
     * returned buffer is read, because on error the return value is only a placeholder. A returned
     * RustBuffer is owned by the caller and must be freed exactly once after it is read.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_psbt_to_unsigned_tx_hex(`psbtHex`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_push_frtun_pair_sign_request(`envelopeJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_push_in_app_sign_request(`envelopeJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_push_wc_sign_request(`envelopeJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * amountIn is a Double here, not a serialized buffer as in swap_alkane. Passing a Float or
     * Long would be read with the wrong width.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_quote_amm(`pools`: RustBuffer.ByValue,`fromSym`: RustBuffer.ByValue,`toSym`: RustBuffer.ByValue,`fromId`: RustBuffer.ByValue,`toId`: RustBuffer.ByValue,`amountIn`: Double,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_quote_btc_to_stable_eth_leg(`stable`: RustBuffer.ByValue,`amount`: RustBuffer.ByValue,`recipientEvmAddress`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_quote_btcusd_swap(`network`: RustBuffer.ByValue,`sell`: RustBuffer.ByValue,`buy`: RustBuffer.ByValue,`amountIn`: RustBuffer.ByValue,`slippageBps`: Int,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_quote_xchain(`fromTicker`: RustBuffer.ByValue,`fromNetwork`: RustBuffer.ByValue,`toTicker`: RustBuffer.ByValue,`toNetwork`: RustBuffer.ByValue,`amount`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_recent_tunnel_events(): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_reconnect_tunnel(): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_register_apns_token_for_unwraps(`network`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`apnsTokenHex`: RustBuffer.ByValue,`appId`: RustBuffer.ByValue,`environment`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_register_fcm_token_for_unwraps(`network`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`fcmToken`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_register_peer_wake(`pushProxyUrl`: RustBuffer.ByValue,`peer`: RustBuffer.ByValue,`provider`: RustBuffer.ByValue,`token`: RustBuffer.ByValue,`fingerprintJson`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_register_peer_wake_signed(`pushProxyUrl`: RustBuffer.ByValue,`keypairB64u`: RustBuffer.ByValue,`provider`: RustBuffer.ByValue,`token`: RustBuffer.ByValue,`fingerprintJson`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_register_with_push_proxy(`pushProxyUrl`: RustBuffer.ByValue,`peer`: RustBuffer.ByValue,`fcmToken`: RustBuffer.ByValue,`fingerprintJson`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_remove_liquidity_broadcast(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`params`: RustBuffer.ByValue,`reviewedUnsignedTxid`: RustBuffer.ByValue,
    ): Long
    /**
     * Returns nothing, so uniffi_out_err is the only way a rejected id or result is seen.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_resolve_sign_request(`id`: RustBuffer.ByValue,`resultJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * Byte return carries a Boolean as 0 or 1, meaningful only when uniffi_out_err reports
     * success.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_route_exists(`pools`: RustBuffer.ByValue,`fromId`: RustBuffer.ByValue,`toId`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): Byte
    fun uniffi_dalbeno_wallet_ffi_fn_func_scan_import_accounts(`phrase`: RustBuffer.ByValue,`network`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_seal_phrase(`phrase`: RustBuffer.ByValue,`password`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_send_alkane(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`recipient`: RustBuffer.ByValue,`target`: RustBuffer.ByValue,`amount`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`reviewedUnsignedTxid`: RustBuffer.ByValue,`recipientNotExchange`: RustBuffer.ByValue,
    ): Long
    /**
     * amountSats is a raw 64-bit Long, while other amounts in this interface travel inside
     * RustBuffers.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_send_btc(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`segwitAddress`: RustBuffer.ByValue,`recipient`: RustBuffer.ByValue,`amountSats`: Long,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`reviewedUnsignedTxid`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_send_btc_overwrite(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`recipient`: RustBuffer.ByValue,`amountSats`: Long,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`replaceTxids`: RustBuffer.ByValue,`reviewedUnsignedTxid`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_set_text_locale(`tag`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_dalbeno_wallet_ffi_fn_func_set_transport_pref(`pref`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_dalbeno_wallet_ffi_fn_func_set_tunnel_network(`network`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * The Int length is valid only if uniffi_out_err reports success. It can differ from the
     * snapshot size if the queue changes between the two calls.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_sign_request_queue_len(uniffi_out_err: UniffiRustCallStatus,
    ): Int
    fun uniffi_dalbeno_wallet_ffi_fn_func_sign_request_queue_snapshot(uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_simulate_alkane_call_tunnel(`network`: RustBuffer.ByValue,`alkaneId`: RustBuffer.ByValue,`inputs`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_simulate_psbt(`network`: RustBuffer.ByValue,`psbtHex`: RustBuffer.ByValue,`prevValuesSats`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_simulate_trace_tunnel(`network`: RustBuffer.ByValue,`rawTxHex`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_simulate_tx(`network`: RustBuffer.ByValue,`txHex`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * feeRateSatPerVb is a Double here, unlike the Float used by the other prepare and send calls.
     * Callers must widen to Double, since a 32-bit value in this slot would be misread.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_start_tundra_diesel(`network`: RustBuffer.ByValue,`marketId`: RustBuffer.ByValue,`action`: RustBuffer.ByValue,`homeAddress`: RustBuffer.ByValue,`feeRateSatPerVb`: Double,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_submit_diagnostics_tunnel(`network`: RustBuffer.ByValue,`payloadJson`: RustBuffer.ByValue,`reason`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_subtun0_generate_identity(uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_subtun0_peer_name(`keypairB64u`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_swap_alkane(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`reviewedUnsignedTxid`: RustBuffer.ByValue,`fromToken`: RustBuffer.ByValue,`toToken`: RustBuffer.ByValue,`swapPath`: RustBuffer.ByValue,`amountIn`: RustBuffer.ByValue,`minAmountOut`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long
    /**
     * id is a 64-bit Long. text_of takes a key buffer instead of this numeric id.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_text(`id`: Long,`args`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_text_of(`key`: RustBuffer.ByValue,`args`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_token_chart_series(`tokenId`: RustBuffer.ByValue,`timeframe`: RustBuffer.ByValue,`rawCandlesJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_track_active(uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * Byte return carries a Boolean, checked only after uniffi_out_err reports success.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_track_apply_unwraps(`id`: RustBuffer.ByValue,`unwraps`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): Byte
    fun uniffi_dalbeno_wallet_ffi_fn_func_track_history_rows(uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * Reports errors only through uniffi_out_err, so a failed init returns normally to the binding
     * layer unless the status is checked.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_track_init(`stateDir`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_dalbeno_wallet_ffi_fn_func_track_poll(`network`: RustBuffer.ByValue,`id`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_track_screen(`id`: RustBuffer.ByValue,`deposits`: RustBuffer.ByValue,`network`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_track_start_value_in(`kind`: RustBuffer.ByValue,`amountIn`: RustBuffer.ByValue,`btcAddress`: RustBuffer.ByValue,`estOutText`: RustBuffer.ByValue,`depositUrl`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_track_stop(`id`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_dalbeno_wallet_ffi_fn_func_treasury_claim_adopt(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`subaccount`: Int,`treasury`: RustBuffer.ByValue,`txid`: RustBuffer.ByValue,`txHex`: RustBuffer.ByValue,`parentHexes`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_treasury_claim_dismiss_conflict(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`subaccount`: Int,`treasury`: RustBuffer.ByValue,`spenderTxid`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_treasury_claim_forget(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`subaccount`: Int,`treasury`: RustBuffer.ByValue,`typedTxidPrefix`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_treasury_claim_pending(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`subaccount`: Int,`treasury`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_treasury_claim_settle(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`subaccount`: Int,`treasury`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_tundra_borrow_check(`market`: RustBuffer.ByValue,`position`: RustBuffer.ByValue,`collateral`: RustBuffer.ByValue,`draw`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_tundra_draw_range(`market`: RustBuffer.ByValue,`position`: RustBuffer.ByValue,`collateral`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * rate, slow, normal and fast are all Doubles and are passed in that order. Swapping any two
     * changes the label without any type error.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_tundra_fee_tier_label(`rate`: Double,`slow`: Double,`normal`: Double,`fast`: Double,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_tundra_health_after_borrow(`market`: RustBuffer.ByValue,`position`: RustBuffer.ByValue,`collateral`: RustBuffer.ByValue,`draw`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_tundra_markets(`network`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_tundra_panel(`market`: RustBuffer.ByValue,`book`: RustBuffer.ByValue,`balances`: RustBuffer.ByValue,`input`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_tundra_position(`network`: RustBuffer.ByValue,`market`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_tundra_repay_all_offer(`market`: RustBuffer.ByValue,`position`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_tundra_repay_effect(`market`: RustBuffer.ByValue,`position`: RustBuffer.ByValue,`offered`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * action and prep are both opaque buffers, so passing them in the wrong order is not caught at
     * compile time.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_tundra_review_lines(`action`: RustBuffer.ByValue,`prep`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
}
