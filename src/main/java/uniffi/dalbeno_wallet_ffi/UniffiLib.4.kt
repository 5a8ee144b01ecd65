package uniffi.dalbeno_wallet_ffi

import com.sun.jna.Library
import com.sun.jna.Pointer

// Part of the UniffiLib interface, the JNA bindings to the native library.
// This part declares the checksum functions for the value-out, wallet-cache, WalletConnect,
// wrap and session method groups, the clone, constructor and free functions for the session
// types, and the activity, alkane, broadcast and btcusd functions. Its parameters and return
// values use UniffiRustCallStatus and RustBuffer.ByValue, which are declared elsewhere.
internal interface UniffiLib : Library {

    /**
     * Each checksum function returns a 16-bit hash of one exported item's signature, typed as
     * Short because JNA has no unsigned types. Comparing it with the value these bindings were
     * generated with detects a native library built from a different interface definition. On a
     * mismatch, calling the affected function could pass arguments in the wrong layout.
     */
    fun uniffi_dalbeno_wallet_ffi_checksum_func_value_out_eth_price(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_value_out_eth_probe(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_value_out_prepare(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_value_out_price(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_value_out_quote(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_value_out_review_expired(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_value_out_review_rows(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_value_out_screen(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_value_out_send_unresolved(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_value_out_unresolved(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_wallet_cache_first_success_at_ms(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_wc_accept_pairing(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_wc_accept_pairing_with_code(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_wc_account_xpubs(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_wc_address_owner(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_wc_address_owner_watch(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_wc_decrypt_request(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_wc_drop_pairing(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_wc_encrypt_response(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_wc_fetch_request(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_wc_list_pending(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_wc_mesh_derive_responder(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_wc_mesh_pair_pull_offer(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_wc_mesh_pair_respond(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_wc_mesh_register(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_wc_parse_pairing_uri(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_wc_plaintext_to_envelope(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_wc_psbt_owned_inputs(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_wc_psbt_owned_inputs_watch(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_wc_revoke(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_wc_sign_message(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_wc_sign_psbt_hex(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_wc_sign_psbt_hex_pinned(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_wc_submit_response(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_wrap_btc_broadcast(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_wrap_drive_refresh_token(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_wrap_entropy_strongbox(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_func_wrap_seed_strongbox(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_method_clipairsession_cli_peer(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_method_clipairsession_next_request(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_method_clipairsession_origin(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_method_clipairsession_send_response(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_method_clipairsession_sym_key_b64(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_method_clipairsession_topic(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_method_dieselexternalflow_approve(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_method_dieselexternalflow_cancel(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_method_dieselexternalflow_choose_btc(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_method_dieselexternalflow_choose_diesel(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_method_dieselexternalflow_expected_txid(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_method_dieselexternalflow_step(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_method_dieselexternalflow_step_text(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_method_dieselexternalflow_view_json(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_method_dieselexternalflow_window_json(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_method_dieselfeesession_approve(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_method_dieselfeesession_preview_json(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_method_dieselfeesession_step(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_method_hwblesession_connect(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_method_hwblesession_deliver_inbound(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_method_hwblesession_next_outbound(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_method_hwblesession_shutdown(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_method_hwblesession_sign_message(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_method_hwblesession_sign_psbt(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_method_hwblesession_sign_psbt_to(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_method_subtunmeshsession_next_request(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_method_subtunmeshsession_origin(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_method_subtunmeshsession_self_peer(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_method_subtunmeshsession_send_response(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_method_subtunpairsession_cli_peer(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_method_subtunpairsession_next_request(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_method_subtunpairsession_origin(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_method_subtunpairsession_send_response(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_method_subtunpairsession_sym_key_b64(): Short

    fun uniffi_dalbeno_wallet_ffi_checksum_method_subtunpairsession_topic(): Short

    /**
     * Clone takes a borrowed pointer and returns another reference to the same native object. Each
     * pointer returned here must later be passed to the matching free function exactly once, or
     * the object leaks or is released twice.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_clone_clipairsession(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_dalbeno_wallet_ffi_fn_clone_dieselexternalflow(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_dalbeno_wallet_ffi_fn_clone_dieselfeesession(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_dalbeno_wallet_ffi_fn_clone_hwblesession(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_dalbeno_wallet_ffi_fn_clone_subtunmeshsession(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    fun uniffi_dalbeno_wallet_ffi_fn_clone_subtunpairsession(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    /**
     * Constructors with no call-status parameter and a Long result are asynchronous. The Long is a
     * handle to a native future, and both the new session pointer and any error are available only
     * once that future completes. Every RustBuffer.ByValue argument hands ownership of its bytes
     * to the native side, so the caller must not free it afterwards.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_constructor_clipairsession_connect(
        `uri`: RustBuffer.ByValue,
        `selfSecretB64`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_constructor_clipairsession_connect_with_code(
        `uri`: RustBuffer.ByValue,
        `selfSecretB64`: RustBuffer.ByValue,
        `pairingCode`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_constructor_clipairsession_listen(
        `bridgeUrl`: RustBuffer.ByValue,
        `selfSecretB64`: RustBuffer.ByValue,
        `symKeyB64`: RustBuffer.ByValue,
        `origin`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_constructor_dieselexternalflow_start(
        `network`: RustBuffer.ByValue,
        `psbtHex`: RustBuffer.ByValue,
        `request`: RustBuffer.ByValue,
        `homeAddress`: RustBuffer.ByValue,
        `paymentAddress`: RustBuffer.ByValue,
        `signerSubaccount`: Int,
        `stateDir`: RustBuffer.ByValue,
        `dappFeeRate`: RustBuffer.ByValue,
    ): Long

    /**
     * rateSatVb is a Double here, while the broadcast and btcusd functions take their fee rates as
     * Float. Each must stay matched to its native 64-bit or 32-bit width, since JNA passes exactly
     * the declared size.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_constructor_dieselfeesession_start(
        `network`: RustBuffer.ByValue,
        `actionJson`: RustBuffer.ByValue,
        `homeAddress`: RustBuffer.ByValue,
        `rateSatVb`: Double,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_constructor_subtunmeshsession_accept_with_symkey(
        `keypairB64u`: RustBuffer.ByValue,
        `symKeyB64`: RustBuffer.ByValue,
        `origin`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_constructor_subtunpairsession_connect(
        `uri`: RustBuffer.ByValue,
        `keypairB64u`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_constructor_subtunpairsession_connect_with_code(
        `uri`: RustBuffer.ByValue,
        `keypairB64u`: RustBuffer.ByValue,
        `pairingCode`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_constructor_subtunpairsession_listen(
        `bridgeUrl`: RustBuffer.ByValue,
        `keypairB64u`: RustBuffer.ByValue,
        `symKeyB64`: RustBuffer.ByValue,
        `origin`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_constructor_subtunpairsession_reconnect(
        `bridgeUrl`: RustBuffer.ByValue,
        `keypairB64u`: RustBuffer.ByValue,
        `cliPeer`: RustBuffer.ByValue,
        `topic`: RustBuffer.ByValue,
        `symKeyB64`: RustBuffer.ByValue,
        `origin`: RustBuffer.ByValue,
    ): Long

    /**
     * Free releases one reference. After it returns, that pointer must not be used again, and
     * freeing the same reference a second time is a double free. Errors during the release are
     * reported through uniffi_out_err rather than thrown.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_free_clipairsession(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_dalbeno_wallet_ffi_fn_free_dieselexternalflow(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_dalbeno_wallet_ffi_fn_free_dieselfeesession(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_dalbeno_wallet_ffi_fn_free_hwblesession(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_dalbeno_wallet_ffi_fn_free_subtunmeshsession(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_dalbeno_wallet_ffi_fn_free_subtunpairsession(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * Synchronous calls report through uniffi_out_err, and its code must be checked before the
     * returned buffer is read, because on failure the buffer carries no result. A successful
     * result buffer belongs to the caller and must be freed once its bytes have been read.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_activity_action(
        `txJson`: RustBuffer.ByValue,
        `context`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_activity_failure(
        `txJson`: RustBuffer.ByValue,
        `context`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_activity_label(
        `action`: RustBuffer.ByValue,
        `context`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_activity_layout(
        `action`: RustBuffer.ByValue,
        `labels`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * notifyIncoming and notifyOutgoing are booleans lowered to Byte, with 0 for false and 1 for
     * true. reviewChanged, runesStay and the result of btc_to_alkane_single_tx_fits use the same
     * encoding.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_activity_notice_step(
        `stateJson`: RustBuffer.ByValue,
        `network`: RustBuffer.ByValue,
        `address`: RustBuffer.ByValue,
        `rows`: RustBuffer.ByValue,
        `notifyIncoming`: Byte,
        `notifyOutgoing`: Byte,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_alkane_app_kind(
        `id`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_alkane_badge(
        `id`: RustBuffer.ByValue,
        `symbol`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_alkane_blurb_override(
        `id`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * block and tx have different widths, 32 and 64 bits. Swapping or narrowing the Kotlin types
     * would no longer match what the native side reads.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_alkane_icon_url(
        `block`: Int,
        `tx`: Long,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_alkane_override_decimals(
        `id`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_alkane_row_title(
        `id`: RustBuffer.ByValue,
        `sources`: RustBuffer.ByValue,
        `lpPool`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_allowed_xchain_tickers(uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_approve_failure(
        `postsBefore`: Long,
        `reviewChanged`: Byte,
        `ownTxids`: RustBuffer.ByValue,
        `ownUnsignedTxids`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_asset_loss_warning(
        `coins`: RustBuffer.ByValue,
        `consumedOutpoints`: RustBuffer.ByValue,
        `inscriptionClasses`: RustBuffer.ByValue,
        `inscriptionEvidence`: RustBuffer.ByValue,
        `runesStay`: Byte,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * attestation_snapshot takes no arguments but still returns a future handle rather than a
     * value, so its result can be obtained only after completion.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_attestation_snapshot(): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_backup_blob_kind(
        `blob`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_bridge_op_status(
        `network`: RustBuffer.ByValue,
        `btcTxid`: RustBuffer.ByValue,
    ): Long

    /**
     * The broadcast functions are asynchronous like the constructors above, so failures surface
     * when the future completes, not from this call. Every buffer argument passes into native
     * ownership as soon as the call is made.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_broadcast_arbitrary_tx(
        `network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `address`: RustBuffer.ByValue,
        `spec`: RustBuffer.ByValue,
        `kind`: RustBuffer.ByValue,
        `subaccount`: Int,
        `reviewedUnsignedTxid`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_broadcast_cancel(
        `network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `originalTxHex`: RustBuffer.ByValue,
        `targetFeerateSatPerVb`: Float,
        `subaccount`: Int,
        `reviewedUnsignedTxid`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_broadcast_chain_pair(
        `network`: RustBuffer.ByValue,
        `tx1Hex`: RustBuffer.ByValue,
        `tx2Hex`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_broadcast_fire_preparation(
        `network`: RustBuffer.ByValue,
        `txHex`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_broadcast_multisend(
        `network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `address`: RustBuffer.ByValue,
        `recipients`: RustBuffer.ByValue,
        `feeRateSatPerVb`: Float,
        `kind`: RustBuffer.ByValue,
        `subaccount`: Int,
        `reviewedUnsignedTxid`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_broadcast_raw_tx(
        `network`: RustBuffer.ByValue,
        `rawHex`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_broadcast_signed_psbt(
        `network`: RustBuffer.ByValue,
        `signedPsbtHex`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_broadcast_speedup(
        `network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `originalTxHex`: RustBuffer.ByValue,
        `targetFeerateSatPerVb`: Float,
        `kind`: RustBuffer.ByValue,
        `subaccount`: Int,
        `pendingTxids`: RustBuffer.ByValue,
        `reviewedUnsignedTxid`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_broadcast_tundra_preparation(
        `network`: RustBuffer.ByValue,
        `txHex`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_btc_pegout_range_floor_json(
        `argsJson`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_btc_pegout_range_quote_json(
        `floorJson`: RustBuffer.ByValue,
        `acrossFeeJson`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * The Byte result is meaningful only after uniffi_out_err reports success.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_btc_to_alkane_single_tx_fits(
        `network`: RustBuffer.ByValue,
        `buyToken`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Byte

    /**
     * Parameters ending in Bps are basis points, so 50 means 0.5% and 10000 means 100%. They pass
     * as 32-bit Int, while the amounts beside them pass as serialized buffers and need the buffer
     * converters, not the integer ones.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_btc_to_stable_route_quote(
        `quotedFrusdOut`: RustBuffer.ByValue,
        `slippageBps`: Int,
        `minBridgeAmount`: RustBuffer.ByValue,
        `flatFee`: RustBuffer.ByValue,
        `protocolFeeBps`: RustBuffer.ByValue,
        `assetDecimals`: Int,
        `safetyMarginBps`: Int,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * This returns a plain Double instead of a buffer. When uniffi_out_err holds a nonzero code,
     * the returned number is not a result and must be ignored.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_btcusd_amount_usd_value(
        `amountRaw`: RustBuffer.ByValue,
        `totalSupply`: RustBuffer.ByValue,
        `frusdReserve`: RustBuffer.ByValue,
        `frbtcReserve`: RustBuffer.ByValue,
        `usdPerBtc`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Double

    /**
     * wrapAmountSats is a 64-bit Long, while amountIn and minDy in the other prepare functions are
     * buffers. Each must be lowered with the converter that matches its declared type.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_btcusd_btc_to_frusd_prepare(
        `network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `address`: RustBuffer.ByValue,
        `wrapAmountSats`: Long,
        `minDy`: RustBuffer.ByValue,
        `feeRateSatPerVb`: Float,
        `kind`: RustBuffer.ByValue,
        `subaccount`: Int,
    ): Long

    /**
     * This returns the default slippage as a plain Int in basis points, readable only after
     * uniffi_out_err reports success. max_slippage_bps below works the same way.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_btcusd_default_slippage_bps(uniffi_out_err: UniffiRustCallStatus): Int

    fun uniffi_dalbeno_wallet_ffi_fn_func_btcusd_exchange_prepare(
        `network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `address`: RustBuffer.ByValue,
        `sell`: RustBuffer.ByValue,
        `amountIn`: RustBuffer.ByValue,
        `minDy`: RustBuffer.ByValue,
        `feeRateSatPerVb`: Float,
        `kind`: RustBuffer.ByValue,
        `subaccount`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_btcusd_fee_treasury_broadcast(
        `network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `subaccount`: Int,
        `prepared`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_btcusd_fee_treasury_prepare(
        `network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `kind`: RustBuffer.ByValue,
        `subaccount`: Int,
        `feesigilAmount`: RustBuffer.ByValue,
        `recipients`: RustBuffer.ByValue,
        `feeRateSatPerVb`: Float,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_btcusd_frusd_to_btc_prepare(
        `network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `address`: RustBuffer.ByValue,
        `amountIn`: RustBuffer.ByValue,
        `minDy`: RustBuffer.ByValue,
        `feeRateSatPerVb`: Float,
        `kind`: RustBuffer.ByValue,
        `subaccount`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_btcusd_max_slippage_bps(uniffi_out_err: UniffiRustCallStatus): Int

}
