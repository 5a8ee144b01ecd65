package uniffi.dalbeno_wallet_ffi

import com.sun.jna.Library
import com.sun.jna.Pointer

// Declares the shared instance and cleaner holders, and the native FFI
// entry points for futures, buffers, version and checksums.
internal interface UniffiLib : Library {
    /**
     * INSTANCE and CLEANER live in the companion so every caller shares one loaded library and one
     * cleaner per process.
     */
    companion object {
        /**
         * by lazy uses synchronized initialization by default, so concurrent first accesses run
         * UniffiLibInstanceInit once. If the initializer throws, nothing is cached and the next
         * access runs it again.
         */
        internal val INSTANCE: UniffiLib by lazy {
            UniffiLibInstanceInit()
        }

        /**
         * This is a separate lazy value from INSTANCE, so loading the library does not create the
         * cleaner, and touching the cleaner alone does not load the library.
         */
        internal val CLEANER: UniffiCleaner by lazy {
            UniffiLibCleanerInit()
        }
    }

    /**
     * JNA binds each method to the native export with exactly this name, so renaming any method
     * here breaks its binding. The type suffix (f32, pointer, void and so on) has to match the
     * return type of the future behind the handle. A handle must only go to the cancel, complete,
     * free and poll functions that share its suffix.
     */
    fun ffi_dalbeno_wallet_ffi_rust_future_cancel_f32(`handle`: Long, 
    )
    fun ffi_dalbeno_wallet_ffi_rust_future_cancel_f64(`handle`: Long, 
    )
    fun ffi_dalbeno_wallet_ffi_rust_future_cancel_i16(`handle`: Long, 
    )
    fun ffi_dalbeno_wallet_ffi_rust_future_cancel_i32(`handle`: Long, 
    )
    fun ffi_dalbeno_wallet_ffi_rust_future_cancel_i64(`handle`: Long, 
    )
    fun ffi_dalbeno_wallet_ffi_rust_future_cancel_i8(`handle`: Long, 
    )
    fun ffi_dalbeno_wallet_ffi_rust_future_cancel_pointer(`handle`: Long, 
    )
    fun ffi_dalbeno_wallet_ffi_rust_future_cancel_rust_buffer(`handle`: Long, 
    )
    fun ffi_dalbeno_wallet_ffi_rust_future_cancel_u16(`handle`: Long, 
    )
    fun ffi_dalbeno_wallet_ffi_rust_future_cancel_u32(`handle`: Long, 
    )
    fun ffi_dalbeno_wallet_ffi_rust_future_cancel_u64(`handle`: Long, 
    )
    fun ffi_dalbeno_wallet_ffi_rust_future_cancel_u8(`handle`: Long, 
    )
    fun ffi_dalbeno_wallet_ffi_rust_future_cancel_void(`handle`: Long, 
    )
    /**
     * The native side writes its error state into uniffiOutErr instead of throwing across the
     * boundary. The return value is only meaningful once that status has been checked.
     */
    fun ffi_dalbeno_wallet_ffi_rust_future_complete_f32(`handle`: Long,
        `uniffiOutErr`: UniffiRustCallStatus, 
    ): Float
    fun ffi_dalbeno_wallet_ffi_rust_future_complete_f64(`handle`: Long,
        `uniffiOutErr`: UniffiRustCallStatus, 
    ): Double
    fun ffi_dalbeno_wallet_ffi_rust_future_complete_i16(`handle`: Long,
        `uniffiOutErr`: UniffiRustCallStatus, 
    ): Short
    fun ffi_dalbeno_wallet_ffi_rust_future_complete_i32(`handle`: Long,
        `uniffiOutErr`: UniffiRustCallStatus, 
    ): Int
    fun ffi_dalbeno_wallet_ffi_rust_future_complete_i64(`handle`: Long,
        `uniffiOutErr`: UniffiRustCallStatus, 
    ): Long
    fun ffi_dalbeno_wallet_ffi_rust_future_complete_i8(`handle`: Long,
        `uniffiOutErr`: UniffiRustCallStatus, 
    ): Byte
    /**
     * The result is nullable because JNA maps a native NULL pointer to null rather than to a
     * Pointer instance.
     */
    fun ffi_dalbeno_wallet_ffi_rust_future_complete_pointer(`handle`: Long,
        `uniffiOutErr`: UniffiRustCallStatus, 
    ): Pointer?
    fun ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(`handle`: Long,
        `uniffiOutErr`: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    /**
     * JNA has no unsigned types, so the unsigned suffixes return the signed Kotlin type of the
     * same width. Callers must reinterpret the bits. For example, a u16 of 65535 arrives as Short
     * -1, and toUShort() turns it back into 65535.
     */
    fun ffi_dalbeno_wallet_ffi_rust_future_complete_u16(`handle`: Long,
        `uniffiOutErr`: UniffiRustCallStatus, 
    ): Short
    fun ffi_dalbeno_wallet_ffi_rust_future_complete_u32(`handle`: Long,
        `uniffiOutErr`: UniffiRustCallStatus, 
    ): Int
    /**
     * A u64 above Long.MAX_VALUE arrives negative. For example, 2^64 - 1 arrives as -1L, and
     * toULong() restores it.
     */
    fun ffi_dalbeno_wallet_ffi_rust_future_complete_u64(`handle`: Long,
        `uniffiOutErr`: UniffiRustCallStatus, 
    ): Long
    /**
     * A u8 of 200 arrives as Byte -56. Reading it with toUByte() gives 200 again.
     */
    fun ffi_dalbeno_wallet_ffi_rust_future_complete_u8(`handle`: Long,
        `uniffiOutErr`: UniffiRustCallStatus, 
    ): Byte
    /**
     * There is no value to return, so uniffiOutErr is the only way to learn whether the future
     * failed.
     */
    fun ffi_dalbeno_wallet_ffi_rust_future_complete_void(`handle`: Long,
        `uniffiOutErr`: UniffiRustCallStatus, 
    ): Unit
    /**
     * Once free has run, the handle must not be passed to any cancel, complete or poll function
     * again. Each handle is released at most once.
     */
    fun ffi_dalbeno_wallet_ffi_rust_future_free_f32(`handle`: Long, 
    )
    fun ffi_dalbeno_wallet_ffi_rust_future_free_f64(`handle`: Long, 
    )
    fun ffi_dalbeno_wallet_ffi_rust_future_free_i16(`handle`: Long, 
    )
    fun ffi_dalbeno_wallet_ffi_rust_future_free_i32(`handle`: Long, 
    )
    fun ffi_dalbeno_wallet_ffi_rust_future_free_i64(`handle`: Long, 
    )
    fun ffi_dalbeno_wallet_ffi_rust_future_free_i8(`handle`: Long, 
    )
    fun ffi_dalbeno_wallet_ffi_rust_future_free_pointer(`handle`: Long, 
    )
    fun ffi_dalbeno_wallet_ffi_rust_future_free_rust_buffer(`handle`: Long, 
    )
    fun ffi_dalbeno_wallet_ffi_rust_future_free_u16(`handle`: Long, 
    )
    fun ffi_dalbeno_wallet_ffi_rust_future_free_u32(`handle`: Long, 
    )
    fun ffi_dalbeno_wallet_ffi_rust_future_free_u64(`handle`: Long, 
    )
    fun ffi_dalbeno_wallet_ffi_rust_future_free_u8(`handle`: Long, 
    )
    fun ffi_dalbeno_wallet_ffi_rust_future_free_void(`handle`: Long, 
    )
    /**
     * handle and callbackData are both 64-bit Long values to match the native integer width.
     * callbackData is an opaque value with no meaning on the Kotlin side beyond what the caller
     * chooses. The callback object must stay strongly reachable for as long as native code may
     * invoke it, or JNA may release the native stub.
     */
    fun ffi_dalbeno_wallet_ffi_rust_future_poll_f32(`handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long, 
    ): Unit
    fun ffi_dalbeno_wallet_ffi_rust_future_poll_f64(`handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long, 
    ): Unit
    fun ffi_dalbeno_wallet_ffi_rust_future_poll_i16(`handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long, 
    ): Unit
    fun ffi_dalbeno_wallet_ffi_rust_future_poll_i32(`handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long, 
    ): Unit
    fun ffi_dalbeno_wallet_ffi_rust_future_poll_i64(`handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long, 
    ): Unit
    fun ffi_dalbeno_wallet_ffi_rust_future_poll_i8(`handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long, 
    ): Unit
    fun ffi_dalbeno_wallet_ffi_rust_future_poll_pointer(`handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long, 
    ): Unit
    fun ffi_dalbeno_wallet_ffi_rust_future_poll_rust_buffer(`handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long, 
    ): Unit
    fun ffi_dalbeno_wallet_ffi_rust_future_poll_u16(`handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long, 
    ): Unit
    fun ffi_dalbeno_wallet_ffi_rust_future_poll_u32(`handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long, 
    ): Unit
    fun ffi_dalbeno_wallet_ffi_rust_future_poll_u64(`handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long, 
    ): Unit
    fun ffi_dalbeno_wallet_ffi_rust_future_poll_u8(`handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long, 
    ): Unit
    fun ffi_dalbeno_wallet_ffi_rust_future_poll_void(`handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long, 
    ): Unit
    /**
     * size is a Long to match the native width. A failed allocation is reported through
     * uniffiOutErr, not by an exception from this call.
     */
    fun ffi_dalbeno_wallet_ffi_rustbuffer_alloc(`size`: Long,
        `uniffiOutErr`: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    /**
     * The buffer is passed by value, as its descriptor struct, because RustBuffer.ByValue marks it
     * for pass-by-value in JNA. Each buffer handed out by this library should reach this call
     * once. Freeing it twice, or freeing a buffer that was replaced by reserve, is not allowed.
     */
    fun ffi_dalbeno_wallet_ffi_rustbuffer_free(`buf`: RustBuffer.ByValue,
        `uniffiOutErr`: UniffiRustCallStatus, 
    ): Unit
    /**
     * Because of the ByValue marker, JNA passes the ForeignBytes struct itself rather than a
     * pointer to it. The result is a RustBuffer that the caller owns and must eventually free.
     */
    fun ffi_dalbeno_wallet_ffi_rustbuffer_from_bytes(`bytes`: ForeignBytes.ByValue,
        `uniffiOutErr`: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    /**
     * Continue with the returned buffer. The buffer passed in may have been reallocated, so its
     * descriptor must not be reused or freed separately.
     */
    fun ffi_dalbeno_wallet_ffi_rustbuffer_reserve(`buf`: RustBuffer.ByValue,`additional`: Long,
        `uniffiOutErr`: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    /**
     * This takes no arguments, so it can be called before any other entry point to confirm the
     * loaded native library speaks the same contract as these declarations.
     */
    fun ffi_dalbeno_wallet_ffi_uniffi_contract_version(
    ): Int
    /**
     * Each checksum function takes no arguments and returns a 16-bit value that identifies the
     * signature of the named constructor or function. A mismatch with the value these bindings
     * were built for means the native library and these declarations disagree. Constructor
     * checksums are named constructor_<type>_<name>, with the type lowercased.
     */
    fun uniffi_dalbeno_wallet_ffi_checksum_constructor_clipairsession_connect(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_constructor_clipairsession_connect_with_code(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_constructor_clipairsession_listen(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_constructor_dieselexternalflow_start(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_constructor_dieselfeesession_start(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_constructor_subtunmeshsession_accept_with_symkey(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_constructor_subtunpairsession_connect(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_constructor_subtunpairsession_connect_with_code(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_constructor_subtunpairsession_listen(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_constructor_subtunpairsession_reconnect(
    ): Short
    /**
     * Top-level functions are named func_<name>. There is one checksum per exported function, so
     * adding or removing an export means adding or removing the matching declaration here.
     */
    fun uniffi_dalbeno_wallet_ffi_checksum_func_activity_action(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_activity_failure(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_activity_label(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_activity_layout(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_activity_notice_step(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_alkane_app_kind(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_alkane_badge(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_alkane_blurb_override(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_alkane_icon_url(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_alkane_override_decimals(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_alkane_row_title(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_allowed_xchain_tickers(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_approve_failure(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_asset_loss_warning(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_attestation_snapshot(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_backup_blob_kind(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_bridge_op_status(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_broadcast_arbitrary_tx(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_broadcast_cancel(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_broadcast_chain_pair(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_broadcast_fire_preparation(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_broadcast_multisend(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_broadcast_raw_tx(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_broadcast_signed_psbt(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_broadcast_speedup(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_broadcast_tundra_preparation(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_btc_pegout_range_floor_json(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_btc_pegout_range_quote_json(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_btc_to_alkane_single_tx_fits(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_btc_to_stable_route_quote(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_btcusd_amount_usd_value(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_btcusd_btc_to_frusd_prepare(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_btcusd_default_slippage_bps(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_btcusd_exchange_prepare(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_btcusd_fee_treasury_broadcast(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_btcusd_fee_treasury_prepare(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_btcusd_frusd_to_btc_prepare(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_btcusd_max_slippage_bps(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_btcusd_paired_amount(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_btcusd_remove_liquidity_prepare(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_btcusd_unit_usd_value(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_build_drive_keystore_wrapper(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_busd_redeem_broadcast(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_cancel_xchain(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_chained_alkane_remove_liquidity_to_btc_broadcast(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_chained_alkane_remove_liquidity_to_btc_prepare(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_chained_alkane_to_btc_broadcast(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_chained_alkane_to_btc_prepare(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_chained_alkane_to_btc_single_tx_broadcast(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_chained_alkane_to_btc_single_tx_prepare(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_chained_alkane_to_stable_pegout_single_tx_broadcast(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_chained_alkane_to_stable_pegout_single_tx_prepare(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_chained_alkane_to_stable_single_tx_broadcast(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_chained_alkane_to_stable_single_tx_prepare(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_chained_btc_to_alkane_add_liquidity_broadcast(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_chained_btc_to_alkane_add_liquidity_prepare(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_chained_btc_to_alkane_add_liquidity_single_tx_broadcast(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_chained_btc_to_alkane_add_liquidity_single_tx_prepare(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_chained_btc_to_alkane_broadcast(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_chained_btc_to_alkane_create_pool_two_tx_broadcast(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_chained_btc_to_alkane_create_pool_two_tx_prepare(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_chained_btc_to_alkane_prepare(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_chained_btc_to_alkane_single_tx_broadcast(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_chained_btc_to_alkane_single_tx_prepare(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_chained_btc_to_stable_pegout_single_tx_broadcast(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_chained_btc_to_stable_pegout_single_tx_prepare(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_chained_btc_to_stable_single_tx_broadcast(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_chained_btc_to_stable_single_tx_prepare(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_chained_remove_lp_to_btc_single_tx_broadcast(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_chained_remove_lp_to_btc_single_tx_prepare(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_check_mnemonic_input(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_compute_create_pool_lp_mint(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_compute_lp_mint_amount(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_compute_lp_pair_amount(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_convert_bridge_assets(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_convert_broadcast(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_convert_cross_quote(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_convert_curve_quote(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_convert_default_slippage_bps(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_convert_error_text(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_convert_fractal_after_pick(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_convert_fractal_involves(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_convert_fractal_listed(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_convert_fractal_picker_disabled(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_convert_fractal_screen(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_convert_history_label(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_convert_pair_routable(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_convert_parse_slippage(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_convert_percent_amount(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_convert_prepare(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_convert_review_lines(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_convert_review_step(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_convert_route(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_convert_screen(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_convert_sign_guard(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_convert_slippage_range(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_crash_clear(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_crash_list(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_crash_pending(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_crash_record(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_create_pool_alkane(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_create_xchain(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_current_active_transport(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_current_integrity_hash_hex(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_current_integrity_status(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_current_wt_last_error(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_decode_cellpack_params(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_decode_factory_swap(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_decode_factory_swaps_tx(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_default_alkane_swap_slippage_bps(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_default_alkane_swap_slippage_pct(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_derive_address_from_private_key(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_derive_addresses(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_derive_addresses_at_index(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_derive_addresses_at_path(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_detect_graphic_mime(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_devnet_boot(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_devnet_boot_fire_one_deploy(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_devnet_faucet_diesel(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_devnet_faucet_frbtc(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_devnet_fire_booted(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_devnet_fire_bytes_bundled(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_devnet_fire_create_next_epoch(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_devnet_fire_features(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_devnet_fire_flip(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_devnet_fund_wallet(
    ): Short
}
