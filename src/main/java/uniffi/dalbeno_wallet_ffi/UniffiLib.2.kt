package uniffi.dalbeno_wallet_ffi

import com.sun.jna.Library

// Native functions of the dalbeno_wallet_ffi library, including the checksum
// functions that return one checksum per exported function.
internal interface UniffiLib : Library {
    /**
     * Keeps one shared binding so every caller goes through the same loaded instance of the native
     * library rather than creating its own proxy.
     */
    companion object {
        /**
         * by lazy defers loading the native library until INSTANCE is first read, so referencing
         * UniffiLib alone does not load it. The default lazy mode is synchronized, so concurrent
         * first reads still run the initializer only once. If the initializer throws, no value is
         * stored, and the next read of INSTANCE tries the load again instead of returning a cached
         * failure.
         */
        internal val INSTANCE: UniffiLib by lazy {
            // Nothing checks componentName at compile time. It has to match the name the native
            // library is built under, and a mismatch shows up only when INSTANCE is first read.
            loadIndirect<UniffiLib>(componentName = "dalbeno_wallet_ffi")
            
        }

    }

    /**
     * JNA binds each method to the native symbol with exactly the same name, so a method renamed
     * here or in the native library breaks only that one binding. JNA looks the symbol up on the
     * method's first call, not when INSTANCE is created. A missing symbol therefore raises an
     * error at that call, while the other methods keep working. Declaration order has no effect on
     * binding, because each method is resolved by name alone.
     */
    fun uniffi_dalbeno_wallet_ffi_checksum_func_devnet_height(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_devnet_is_ready(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_devnet_mine(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_devnet_reset(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_devnet_setup_amm(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_devnet_snapshot_now(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_diagnostics_payload(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_diesel_btcusd_exchange_action_json(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_diesel_fee_availability(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_diesel_treasury_broadcast(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_diesel_treasury_prepare(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_displayed_btc_sats(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_drained_oyl_pool_ids(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_drive_device_code_poll(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_drive_device_code_start(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_drive_download_keystore(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_drive_list_keystores(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_drive_upload_keystore(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_eip681_deeplink(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_enumerate_alkane_tunnel(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_alkane_create_pool(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_alkane_execute(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_alkane_execute_two_input(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_alkane_send(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_alkane_swap(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_alkane_to_stable(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_arbitrary_tx(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_btc_send(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_btc_send_max(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_btc_to_stable(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_btc_to_stable_local(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_btcusd_add_liquidity(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_btcusd_fee_claim(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_btcusd_remove_liquidity(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_busd_redeem(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_cancel(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_diesel_claim(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_fire_bond(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_fire_claim(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_fire_claim_bond(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_fire_lock_action(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_fire_lock_boost_burn(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_fire_merge(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_fire_redeem(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_fire_redeem_expired(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_fire_split(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_fire_stake(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_fire_unstake(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_fire_vault_seat_poke(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_fractal_redeem(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_hw_btc_send(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_hw_btc_send_max(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_multisend(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_remove_liquidity(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_speedup(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_stable_to_btc_local(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_unwrap_frbtc(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_estimate_wrap_btc(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_execute_alkane(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_execute_alkane_two_input(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_execute_btcusd_fee_claim(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_execute_diesel_claim(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_execute_fire_bond(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_execute_fire_claim(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_execute_fire_claim_bond(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_execute_fire_lock_action(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_execute_fire_lock_boost_burn(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_execute_fire_merge(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_execute_fire_redeem(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_execute_fire_redeem_expired(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_execute_fire_split(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_execute_fire_stake(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_execute_fire_unstake(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_execute_fire_vault_seat_poke(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_external_create_in(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_external_create_out(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_external_deposit_screen(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_external_history_rows(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_external_poll_secs(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_external_recent(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_external_recent_touch(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_external_recipient_screen(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_external_scan_cleanup(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_external_status(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_extract_inner_encrypted_keystore(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fee_action_json(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fee_after_shortfall(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fee_failure_text(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fee_fleet_available(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fee_is_short(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fee_lending_action(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fee_offer(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fee_preview_lines(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fee_session_approve(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fee_session_start(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fee_session_start_lending(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fee_step_text(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fee_warm_up(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_activity_tunnel(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_address_txs(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_alkane_balances(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_alkane_bytecode_full_tunnel(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_alkane_bytecode_tunnel(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_alkane_details_tunnel(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_alkane_holders_tunnel(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_alkane_info_tunnel(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_alkane_live_results_tunnel(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_alkane_meta_tunnel(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_alkane_outpoint_listing(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_alkane_outpoints(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_alkane_source(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_alkane_source_blob(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_alkane_source_tree(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_alkane_total_supply_tunnel(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_alkane_trades_tunnel(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_bound_redeem_history_tunnel(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_btc_balance(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_btc_usd_candles(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_btc_usd_pool_state(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_btc_usd_price(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_btcusd_lp_position(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_coordinator_payouts(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_curated_alkanes(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_fee_estimates(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_frbtc_signer(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_height(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_pool_exists_tunnel(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_pool_fee_tunnel(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_pool_lp_supply_tunnel(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_pools(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_raw_tx_hex(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_realtime_snapshot(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_realtime_snapshot_enriched(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_sfamm_swap_pools(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_token_markets(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_token_names(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_tx_detail(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_tx_effect_estimate(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_tx_full_view(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fetch_usd_prices_tunnel(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fire_burned_card(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fire_lock_burn_ceiling(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fire_lock_burn_cost_to_cap(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fire_lock_burn_floor(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fire_lock_burn_preview(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fire_redemption_out(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fire_redemption_quote_half_ppm(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fire_usd_from_reflector(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fire_usd_from_reflector_on(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_format_balance(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_format_balance_for(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_format_wallet_usd(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_broadcast(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_build_routed_action(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_decode_intent_action(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_deposit_quote(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_deposit_view_json(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_deposit_wait_json(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_derive_gateway(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_derive_gateway_live(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_fb_balance(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_fee_estimates(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_gateway_status(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_height(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_min_redeem_sats(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_mint_net(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_parse_destination(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_past_group_scripts(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_quote_route_json(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_redeem_broadcast(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_redeem_call(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_redeem_estimate(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_redeem_psbt(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_redeem_sign(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_register_gateway(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_route_json(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_routed_action(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_routed_minimum(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_self_sweep(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_self_sweep_offer_json(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_supported_pairs_json(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_track_new_deposit(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_track_new_deposit_from_gateway(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_track_new_redeem(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_track_wake(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_tracks_load(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_tracks_poll(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_tracks_save(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_ui_pairs_json(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_vault_info(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_fractal_vault_script(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_frtun_peer_name_from_secret(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_frusd_decimal_to_base_units(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_generate_mnemonic_12(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_get_fire_vault_seat_due(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_get_outpoint_balance(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_get_transport_pref(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_get_xchain_status(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_hw_ble_open(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_hw_derive_addresses(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_init_wallet_cache(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_install_crash_hooks(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_is_cross_chain_ticker(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_is_decimal_only_alkane(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_is_frusd_bridge_unavailable(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_is_mesh_session_topic(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_known_alkanes_count(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_known_proxies_implemented_by(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_known_proxy_lookup(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_label_or_alkane_id(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_list_bridge_ops(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_list_tx_effect_estimates(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_list_user_xchain(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_list_xchain_assets(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_load_cached_realtime_snapshot(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_lookup_known_alkane(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_lookup_known_alkane_by_symbol(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_lp_holding_usd(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_lp_pool_side_label(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_lp_pool_title(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_mesh_pair_key_info(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_mesh_pair_link_matches(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_mesh_pair_link_parse(
        
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_mesh_pair_offer_read(
        
    ): Short
    
}
