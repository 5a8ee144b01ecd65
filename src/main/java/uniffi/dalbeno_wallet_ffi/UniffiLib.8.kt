package uniffi.dalbeno_wallet_ffi

import com.sun.jna.Library
import com.sun.jna.Pointer

// JNA declarations for the native functions of the dalbeno_wallet_ffi library.
interface UniffiLib : Library {

    /**
     * JNA binds each method by its symbol name only and never checks the parameter list against
     * the native one. Every type, width and position must therefore match the exported function
     * exactly, or arguments are misread without any error. A function like this one, with no
     * status argument and a Long result, is async: the Long is a handle to a Rust future, not a
     * value. The result and any error only come out when that future is polled and completed.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_fire_usd_from_reflector_on(
        `network`: RustBuffer.ByValue,
        `frbtcUsd`: Double,
    ): Long

    /**
     * The native side writes a status code into uniffi_out_err. When that code is non-zero, the
     * returned buffer is not a valid result and must not be read as one. The returned RustBuffer
     * belongs to the caller and has to be freed exactly once after it is read. Buffers passed in
     * as arguments are handed over to Rust.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_format_balance(
        `rawSubunits`: RustBuffer.ByValue,
        `decimals`: Int,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_format_balance_for(
        `alkaneId`: RustBuffer.ByValue,
        `rawSubunits`: RustBuffer.ByValue,
        `decimals`: Int,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_format_wallet_usd(
        `usd`: Double,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_broadcast(
        `rawTxHex`: RustBuffer.ByValue,
        `apiKey`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_build_routed_action(
        `requestJson`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_decode_intent_action(
        `requestJson`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    /**
     * The two counts travel at different widths: depositSats as 64 bits and sweepFee as 32 bits.
     * Swapping their Kotlin types still compiles but shifts the arguments on the native side.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_deposit_quote(
        `depositSats`: Long,
        `sweepFee`: Int,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    /**
     * Booleans cross as one Byte, with 0 for false and 1 for true. Passing any other value hands
     * the native side a byte that no Kotlin Boolean produces.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_deposit_view_json(
        `status`: RustBuffer.ByValue,
        `hasRefund`: Byte,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_deposit_wait_json(
        `recordJson`: RustBuffer.ByValue,
        `nowUnix`: Long,
        `pinQuantum`: RustBuffer.ByValue,
        `pinMargin`: RustBuffer.ByValue,
        `extraConf`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    /**
     * Every argument here is a buffer, including sweepFee and csv, which read like numbers. Their
     * text or serialized form is whatever the native side parses. A Kotlin Long passed in their
     * place would not match the signature.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_derive_gateway(
        `recipientAddress`: RustBuffer.ByValue,
        `vaultScriptHex`: RustBuffer.ByValue,
        `sweepFee`: RustBuffer.ByValue,
        `refundXonly`: RustBuffer.ByValue,
        `csv`: RustBuffer.ByValue,
        `actionHex`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_derive_gateway_live(
        `recipientAddress`: RustBuffer.ByValue,
        `sweepFee`: RustBuffer.ByValue,
        `refundXonly`: RustBuffer.ByValue,
        `csv`: RustBuffer.ByValue,
        `actionHex`: RustBuffer.ByValue,
        `apiKey`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_fb_balance(
        `address`: RustBuffer.ByValue,
        `apiKey`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_fee_estimates(`apiKey`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_gateway_status(`address`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_height(`apiKey`: RustBuffer.ByValue): Long

    /**
     * This Long is the value itself, not a future handle. The presence of the status argument
     * marks this as a synchronous call. The result is only meaningful when the status reports
     * success.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_min_redeem_sats(uniffi_out_err: UniffiRustCallStatus): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_mint_net(
        `vaultValue`: Long,
        uniffi_out_err: UniffiRustCallStatus
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_parse_destination(
        `destination`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_past_group_scripts(uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    /**
     * slippageBps is the only numeric argument passed directly, as 32 bits. For example, 50 means
     * 0.5 percent, since a basis point is one hundredth of a percent. The other amounts and rates
     * in this call travel as buffers.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_quote_route_json(
        `network`: RustBuffer.ByValue,
        `from`: RustBuffer.ByValue,
        `to`: RustBuffer.ByValue,
        `amountIn`: RustBuffer.ByValue,
        `poolsJson`: RustBuffer.ByValue,
        `slippageBps`: Int,
        `sweepFee`: RustBuffer.ByValue,
        `poolConfigJson`: RustBuffer.ByValue,
        `gasConvertBps`: RustBuffer.ByValue,
        `quoteInputsJson`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_redeem_broadcast(
        `network`: RustBuffer.ByValue,
        `signedTxHex`: RustBuffer.ByValue,
        `txid`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_redeem_call(
        `destination`: RustBuffer.ByValue,
        `amount`: RustBuffer.ByValue,
        `groupScript`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_redeem_estimate(
        `burnSats`: Long,
        `destination`: RustBuffer.ByValue,
        `rateSatVb`: Long,
        `groupScript`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_redeem_psbt(
        `network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `psbtHex`: RustBuffer.ByValue,
        `destination`: RustBuffer.ByValue,
        `amount`: RustBuffer.ByValue,
        `expectedFeeSats`: Long,
        `kind`: RustBuffer.ByValue,
        `subaccount`: Int,
        `groupScript`: RustBuffer.ByValue,
        `apiKey`: RustBuffer.ByValue,
    ): Long

    /**
     * This has exactly the same signature as fractal_redeem_psbt. Only the symbol name separates
     * the two, so the types cannot catch a call made to the wrong one.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_redeem_sign(
        `network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `psbtHex`: RustBuffer.ByValue,
        `destination`: RustBuffer.ByValue,
        `amount`: RustBuffer.ByValue,
        `expectedFeeSats`: Long,
        `kind`: RustBuffer.ByValue,
        `subaccount`: Int,
        `groupScript`: RustBuffer.ByValue,
        `apiKey`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_register_gateway(
        `recipientAddress`: RustBuffer.ByValue,
        `sweepFee`: RustBuffer.ByValue,
        `refundXonly`: RustBuffer.ByValue,
        `csv`: RustBuffer.ByValue,
        `actionHex`: RustBuffer.ByValue,
        `apiKey`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_route_json(
        `network`: RustBuffer.ByValue,
        `from`: RustBuffer.ByValue,
        `to`: RustBuffer.ByValue,
        `poolConfigJson`: RustBuffer.ByValue,
        `gasConvertBps`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_routed_action(`requestJson`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_routed_minimum(
        `requestJson`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_self_sweep(
        `trackJson`: RustBuffer.ByValue,
        `outpoint`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_self_sweep_offer_json(
        `recordJson`: RustBuffer.ByValue,
        `nowUnix`: Long,
        `vaultMatchesLive`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_supported_pairs_json(
        `network`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_track_new_deposit(
        `registeredJson`: RustBuffer.ByValue,
        `recipientAddress`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_track_new_deposit_from_gateway(
        `gateway`: RustBuffer.ByValue,
        `recipientAddress`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_track_new_redeem(
        `burnTxid`: RustBuffer.ByValue,
        `burnVout`: Int,
        `destination`: RustBuffer.ByValue,
        `amount`: RustBuffer.ByValue,
        `netEstimate`: Long,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_track_wake(
        `recordJson`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_tracks_load(
        `network`: RustBuffer.ByValue,
        `walletKey`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_tracks_poll(`tracksJson`: RustBuffer.ByValue): Long

    /**
     * Nothing is returned. Success or failure is visible only through the status code, so it must
     * be checked even though there is no value to read.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_tracks_save(
        `network`: RustBuffer.ByValue,
        `walletKey`: RustBuffer.ByValue,
        `tracksJson`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): Unit

    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_ui_pairs_json(
        `network`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    /**
     * This takes no arguments but is still async. The Long is a future handle, and calling this
     * only starts the work.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_vault_info(): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_vault_script(`apiKey`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_frtun_peer_name_from_secret(
        `secretB64`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_frusd_decimal_to_base_units(
        `amount`: RustBuffer.ByValue,
        `decimals`: Int,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_generate_mnemonic_12(uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_get_fire_vault_seat_due(
        `network`: RustBuffer.ByValue,
        `vaultIndex`: Long,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_get_outpoint_balance(
        `network`: RustBuffer.ByValue,
        `txid`: RustBuffer.ByValue,
        `vout`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_get_transport_pref(uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_get_xchain_status(`exchangeId`: RustBuffer.ByValue): Long

    /**
     * This returns a raw native Pointer rather than a buffer, so the caller takes over a native
     * object. That object is valid only while it has not been released. If the status is non-zero,
     * the pointer must not be used.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_hw_ble_open(
        `network`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): Pointer

    fun uniffi_dalbeno_wallet_ffi_fn_func_hw_derive_addresses(
        `xpubsJson`: RustBuffer.ByValue,
        `network`: RustBuffer.ByValue,
        `index`: Int,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_init_wallet_cache(
        `path`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): Unit

    fun uniffi_dalbeno_wallet_ffi_fn_func_install_crash_hooks(
        `dir`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): Unit

    /**
     * Booleans come back as a Byte and should be read as value != 0. The result is meaningful only
     * when the status reports success.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_is_cross_chain_ticker(
        `ticker`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): Byte

    fun uniffi_dalbeno_wallet_ffi_fn_func_is_decimal_only_alkane(
        `alkaneId`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): Byte

    fun uniffi_dalbeno_wallet_ffi_fn_func_is_frusd_bridge_unavailable(
        `message`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): Byte

    fun uniffi_dalbeno_wallet_ffi_fn_func_is_mesh_session_topic(
        `topic`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): Byte

    fun uniffi_dalbeno_wallet_ffi_fn_func_known_alkanes_count(uniffi_out_err: UniffiRustCallStatus): Int

    fun uniffi_dalbeno_wallet_ffi_fn_func_known_proxies_implemented_by(
        `network`: RustBuffer.ByValue,
        `alkaneId`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_known_proxy_lookup(
        `network`: RustBuffer.ByValue,
        `alkaneId`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_label_or_alkane_id(
        `label`: RustBuffer.ByValue,
        `id`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_list_bridge_ops(uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_list_tx_effect_estimates(): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_list_user_xchain(
        `walletAddress`: RustBuffer.ByValue,
        `cursor`: RustBuffer.ByValue,
        `limit`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_list_xchain_assets(`fromTicker`: RustBuffer.ByValue,): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_load_cached_realtime_snapshot(
        `network`: RustBuffer.ByValue,
        `address`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    /**
     * block and tx use different widths, 32 bits and 64 bits. Both must keep these exact Kotlin
     * types, because widening block to Long would misalign tx.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_lookup_known_alkane(
        `block`: Int,
        `tx`: Long,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_lookup_known_alkane_by_symbol(
        `symbol`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    /**
     * The raw amounts, supply and reserves travel as buffers rather than fixed-width integers.
     * This lets their values exceed 64 bits. The two prices are 64-bit Doubles.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_lp_holding_usd(
        `lpAmountRaw`: RustBuffer.ByValue,
        `lpSupplyRaw`: RustBuffer.ByValue,
        `reserveARaw`: RustBuffer.ByValue,
        `reserveBRaw`: RustBuffer.ByValue,
        `priceA`: Double,
        `priceB`: Double,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_lp_pool_side_label(
        `side`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_lp_pool_title(
        `pool`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_mesh_pair_key_info(
        `reservation`: RustBuffer.ByValue,
        `pin`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_mesh_pair_link_matches(
        `uri`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): Byte

    fun uniffi_dalbeno_wallet_ffi_fn_func_mesh_pair_link_parse(
        `uri`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_mesh_pair_offer_read(
        `offerJson`: RustBuffer.ByValue,
        `linkOrigin`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    /**
     * JNA has no unsigned types, so port carries only 16 bits. If the native side reads it as
     * unsigned, a port above 32767 has to be passed as its two's-complement Short. For example,
     * 50000 is passed as (-15536).toShort().
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_mesh_pair_response_json(
        `peer`: RustBuffer.ByValue,
        `appPubB64`: RustBuffer.ByValue,
        `account`: RustBuffer.ByValue,
        `port`: Short,
        `relay`: RustBuffer.ByValue,
        `pin`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_mesh_pairing_uri(
        `p`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_mesh_session_topic(
        `peer`: RustBuffer.ByValue,
        `n`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_mnemonic_input_still_typing(
        `raw`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): Byte

    fun uniffi_dalbeno_wallet_ffi_fn_func_network_features(
        `network`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_normalize_amount_text(
        `text`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_open_keystore(
        `json`: RustBuffer.ByValue,
        `password`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    /**
     * The three flag Bytes are bound by position, not by name. Reordering knownToCache,
     * curatedSendAsset and isLp at a call site silently swaps their meaning, since all three have
     * the same type.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_orbital_nft_row(
        `id`: RustBuffer.ByValue,
        `raw`: RustBuffer.ByValue,
        `symbol`: RustBuffer.ByValue,
        `knownToCache`: Byte,
        `curatedSendAsset`: Byte,
        `isLp`: Byte,
        uniffi_out_err: UniffiRustCallStatus
    ): Byte

    fun uniffi_dalbeno_wallet_ffi_fn_func_ordinals_inscribed_coins(
        `network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `kind`: RustBuffer.ByValue,
        `subaccount`: Int,
    ): Long

    /**
     * The fee rate is a 32-bit Float and must not be widened to Double here, or every later
     * argument is read at the wrong offset. A value like 2.5 crosses exactly, but 1.1 arrives as
     * the nearest float, 1.10000002384.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_ordinals_quote_btc_send(
        `network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `recipient`: RustBuffer.ByValue,
        `amountSats`: Long,
        `feeRateSatPerVb`: Float,
        `kind`: RustBuffer.ByValue,
        `subaccount`: Int,
        `ignored`: RustBuffer.ByValue,
        `offerBurn`: Byte,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_ordinals_quote_protect(
        `network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `kind`: RustBuffer.ByValue,
        `subaccount`: Int,
        `feeRateSatPerVb`: Float,
        `only`: RustBuffer.ByValue,
        `ignored`: RustBuffer.ByValue,
    ): Long

    /**
     * The send variant shares its leading parameters with ordinals_quote_btc_send, but the last
     * one differs. Here it takes reviewedTxids, where the quote takes an offerBurn Byte. Code
     * shared between the two calls cannot pass the same argument list.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_ordinals_send_btc(
        `network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `recipient`: RustBuffer.ByValue,
        `amountSats`: Long,
        `feeRateSatPerVb`: Float,
        `kind`: RustBuffer.ByValue,
        `subaccount`: Int,
        `ignored`: RustBuffer.ByValue,
        `reviewedTxids`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_ordinals_send_protect(
        `network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `kind`: RustBuffer.ByValue,
        `subaccount`: Int,
        `feeRateSatPerVb`: Float,
        `only`: RustBuffer.ByValue,
        `ignored`: RustBuffer.ByValue,
        `reviewedTxid`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_overlay_warm_up(`stateDir`: RustBuffer.ByValue,): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_parse_amount(
        `amount`: RustBuffer.ByValue,
        `decimals`: Int,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_parse_article_markdown(
        `markdown`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    /**
     * expMonth and expYear cross as plain 32-bit Ints. No range check happens on this side, so
     * values such as 0 or 13 reach the native function unchanged.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_add_card(
        `userId`: RustBuffer.ByValue,
        `masterPw`: RustBuffer.ByValue,
        `cardNumber`: RustBuffer.ByValue,
        `expMonth`: Int,
        `expYear`: Int,
        `cvc`: RustBuffer.ByValue,
        `zip`: RustBuffer.ByValue,
        `cardholderName`: RustBuffer.ByValue,
    ): Long

}
