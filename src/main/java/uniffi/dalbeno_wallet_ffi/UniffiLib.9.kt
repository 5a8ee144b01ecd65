package uniffi.dalbeno_wallet_ffi

import com.sun.jna.Library

// Native function bindings for the pay, peg, pool and fire wallet calls, which pass
// values through JNA buffers and return handles or encoded results.
internal interface UniffiLib : Library {

    /**
     * Methods returning Long and taking no uniffi_out_err return a UniFFI future handle, not a
     * result. Their errors surface only when that future completes, not from this call.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_address_autocomplete(`userId`: RustBuffer.ByValue,`query`: RustBuffer.ByValue,`sessionToken`: RustBuffer.ByValue,`countryIso`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_address_details(`userId`: RustBuffer.ByValue,`placeId`: RustBuffer.ByValue,`sessionToken`: RustBuffer.ByValue,
    ): Long
    /**
     * UniFFI lowers a Boolean to a Byte: 1 for true, 0 for false.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_attach_payment_method(`userId`: RustBuffer.ByValue,`paymentMethodId`: RustBuffer.ByValue,`email`: RustBuffer.ByValue,`setAsDefault`: Byte,
    ): Long
    /**
     * The amount is in whole US cents, so $25.00 is passed as 2500 and a dollar value here would
     * be 100 times too small.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_buy_btc(`userId`: RustBuffer.ByValue,`amountUsdCents`: Long,`defaultCardId`: RustBuffer.ByValue,`destinationAddress`: RustBuffer.ByValue,`minimalKyc`: Byte,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_buy_btc_native(`userId`: RustBuffer.ByValue,`amountUsdCents`: Long,`paymentToken`: RustBuffer.ByValue,`destinationAddress`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_confirm_email(`userId`: RustBuffer.ByValue,`token`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_delete_card(`userId`: RustBuffer.ByValue,`masterPw`: RustBuffer.ByValue,`cardLocalId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_detach_payment_method(`userId`: RustBuffer.ByValue,`paymentMethodId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_enroll_totp(`userId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_get_ach_details(`userId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_get_buy_status(`userId`: RustBuffer.ByValue,`sessionId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_get_card_details(`userId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_get_kyc_status(`userId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_get_status(`userId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_get_treasury_balance(`userId`: RustBuffer.ByValue,
    ): Long
    /**
     * The amount is in satoshis. 1 BTC is 100_000_000 sats, so 0.001 BTC is 100_000.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_initiate_offramp(`userId`: RustBuffer.ByValue,`amountSats`: Long,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_link_auth_complete(`userId`: RustBuffer.ByValue,`cryptoCustomerId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_link_auth_start(`userId`: RustBuffer.ByValue,`email`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_list_buy_history(`userId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_list_cards(`userId`: RustBuffer.ByValue,`masterPw`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_list_payment_methods(`userId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_master_password_status(`userId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_mint_identity_ephemeral_key(`userId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_onramp_checkout(`userId`: RustBuffer.ByValue,`onrampSessionId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_pin_derive_for_verify(`pin`: RustBuffer.ByValue,`saltB64`: RustBuffer.ByValue,`argon2TCost`: Int,`argon2MCostKib`: Int,`argon2Parallelism`: Int,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_pin_derive_fresh(`pin`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_push_provision_apple(`userId`: RustBuffer.ByValue,`stripeCardId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_push_provision_google(`userId`: RustBuffer.ByValue,`stripeCardId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_request_launch_notification(`userId`: RustBuffer.ByValue,`email`: RustBuffer.ByValue,`countryIso`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_reveal_card(`userId`: RustBuffer.ByValue,`stripeCardId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_set_card_locked(`userId`: RustBuffer.ByValue,`stripeCardId`: RustBuffer.ByValue,`locked`: Byte,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_set_card_pin(`userId`: RustBuffer.ByValue,`stripeCardId`: RustBuffer.ByValue,`newPin`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_set_default_card(`userId`: RustBuffer.ByValue,`cardLocalId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_set_default_payment_method(`userId`: RustBuffer.ByValue,`paymentMethodId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_set_master_password(`userId`: RustBuffer.ByValue,`masterPw`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_set_pay_pin_hash(`userId`: RustBuffer.ByValue,`hashB64`: RustBuffer.ByValue,`saltB64`: RustBuffer.ByValue,`argon2TCost`: Int,`argon2MCostKib`: Int,`argon2Parallelism`: Int,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_start_email_verify(`userId`: RustBuffer.ByValue,`email`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_start_kyc(`userId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_verify_master_password(`userId`: RustBuffer.ByValue,`masterPw`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_verify_pay_pin_hash(`userId`: RustBuffer.ByValue,`hashB64`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_verify_totp(`userId`: RustBuffer.ByValue,`code`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_peek_next_sign_request(uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegd_events_json(`id`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegd_health_json(
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegd_status(`id`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegd_submit_gasless(`storedJson`: RustBuffer.ByValue,`sigsJson`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegd_submit_source_deposit(`preparedJson`: RustBuffer.ByValue,`recipientScript`: RustBuffer.ByValue,`btcDestination`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_apply_gasless_reads(`nonce`: RustBuffer.ByValue,`resultsJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_apply_gasless_reads_for(`requestJson`: RustBuffer.ByValue,`resultsJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_apply_gateway_check(`intentJson`: RustBuffer.ByValue,`resultHex`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_apply_quote_reads(`requestJson`: RustBuffer.ByValue,`resultsJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_apply_swept_read(`result`: RustBuffer.ByValue,`blockTimestamp`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_apply_tracking_reads(`reqJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_decode_settled(`data`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_format_frusd(`frusdBaseUnits`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_gasless_progress(`storedJson`: RustBuffer.ByValue,`lastJson`: RustBuffer.ByValue,`acceptJson`: RustBuffer.ByValue,`rowJson`: RustBuffer.ByValue,`sweptJson`: RustBuffer.ByValue,`ethJson`: RustBuffer.ByValue,`nowEth`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_gasless_reads(`requestJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_gateway_check(`intentJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_intent_nonce(uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_intent_nonce_at(`unixSeconds`: Long,`random`: Byte,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_offered_routes(uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_pegd_accept_address_with_source(`preparedJson`: RustBuffer.ByValue,`sourceJson`: RustBuffer.ByValue,`status`: Short,`body`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_prepare(`request`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_prepare_gasless(`requestJson`: RustBuffer.ByValue,`readsJson`: RustBuffer.ByValue,`quotedAt`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_prepare_json(`requestJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_quote(`request`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_quote_reads(`requestJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_recover_nonce(`requestJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_recovery_calls(`preparedJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_refusal_action(`status`: Short,`code`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_resume_action(`recordJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_routes(uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_session_new(`storedJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_source_deposit_submit_request(`preparedJson`: RustBuffer.ByValue,`recipientScript`: RustBuffer.ByValue,`btcDestination`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_swept_read(`storedJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_tracking_reads(`intentJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegout_across_fee_json(`replyJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegout_across_suggested_fees_url(`stable`: RustBuffer.ByValue,`destinationChainId`: Long,`amount`: RustBuffer.ByValue,`recipient`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegout_destinations(uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegout_fee_bps_from_across_pct(`totalRelayFeePct`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): Short
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegout_payload_json(`specJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegout_track_advance(`trackJson`: RustBuffer.ByValue,`logsJson`: RustBuffer.ByValue,`destinationBlockTimestamp`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegout_track_log_queries(`trackJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegout_track_new(`requestJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pending_tx_raw_hex(`txid`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pool_add_screen(`input`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pool_broadcast(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`kind`: RustBuffer.ByValue,`subaccount`: Int,`feeRateSatPerVb`: Float,`frbtcWrapPremiumUnits`: Long,`prepared`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pool_btcusd_add_quote(`network`: RustBuffer.ByValue,`request`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pool_btcusd_remove_preview(`network`: RustBuffer.ByValue,`request`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pool_get_btcusd_fee_treasury(`network`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pool_get_diesel_treasury(`network`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pool_get_fire_dashboard(`userAddress`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pool_get_fire_dashboard_on(`network`: RustBuffer.ByValue,`userAddress`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pool_get_fire_emission_on(`network`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pool_get_fire_flips(`userAddress`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pool_get_fire_flips_on(`network`: RustBuffer.ByValue,`userAddress`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pool_history_label(`call`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pool_pair_label(`pairLabel`: RustBuffer.ByValue,`label0`: RustBuffer.ByValue,`label1`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pool_positions(`held`: RustBuffer.ByValue,`pools`: RustBuffer.ByValue,`btcusd`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pool_prepare(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`kind`: RustBuffer.ByValue,`subaccount`: Int,`feeRateSatPerVb`: Float,`frbtcWrapPremiumUnits`: Long,`call`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pool_probe(`network`: RustBuffer.ByValue,`alkaneA`: RustBuffer.ByValue,`alkaneB`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pool_remove_screen(`input`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pool_review_step(`prepared`: RustBuffer.ByValue,`step`: Int,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pop_next_sign_request(uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_positions_section_usd_total(`input`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_prepare_fire_bond(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`lpAlkaneId`: RustBuffer.ByValue,`lpAmount`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_prepare_fire_claim(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`epochContract`: RustBuffer.ByValue,`positionAlkaneId`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long
    
}
