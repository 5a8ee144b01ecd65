package uniffi.dalbeno_wallet_ffi

import com.sun.jna.Library
import com.sun.jna.Pointer

// Native FFI function and method bindings for the wallet library, and the companion
// object that lazily holds the loaded library instance and the cleaner.
internal interface UniffiLib : Library {
    /**
     * JNA binds each declaration to the exported native symbol of the same exact name. It does not
     * check argument types, so the order and width of every argument must match the native side. A
     * mismatch corrupts the call instead of failing with an error. Rust writes the outcome into
     * uniffi_out_err, and the returned buffer must be ignored unless that status is success.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_tundra_screen(`input`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    /**
     * loanDecimals is a 32-bit Int and loanUsdPerWhole a Double. The share and asset amounts
     * arrive as serialized buffers, so they are never narrowed to a Kotlin numeric type at this
     * boundary.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_tundra_share_holding_usd(`sharesRaw`: RustBuffer.ByValue, `assetsPerDisplayUnit`: RustBuffer.ByValue, `loanDecimals`: Int, `loanUsdPerWhole`: Double, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_tundra_shares_for_assets(`market`: RustBuffer.ByValue, `myShares`: RustBuffer.ByValue, `assets`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    /**
     * A Long result with no status argument marks an async export. The Long is a future handle
     * that must be polled and completed through the UniFFI future routines, and any error arrives
     * at completion, not here. This holds for every Long-returning declaration below that lacks
     * uniffi_out_err.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_tundra_supply_positions(`network`: RustBuffer.ByValue, `markets`: RustBuffer.ByValue, `addresses`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_tundra_withdraw_ceiling(`market`: RustBuffer.ByValue, `myShares`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_tundra_yield_tabs(uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_tunnel_warmup(): Long

    /**
     * Unlike the future handles, this Long is the value itself, because a status argument is
     * present and the call is synchronous. The value is only meaningful when the status reports
     * success.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_tx_post_count(uniffi_out_err: UniffiRustCallStatus): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_unwrap_drive_refresh_token(`blob`: RustBuffer.ByValue, `reason`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_unwrap_entropy_strongbox(`blob`: RustBuffer.ByValue, `reason`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    /**
     * feeRateSatPerVb is a 32-bit Float and keeps only about seven significant digits. A rate of
     * 0.1 is carried as roughly 0.100000001, so decimal rates are not exact. subaccount is a
     * 32-bit Int.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_unwrap_frbtc_broadcast(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `address`: RustBuffer.ByValue, `signerAddress`: RustBuffer.ByValue, `btcRecipientAddress`: RustBuffer.ByValue, `amount`: RustBuffer.ByValue, `feeRateSatPerVb`: Float, `kind`: RustBuffer.ByValue, `subaccount`: Int, `reviewedUnsignedTxid`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_unwrap_seed_strongbox(`blob`: RustBuffer.ByValue, `reason`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_usd_price_table(`btcUsd`: Double, `frbtcUsd`: Double, `pools`: RustBuffer.ByValue, `fire`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    /**
     * Booleans cross the boundary as a Byte, 0 for false and 1 for true.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_validate_mnemonic(`phrase`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Byte

    /**
     * With a Unit return, success or failure is reported only through uniffi_out_err. A caller
     * that skips the status check cannot tell a rejected recipient from an accepted one.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_validate_recipient(`network`: RustBuffer.ByValue, `address`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Unit

    fun uniffi_dalbeno_wallet_ffi_fn_func_value_in_prepare(`stableAsset`: RustBuffer.ByValue, `amountText`: RustBuffer.ByValue, `btcAddress`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_value_in_screen(`input`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_value_in_wallet_link(`url`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_value_out_broadcast(`network`: RustBuffer.ByValue, `prepared`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_value_out_cancel_broadcast(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `prepared`: RustBuffer.ByValue, `subaccount`: Int, `psbtHex`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_value_out_cancel_prepare(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `prepared`: RustBuffer.ByValue, `feeRateSatPerVb`: Float, `subaccount`: Int): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_value_out_clear_unresolved(`network`: RustBuffer.ByValue, `prepared`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_value_out_dismiss_conflict(`network`: RustBuffer.ByValue, `prepared`: RustBuffer.ByValue, `spenderTxid`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_value_out_eth_price(`stable`: RustBuffer.ByValue, `slice`: RustBuffer.ByValue, `recipient`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_value_out_eth_probe(`stable`: RustBuffer.ByValue, `recipient`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_value_out_prepare(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `call`: RustBuffer.ByValue, `feeRateSatPerVb`: Float, `kind`: RustBuffer.ByValue, `subaccount`: Int, `frbtcWrapPremiumUnits`: Long): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_value_out_price(`network`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_value_out_quote(`network`: RustBuffer.ByValue, `source`: RustBuffer.ByValue, `amountText`: RustBuffer.ByValue, `frbtcWrapPremiumUnits`: Long): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_value_out_review_expired(`prepared`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Byte

    fun uniffi_dalbeno_wallet_ffi_fn_func_value_out_review_rows(`prepared`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_value_out_screen(`input`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_value_out_send_unresolved(`prepared`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Byte

    fun uniffi_dalbeno_wallet_ffi_fn_func_value_out_unresolved(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `subaccount`: Int): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_wallet_cache_first_success_at_ms(`network`: RustBuffer.ByValue, `address`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_wc_accept_pairing(`handle`: RustBuffer.ByValue, `fcmToken`: RustBuffer.ByValue, `permissions`: RustBuffer.ByValue, `addresses`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_wc_accept_pairing_with_code(`handle`: RustBuffer.ByValue, `fcmToken`: RustBuffer.ByValue, `permissions`: RustBuffer.ByValue, `addresses`: RustBuffer.ByValue, `pairingCode`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_wc_account_xpubs(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_wc_address_owner(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `address`: RustBuffer.ByValue, `scanSubaccounts`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_wc_address_owner_watch(`network`: RustBuffer.ByValue, `hwXpubsJson`: RustBuffer.ByValue, `address`: RustBuffer.ByValue, `scanSubaccounts`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_wc_decrypt_request(`session`: RustBuffer.ByValue, `ciphertext`: RustBuffer.ByValue, `nonce`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_wc_drop_pairing(`handle`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Unit

    fun uniffi_dalbeno_wallet_ffi_fn_func_wc_encrypt_response(`session`: RustBuffer.ByValue, `plaintextJson`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_wc_fetch_request(`session`: RustBuffer.ByValue, `requestId`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_wc_list_pending(`session`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_wc_mesh_derive_responder(`dappPubB64`: RustBuffer.ByValue, `info`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_wc_mesh_pair_pull_offer(`reservation`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_wc_mesh_pair_respond(`reservation`: RustBuffer.ByValue, `responseJson`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_wc_mesh_register(`keypairB64u`: RustBuffer.ByValue, `origin`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_wc_parse_pairing_uri(`uri`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    /**
     * receivedAtMs is a 64-bit millisecond count. An Int would overflow after 2^31 - 1 ms, about
     * 24.8 days, so a Long is required.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_wc_plaintext_to_envelope(`plaintextJson`: RustBuffer.ByValue, `sourceStr`: RustBuffer.ByValue, `receivedAtMs`: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_wc_psbt_owned_inputs(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `psbtHex`: RustBuffer.ByValue, `scanSubaccounts`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_wc_psbt_owned_inputs_watch(`network`: RustBuffer.ByValue, `hwXpubsJson`: RustBuffer.ByValue, `psbtHex`: RustBuffer.ByValue, `scanSubaccounts`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_wc_revoke(`session`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_wc_sign_message(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `addressKind`: RustBuffer.ByValue, `message`: RustBuffer.ByValue, `subaccount`: Int, `protocol`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_wc_sign_psbt_hex(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `psbtHex`: RustBuffer.ByValue, `subaccount`: Int, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    /**
     * finalize is a Boolean lowered to a Byte, 1 or 0, the same encoding used for Byte results.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_wc_sign_psbt_hex_pinned(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `psbtHex`: RustBuffer.ByValue, `pinned`: RustBuffer.ByValue, `finalize`: Byte, `scanSubaccounts`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_wc_submit_response(`session`: RustBuffer.ByValue, `requestId`: RustBuffer.ByValue, `plaintextJson`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_wrap_btc_broadcast(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `address`: RustBuffer.ByValue, `signerAddress`: RustBuffer.ByValue, `recipientAddress`: RustBuffer.ByValue, `amountSats`: Long, `feeRateSatPerVb`: Float, `kind`: RustBuffer.ByValue, `subaccount`: Int, `reviewedUnsignedTxid`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_wrap_drive_refresh_token(`refreshToken`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_wrap_entropy_strongbox(`phrase`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_wrap_seed_strongbox(`phrase`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    /**
     * Method bindings take the native object pointer first. It must refer to an object that has
     * not been freed, since calling through a freed pointer is undefined behaviour on the native
     * side.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_method_clipairsession_cli_peer(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    /**
     * Methods follow the same async convention as the free functions. The Long is a future handle,
     * so the result or error of next_request is only available once the future completes.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_method_clipairsession_next_request(`ptr`: Pointer,): Long

    fun uniffi_dalbeno_wallet_ffi_fn_method_clipairsession_origin(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_method_clipairsession_send_response(`ptr`: Pointer,`plaintextJson`: RustBuffer.ByValue,): Long

    fun uniffi_dalbeno_wallet_ffi_fn_method_clipairsession_sym_key_b64(`ptr`: Pointer,): Long

    fun uniffi_dalbeno_wallet_ffi_fn_method_clipairsession_topic(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_method_dieselexternalflow_approve(`ptr`: Pointer,`phrase`: RustBuffer.ByValue,`renderedCeiling`: RustBuffer.ByValue,`reviewedPsbtHex`: RustBuffer.ByValue,): Long

    fun uniffi_dalbeno_wallet_ffi_fn_method_dieselexternalflow_cancel(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): Byte

    fun uniffi_dalbeno_wallet_ffi_fn_method_dieselexternalflow_choose_btc(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): Unit

    fun uniffi_dalbeno_wallet_ffi_fn_method_dieselexternalflow_choose_diesel(`ptr`: Pointer,): Long

    fun uniffi_dalbeno_wallet_ffi_fn_method_dieselexternalflow_expected_txid(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_method_dieselexternalflow_step(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_method_dieselexternalflow_step_text(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_method_dieselexternalflow_view_json(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_method_dieselexternalflow_window_json(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_method_dieselfeesession_approve(`ptr`: Pointer,`phrase`: RustBuffer.ByValue,`subaccount`: Int,): Long

    fun uniffi_dalbeno_wallet_ffi_fn_method_dieselfeesession_preview_json(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_method_dieselfeesession_step(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_method_hwblesession_connect(`ptr`: Pointer,): Long

    fun uniffi_dalbeno_wallet_ffi_fn_method_hwblesession_deliver_inbound(`ptr`: Pointer,`report`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus): Unit

    fun uniffi_dalbeno_wallet_ffi_fn_method_hwblesession_next_outbound(`ptr`: Pointer,): Long

    fun uniffi_dalbeno_wallet_ffi_fn_method_hwblesession_shutdown(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): Unit

    fun uniffi_dalbeno_wallet_ffi_fn_method_hwblesession_sign_message(`ptr`: Pointer,`addressKind`: RustBuffer.ByValue,`subaccount`: Int,`message`: RustBuffer.ByValue,): Long

    fun uniffi_dalbeno_wallet_ffi_fn_method_hwblesession_sign_psbt(`ptr`: Pointer,`psbtHex`: RustBuffer.ByValue,): Long

    fun uniffi_dalbeno_wallet_ffi_fn_method_hwblesession_sign_psbt_to(`ptr`: Pointer,`psbtHex`: RustBuffer.ByValue,`recipients`: RustBuffer.ByValue,): Long

    fun uniffi_dalbeno_wallet_ffi_fn_method_subtunmeshsession_next_request(`ptr`: Pointer,): Long

    fun uniffi_dalbeno_wallet_ffi_fn_method_subtunmeshsession_origin(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_method_subtunmeshsession_self_peer(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_method_subtunmeshsession_send_response(`ptr`: Pointer,`plaintextJson`: RustBuffer.ByValue,): Long

    fun uniffi_dalbeno_wallet_ffi_fn_method_subtunpairsession_cli_peer(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_method_subtunpairsession_next_request(`ptr`: Pointer,): Long

    fun uniffi_dalbeno_wallet_ffi_fn_method_subtunpairsession_origin(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_method_subtunpairsession_send_response(`ptr`: Pointer,`plaintextJson`: RustBuffer.ByValue,): Long

    fun uniffi_dalbeno_wallet_ffi_fn_method_subtunpairsession_sym_key_b64(`ptr`: Pointer,): Long

    fun uniffi_dalbeno_wallet_ffi_fn_method_subtunpairsession_topic(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    companion object {
        /**
         * `by lazy` uses synchronized initialization by default, so the native library is loaded
         * once, on first access, even with concurrent callers. If loading throws, nothing is
         * cached and the next access tries again.
         */
        internal val INSTANCE: UniffiLib by lazy {
            // componentName must match the base name of the bundled native library, or loading
            // fails on first use of INSTANCE.
            loadIndirect<UniffiLib>(componentName = "dalbeno_wallet_ffi")
            
        }
        /**
         * The cleaner is also created only on first use. Nothing is allocated for it until an
         * object first needs one.
         */
        internal val CLEANER: UniffiCleaner by lazy {
            UniffiCleaner.create()
        }
    }
}
