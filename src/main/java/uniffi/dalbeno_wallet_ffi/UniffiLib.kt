/*
 * Binds the native wallet library through JNA: each method maps by its exact name onto an exported
 * symbol, and the companion object loads the library once, checks it and shares the result. Calls
 * take one of two shapes. Those ending in a UniffiRustCallStatus run synchronously and return
 * their value. Those with no status that return Long hand back a future handle, which is driven
 * through the poll, complete and free entry points of the matching result type. Compound values
 * cross as RustBuffer.ByValue, native objects cross as Pointer with clone and free, and booleans
 * cross as Byte.
 */
package uniffi.dalbeno_wallet_ffi

import com.sun.jna.Library
import com.sun.jna.Pointer

// The native FFI entry points of the wallet library: futures, buffers, version, checksums and the
// exported functions, methods and constructors.
internal interface UniffiLib : Library {
    /**
     * The companion holds the two process-wide singletons. Both are lazy, so nothing native is
     * loaded or created until one of them is first read, and reading CLEANER alone never touches
     * the library.
     */
    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first readers wait while one
         * thread loads and checks the library. If the initializer throws, no value is stored, and
         * the next read runs the whole load-and-check sequence again instead of returning a
         * half-checked library.
         */
        internal val INSTANCE: UniffiLib by lazy {
            // loadIndirect receives only the component name. JNA interface mappings look up a
            // symbol by method name when that method is first called, so a declaration here whose
            // name the library does not export fails with UnsatisfiedLinkError at its first call,
            // not at this load.
            loadIndirect<UniffiLib>(componentName = "dalbeno_wallet_ffi")
            .also { lib: UniffiLib ->
                uniffiCheckContractApiVersion(lib)
                // lib is passed in directly instead of being read through INSTANCE, because
                // INSTANCE is still being initialized at this point. Reading it from inside this
                // block on the same thread would re-enter the lazy initializer and recurse instead
                // of returning.
                uniffiCheckApiChecksums(lib)
            }
        }
        /**
         * CLEANER does not depend on INSTANCE. It is built on first read by UniffiCleaner.create,
         * and from then on every user of this interface shares that one object.
         */
        internal val CLEANER: UniffiCleaner by lazy {
            UniffiCleaner.create()
        }
    }

    /**
     * Each future entry point exists once per result type, and its handle is the Long that an
     * asynchronous call returned. Nothing in that Long records which result type it carries, so
     * pairing a handle with the wrong family compiles and runs but addresses a differently typed
     * native future. Cancel takes no status and returns nothing, so it cannot report failure.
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
    /**
     * Handles from the asynchronous constructors further down produce an object Pointer, so this
     * is the family whose complete returns a value of that shape. Cancelling one abandons the
     * object before the caller ever receives it.
     */
    fun ffi_dalbeno_wallet_ffi_rust_future_cancel_pointer(`handle`: Long, 
    )
    /**
     * Asynchronous calls whose result is a string, list or record deliver it as RustBuffer, so
     * their handles go through this family and not through a numeric one.
     */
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
    /**
     * The void family serves asynchronous calls that produce no value. Such a handle still needs
     * complete or cancel, followed by free, like any other.
     */
    fun ffi_dalbeno_wallet_ffi_rust_future_cancel_void(`handle`: Long, 
    )
    /**
     * complete is called once poll has signalled readiness. It returns the result and writes any
     * error into uniffiOutErr, which the caller must check before trusting the Float, because on
     * error the returned number carries no meaning.
     */
    fun ffi_dalbeno_wallet_ffi_rust_future_complete_f32(`handle`: Long,
        `uniffiOutErr`: UniffiRustCallStatus, 
    ): Float
    /**
     * The status structure reaches the native side as a pointer: JNA passes a Structure parameter
     * by reference unless it is a ByValue subtype. That is what lets the native code fill in the
     * error code and message.
     */
    fun ffi_dalbeno_wallet_ffi_rust_future_complete_f64(`handle`: Long,
        `uniffiOutErr`: UniffiRustCallStatus, 
    ): Double
    /**
     * Signed 16-bit results map to Short with no reinterpretation, unlike the u16 variant further
     * down, which uses the same Kotlin type for a different range.
     */
    fun ffi_dalbeno_wallet_ffi_rust_future_complete_i16(`handle`: Long,
        `uniffiOutErr`: UniffiRustCallStatus, 
    ): Short
    /**
     * The i32 and u32 families both declare Int and differ only in the native symbol. Calling i32
     * for a u32 future type-checks here but reaches a native future of a different type.
     */
    fun ffi_dalbeno_wallet_ffi_rust_future_complete_i32(`handle`: Long,
        `uniffiOutErr`: UniffiRustCallStatus, 
    ): Int
    /**
     * i64 and u64 both surface as Long. The synchronous functions further down that return Long
     * through a status are plain values, not handles, and must never be fed to this family.
     */
    fun ffi_dalbeno_wallet_ffi_rust_future_complete_i64(`handle`: Long,
        `uniffiOutErr`: UniffiRustCallStatus, 
    ): Long
    /**
     * The same Byte type also carries booleans across this interface, so an asynchronous boolean
     * result is read through a Byte-returning complete and tested against zero.
     */
    fun ffi_dalbeno_wallet_ffi_rust_future_complete_i8(`handle`: Long,
        `uniffiOutErr`: UniffiRustCallStatus, 
    ): Byte
    /**
     * The returned Pointer is an object reference that the caller now owns. It must eventually
     * reach the free function of its object type, or the native object stays allocated.
     */
    fun ffi_dalbeno_wallet_ffi_rust_future_complete_pointer(`handle`: Long,
        `uniffiOutErr`: UniffiRustCallStatus, 
    ): Pointer
    /**
     * The returned RustBuffer holds memory allocated by the native library. After its contents are
     * read, it goes back through ffi_dalbeno_wallet_ffi_rustbuffer_free, since no Kotlin-side
     * mechanism returns it to the native allocator.
     */
    fun ffi_dalbeno_wallet_ffi_rust_future_complete_rust_buffer(`handle`: Long,
        `uniffiOutErr`: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    /**
     * Unsigned 16-bit results share Short with i16, so values above 32767 arrive negative: 65535
     * reads as -1 and 40000 as -25536. toUShort() or masking with 0xFFFF restores the intended
     * number.
     */
    fun ffi_dalbeno_wallet_ffi_rust_future_complete_u16(`handle`: Long,
        `uniffiOutErr`: UniffiRustCallStatus, 
    ): Short
    /**
     * Unsigned 32-bit results arrive in an Int. For example, 4000000000 reads as -294967296, and
     * toUInt(), or toLong() masked with 0xFFFFFFFFL, gives back 4000000000.
     */
    fun ffi_dalbeno_wallet_ffi_rust_future_complete_u32(`handle`: Long,
        `uniffiOutErr`: UniffiRustCallStatus, 
    ): Int
    /**
     * Unsigned 64-bit results above 9223372036854775807 arrive as negative Longs, and 2^64 - 1
     * reads as -1. Comparisons and arithmetic on such values need toULong() first.
     */
    fun ffi_dalbeno_wallet_ffi_rust_future_complete_u64(`handle`: Long,
        `uniffiOutErr`: UniffiRustCallStatus, 
    ): Long
    /**
     * Unsigned bytes above 127 arrive negative: 200 reads as -56, and toUByte() or masking with
     * 0xFF restores 200.
     */
    fun ffi_dalbeno_wallet_ffi_rust_future_complete_u8(`handle`: Long,
        `uniffiOutErr`: UniffiRustCallStatus, 
    ): Byte
    /**
     * Even with a Unit result, calling complete is still needed, because uniffiOutErr is the only
     * place where a failure of the asynchronous work becomes visible.
     */
    fun ffi_dalbeno_wallet_ffi_rust_future_complete_void(`handle`: Long,
        `uniffiOutErr`: UniffiRustCallStatus, 
    ): Unit
    /**
     * free releases the native future behind a handle and comes after complete or cancel. Nothing
     * on this side marks the Long as spent, so after free it must not be polled, completed or
     * freed again.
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
    /**
     * Freeing the future does not free the object Pointer that complete returned. That reference
     * is released separately through the object's own free function further down.
     */
    fun ffi_dalbeno_wallet_ffi_rust_future_free_pointer(`handle`: Long, 
    )
    /**
     * Likewise, freeing a rust_buffer future leaves alive the RustBuffer already taken from
     * complete, so both releases are needed.
     */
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
    /**
     * A void call still has a native future behind its handle, so it needs this free just as a
     * value-returning call does.
     */
    fun ffi_dalbeno_wallet_ffi_rust_future_free_void(`handle`: Long, 
    )
    /**
     * poll asks the native future to make progress and returns at once. The callback is invoked
     * later, carrying callbackData, and the caller then either polls again or calls complete.
     * callbackData is an opaque Long passed back through the callback, which lets one shared
     * callback tell many concurrent waits apart.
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
    /**
     * The callback object must stay strongly reachable until it has fired. JNA keeps a native
     * callback only as long as its Kotlin object is reachable, and a call arriving after
     * collection would land on a released trampoline.
     */
    fun ffi_dalbeno_wallet_ffi_rust_future_poll_pointer(`handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long, 
    ): Unit
    /**
     * The callback may be entered from a native thread, so whatever it resumes has to tolerate
     * running outside the thread that issued the call.
     */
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
    /**
     * poll has no status argument; a failure of the future only shows up later, through the status
     * passed to complete.
     */
    fun ffi_dalbeno_wallet_ffi_rust_future_poll_void(`handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long, 
    ): Unit
    /**
     * Allocates a buffer in native memory and returns it by value. The caller owns it until it is
     * freed or passed by value into a call, since a RustBuffer.ByValue argument is handed over to
     * the native side.
     */
    fun ffi_dalbeno_wallet_ffi_rustbuffer_alloc(`size`: Long,
        `uniffiOutErr`: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    /**
     * Takes the buffer by value and releases its native memory. The Kotlin struct still holds the
     * old data pointer afterwards, so it must not be read or freed a second time.
     */
    fun ffi_dalbeno_wallet_ffi_rustbuffer_free(`buf`: RustBuffer.ByValue,
        `uniffiOutErr`: UniffiRustCallStatus, 
    ): Unit
    /**
     * Copies the bytes described by a ForeignBytes struct into a fresh native buffer. ForeignBytes
     * only borrows Kotlin-side memory, which has to stay valid until this call returns.
     */
    fun ffi_dalbeno_wallet_ffi_rustbuffer_from_bytes(`bytes`: ForeignBytes.ByValue,
        `uniffiOutErr`: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    /**
     * Makes room for additional more bytes and returns the buffer to use from then on. The
     * argument passed in is given up, because growing may move the data, so only the returned
     * value stays valid.
     */
    fun ffi_dalbeno_wallet_ffi_rustbuffer_reserve(`buf`: RustBuffer.ByValue,`additional`: Long,
        `uniffiOutErr`: UniffiRustCallStatus, 
    ): RustBuffer.ByValue
    /**
     * Takes neither arguments nor a status pointer, so it can be called before any buffer or
     * status setup and cannot report failure except through the Int it returns.
     */
    fun ffi_dalbeno_wallet_ffi_uniffi_contract_version(
    ): Int
    /**
     * Each checksum function takes nothing and returns a 16-bit value. The suffix after checksum_
     * names the entry point it belongs to, with constructor_, func_ and method_ mirroring the
     * fn_constructor_, fn_func_ and fn_method_ symbols further down.
     */
    fun uniffi_dalbeno_wallet_ffi_checksum_constructor_clipairsession_connect(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_constructor_clipairsession_connect_with_code(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_constructor_clipairsession_listen(
    ): Short
    /**
     * The constructor checksums cover five object types. hwblesession appears among the method
     * checksums but has no constructor checksum, which fits its having no fn_constructor_
     * declaration either.
     */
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
     * From here the func_ checksums cover the free functions. Because they are declared with no
     * parameters, calling one never needs a buffer or status, only a loaded library.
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
    

    fun uniffi_dalbeno_wallet_ffi_checksum_func_mesh_pair_response_json(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_mesh_pairing_uri(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_mesh_session_topic(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_mnemonic_input_still_typing(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_network_features(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_normalize_amount_text(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_open_keystore(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_orbital_nft_row(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_ordinals_inscribed_coins(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_ordinals_quote_btc_send(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_ordinals_quote_protect(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_ordinals_send_btc(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_ordinals_send_protect(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_overlay_warm_up(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_parse_amount(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_parse_article_markdown(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_add_card(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_address_autocomplete(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_address_details(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_attach_payment_method(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_buy_btc(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_buy_btc_native(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_confirm_email(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_delete_card(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_detach_payment_method(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_enroll_totp(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_get_ach_details(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_get_buy_status(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_get_card_details(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_get_kyc_status(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_get_status(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_get_treasury_balance(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_initiate_offramp(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_link_auth_complete(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_link_auth_start(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_list_buy_history(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_list_cards(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_list_payment_methods(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_master_password_status(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_mint_identity_ephemeral_key(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_onramp_checkout(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_pin_derive_for_verify(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_pin_derive_fresh(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_push_provision_apple(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_push_provision_google(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_request_launch_notification(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_reveal_card(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_set_card_locked(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_set_card_pin(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_set_default_card(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_set_default_payment_method(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_set_master_password(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_set_pay_pin_hash(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_start_email_verify(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_start_kyc(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_verify_master_password(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_verify_pay_pin_hash(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pay_verify_totp(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_peek_next_sign_request(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegd_events_json(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegd_health_json(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegd_status(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegd_submit_gasless(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegd_submit_source_deposit(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegin_apply_gasless_reads(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegin_apply_gasless_reads_for(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegin_apply_gateway_check(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegin_apply_quote_reads(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegin_apply_swept_read(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegin_apply_tracking_reads(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegin_decode_settled(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegin_format_frusd(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegin_gasless_progress(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegin_gasless_reads(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegin_gateway_check(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegin_intent_nonce(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegin_intent_nonce_at(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegin_offered_routes(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegin_pegd_accept_address_with_source(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegin_prepare(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegin_prepare_gasless(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegin_prepare_json(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegin_quote(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegin_quote_reads(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegin_recover_nonce(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegin_recovery_calls(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegin_refusal_action(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegin_resume_action(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegin_routes(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegin_session_new(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegin_source_deposit_submit_request(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegin_swept_read(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegin_tracking_reads(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegout_across_fee_json(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegout_across_suggested_fees_url(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegout_destinations(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegout_fee_bps_from_across_pct(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegout_payload_json(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegout_track_advance(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegout_track_log_queries(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pegout_track_new(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pending_tx_raw_hex(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pool_add_screen(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pool_broadcast(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pool_btcusd_add_quote(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pool_btcusd_remove_preview(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pool_get_btcusd_fee_treasury(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pool_get_diesel_treasury(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pool_get_fire_dashboard(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pool_get_fire_dashboard_on(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pool_get_fire_emission_on(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pool_get_fire_flips(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pool_get_fire_flips_on(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pool_history_label(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pool_pair_label(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pool_positions(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pool_prepare(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pool_probe(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pool_remove_screen(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pool_review_step(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_pop_next_sign_request(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_positions_section_usd_total(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_prepare_fire_bond(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_prepare_fire_claim(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_prepare_fire_claim_bond(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_prepare_fire_lock_action(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_prepare_fire_lock_boost_burn(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_prepare_fire_merge(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_prepare_fire_redeem(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_prepare_fire_redeem_expired(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_prepare_fire_split(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_prepare_fire_stake(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_prepare_fire_unstake(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_prepare_fire_vault_seat_poke(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_prepare_frusd_evm_deposit(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_prepare_tundra_borrow(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_prepare_tundra_close(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_prepare_tundra_repay(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_prepare_tundra_supply(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_prepare_tundra_withdraw(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_probe_tunnel(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_projected_wallet_state(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_projected_wallet_view(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_proxy_pointer_label(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_psbt_to_unsigned_tx_hex(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_push_frtun_pair_sign_request(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_push_in_app_sign_request(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_push_wc_sign_request(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_quote_amm(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_quote_btc_to_stable_eth_leg(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_quote_btcusd_swap(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_quote_xchain(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_recent_tunnel_events(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_reconnect_tunnel(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_register_apns_token_for_unwraps(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_register_fcm_token_for_unwraps(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_register_peer_wake(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_register_peer_wake_signed(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_register_with_push_proxy(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_remove_liquidity_broadcast(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_resolve_sign_request(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_route_exists(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_scan_import_accounts(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_seal_phrase(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_send_alkane(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_send_btc(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_send_btc_overwrite(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_set_text_locale(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_set_transport_pref(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_set_tunnel_network(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_sign_request_queue_len(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_sign_request_queue_snapshot(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_simulate_alkane_call_tunnel(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_simulate_psbt(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_simulate_trace_tunnel(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_simulate_tx(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_start_tundra_diesel(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_submit_diagnostics_tunnel(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_subtun0_generate_identity(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_subtun0_peer_name(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_swap_alkane(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_text(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_text_of(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_token_chart_series(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_track_active(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_track_apply_unwraps(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_track_history_rows(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_track_init(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_track_poll(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_track_screen(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_track_start_value_in(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_track_stop(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_treasury_claim_adopt(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_treasury_claim_dismiss_conflict(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_treasury_claim_forget(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_treasury_claim_pending(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_treasury_claim_settle(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_tundra_borrow_check(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_tundra_draw_range(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_tundra_fee_tier_label(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_tundra_health_after_borrow(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_tundra_markets(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_tundra_panel(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_tundra_position(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_tundra_repay_all_offer(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_tundra_repay_effect(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_tundra_review_lines(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_tundra_screen(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_tundra_share_holding_usd(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_tundra_shares_for_assets(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_tundra_supply_positions(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_tundra_withdraw_ceiling(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_tundra_yield_tabs(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_tunnel_warmup(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_tx_post_count(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_unwrap_drive_refresh_token(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_unwrap_entropy_strongbox(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_unwrap_frbtc_broadcast(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_unwrap_seed_strongbox(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_usd_price_table(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_validate_mnemonic(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_validate_recipient(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_value_in_prepare(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_value_in_screen(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_value_in_wallet_link(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_value_out_broadcast(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_value_out_cancel_broadcast(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_value_out_cancel_prepare(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_value_out_clear_unresolved(
    ): Short
    fun uniffi_dalbeno_wallet_ffi_checksum_func_value_out_dismiss_conflict(
    ): Short
    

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

    /**
     * Method checksums are named type_method, with the type in lowercase and no separator inside
     * it, matching the fn_method_ symbols that take the object Pointer as their first argument.
     */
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

    /**
     * The hwblesession methods have checksums like every other method, even though the type has no
     * constructor; its instances reach these methods as Pointers obtained some other way.
     */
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
     * clone takes an object pointer and returns a Pointer that counts as a separate reference to
     * the same native object. The original and the clone must each be freed once, and errors come
     * back through the status, like any synchronous call.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_clone_clipairsession(
        `ptr`: Pointer,
        uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    /**
     * Each of the six object types here (clipairsession, dieselexternalflow, dieselfeesession,
     * hwblesession, subtunmeshsession, subtunpairsession) has exactly one clone and one free, each
     * with a status argument.
     */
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
     * The constructors take no status and return Long, so each is asynchronous. The object Pointer
     * only exists after poll signals readiness and complete_pointer is called. uri and
     * selfSecretB64 are both RustBuffers, so passing them in the wrong order compiles without
     * complaint.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_constructor_clipairsession_connect(
        `uri`: RustBuffer.ByValue,
        `selfSecretB64`: RustBuffer.ByValue,
    ): Long

    /**
     * Same as connect, with pairingCode appended as a third buffer; the two symbols differ only by
     * that trailing argument.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_constructor_clipairsession_connect_with_code(
        `uri`: RustBuffer.ByValue,
        `selfSecretB64`: RustBuffer.ByValue,
        `pairingCode`: RustBuffer.ByValue,
    ): Long

    /**
     * listen takes four RustBuffers in the order bridgeUrl, selfSecretB64, symKeyB64, origin. They
     * share one JNA type, so argument order is the only thing tying each value to its role.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_constructor_clipairsession_listen(
        `bridgeUrl`: RustBuffer.ByValue,
        `selfSecretB64`: RustBuffer.ByValue,
        `symKeyB64`: RustBuffer.ByValue,
        `origin`: RustBuffer.ByValue,
    ): Long

    /**
     * Mixes buffers with one Int, signerSubaccount, in the sixth position. dappFeeRate is a
     * RustBuffer, unlike the Float feeRateSatPerVb parameters elsewhere, so its encoding is
     * whatever the buffer lowering of its declared type produces.
     */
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
     * rateSatVb is a Double here, while fee_session_start further down passes a value of the same
     * name as a Float. JNA marshals by the declared Kotlin type, so the type written in each
     * declaration decides what the native side receives.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_constructor_dieselfeesession_start(
        `network`: RustBuffer.ByValue,
        `actionJson`: RustBuffer.ByValue,
        `homeAddress`: RustBuffer.ByValue,
        `rateSatVb`: Double,
    ): Long

    /**
     * Unlike the pair-session constructors, this one takes no uri or bridge URL, only keypairB64u,
     * symKeyB64 and origin, all as positional buffers.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_constructor_subtunmeshsession_accept_with_symkey(
        `keypairB64u`: RustBuffer.ByValue,
        `symKeyB64`: RustBuffer.ByValue,
        `origin`: RustBuffer.ByValue,
    ): Long

    /**
     * The subtunpairsession constructors mirror the clipairsession ones but take keypairB64u where
     * those take selfSecretB64.
     */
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

    /**
     * reconnect takes six buffers: everything listen takes, plus cliPeer and topic placed between
     * keypairB64u and symKeyB64. It has no clipairsession counterpart.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_constructor_subtunpairsession_reconnect(
        `bridgeUrl`: RustBuffer.ByValue,
        `keypairB64u`: RustBuffer.ByValue,
        `cliPeer`: RustBuffer.ByValue,
        `topic`: RustBuffer.ByValue,
        `symKeyB64`: RustBuffer.ByValue,
        `origin`: RustBuffer.ByValue,
    ): Long

    /**
     * free releases one reference to the object, after which that Pointer dangles. Because free
     * reports through a status, an error here is detected the same way as for any other
     * synchronous call.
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

    /**
     * hwblesession also has a shutdown method further down. free and shutdown are separate entry
     * points, and nothing in these signatures makes one imply the other.
     */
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
     * Synchronous functions put uniffi_out_err last. A JNA call blocks the calling thread until
     * the native function returns, so slow ones belong off threads that must stay responsive.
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
     * notifyIncoming and notifyOutgoing are booleans carried as Byte, 1 for true and 0 for false.
     * The declared Byte type makes the compiler demand an explicit conversion from a Kotlin
     * Boolean.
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
     * The alkane here is identified by two plain numbers, block as Int and tx as Long, instead of
     * the id buffer its neighbours take; lookup_known_alkane further down uses the same pair.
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

    /**
     * Takes nothing but the status, so its result comes entirely from the native library, not from
     * any argument.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_allowed_xchain_tickers(uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    /**
     * postsBefore is a Long value, not a handle, and reviewChanged is a Byte boolean. ownTxids and
     * ownUnsignedTxids are adjacent buffers of the same type, so swapping them compiles.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_approve_failure(
        `postsBefore`: Long,
        `reviewChanged`: Byte,
        `ownTxids`: RustBuffer.ByValue,
        `ownUnsignedTxids`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * Four buffers, then runesStay as a Byte boolean. It carries a status, so it runs to
     * completion on the caller's thread.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_asset_loss_warning(
        `coins`: RustBuffer.ByValue,
        `consumedOutpoints`: RustBuffer.ByValue,
        `inscriptionClasses`: RustBuffer.ByValue,
        `inscriptionEvidence`: RustBuffer.ByValue,
        `runesStay`: Byte,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * No arguments and no status, but a Long result. This is an asynchronous call, and the Long is
     * a future handle that has to go through poll, complete and free; it is not a timestamp or a
     * count.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_attestation_snapshot(): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_backup_blob_kind(
        `blob`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * Asynchronous: both buffers are handed to the native side, and the result only arrives later
     * through the future handle.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_bridge_op_status(
        `network`: RustBuffer.ByValue,
        `btcTxid`: RustBuffer.ByValue,
    ): Long

    /**
     * subaccount is an Int and kind a buffer. reviewedUnsignedTxid comes last, after subaccount, a
     * different position from create_pool_alkane, execute_alkane and swap_alkane, where it is
     * third.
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

    /**
     * targetFeerateSatPerVb is a Float, with about seven significant digits. A rate such as 2.5 is
     * exact, while 0.1 is stored as 0.100000001 before the native side sees it.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_broadcast_cancel(
        `network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `originalTxHex`: RustBuffer.ByValue,
        `targetFeerateSatPerVb`: Float,
        `subaccount`: Int,
        `reviewedUnsignedTxid`: RustBuffer.ByValue,
    ): Long

    /**
     * Takes two raw transactions as separate buffers, tx1Hex then tx2Hex, and returns one future
     * handle for both rather than one per transaction.
     */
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

    /**
     * Shares network, phrase, originalTxHex and the Float target rate at the front with
     * broadcast_cancel, but also takes kind and pendingTxids.
     */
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

    /**
     * Has the same network-then-txHex shape as broadcast_fire_preparation. Which native routine
     * runs depends only on which symbol is called.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_broadcast_tundra_preparation(
        `network`: RustBuffer.ByValue,
        `txHex`: RustBuffer.ByValue,
    ): Long

    /**
     * Synchronous: argsJson goes in as a buffer, and the buffer returned belongs to the caller,
     * who frees it after reading.
     */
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
     * Returns a Byte standing for a boolean. Testing against zero, instead of comparing with one,
     * treats any non-zero value as true.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_btc_to_alkane_single_tx_fits(
        `network`: RustBuffer.ByValue,
        `buyToken`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): Byte

    /**
     * slippageBps, assetDecimals and safetyMarginBps are all Int, in positions two, six and seven.
     * A slippage value passed where the decimals belong compiles and reaches the native side in
     * the wrong role.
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
     * The inputs are all buffers, but the result is a Double, which holds about 15 to 16
     * significant digits. That suits display better than further exact arithmetic.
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
     * wrapAmountSats is a Long of satoshis, so 0.01 BTC is passed as 1000000. minDy travels as a
     * buffer, so its width is not limited to a Long by this signature.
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
     * Returns a basis-point count as an Int. One basis point is 0.01 percent, so a return of 50
     * would mean 0.5 percent.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_btcusd_default_slippage_bps(uniffi_out_err: UniffiRustCallStatus): Int

    /**
     * sell and amountIn are separate buffers ahead of minDy. Like the other prepare calls, it
     * returns a future handle, not the prepared value itself.
     */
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

    /**
     * Takes prepared in place of the amount and recipients that btcusd_fee_treasury_prepare takes,
     * and has no fee rate argument of its own.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_btcusd_fee_treasury_broadcast(
        `network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `subaccount`: Int,
        `prepared`: RustBuffer.ByValue,
    ): Long

    /**
     * subaccount sits between kind and feesigilAmount, ahead of the fee rate, unlike the prepare
     * calls above that end with kind and subaccount.
     */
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

    /**
     * Asynchronous even though it takes no phrase; all three inputs are buffers, and the Long
     * result is a handle.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_btcusd_paired_amount(`network`: RustBuffer.ByValue,`leader`: RustBuffer.ByValue,`amount`: RustBuffer.ByValue,
    ): Long
    /**
     * slippageBps is an Int placed between lpAmount and the Float fee rate, and a value of 100
     * stands for one percent.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_btcusd_remove_liquidity_prepare(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`lpAmount`: RustBuffer.ByValue,`slippageBps`: Int,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long
    /**
     * Takes the same four pool inputs as btcusd_amount_usd_value, in the same order, but without
     * amountRaw, so both can be fed from one pool snapshot.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_btcusd_unit_usd_value(`totalSupply`: RustBuffer.ByValue,`frusdReserve`: RustBuffer.ByValue,`frbtcReserve`: RustBuffer.ByValue,`usdPerBtc`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): Double
    /**
     * Synchronous; the timestamp is an argument supplied by the caller, next to the inner keystore
     * JSON and the wallet label.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_build_drive_keystore_wrapper(`innerEncryptedKeystoreJson`: RustBuffer.ByValue,`walletLabel`: RustBuffer.ByValue,`isoTimestamp`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * stableType is an Int rather than a buffer, placed between amount and evmAddress.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_busd_redeem_broadcast(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`amount`: RustBuffer.ByValue,`stableType`: Int,`evmAddress`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long
    /**
     * Takes only exchangeId and returns a handle; get_xchain_status and external_status further
     * down take an argument of the same name.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_cancel_xchain(`exchangeId`: RustBuffer.ByValue,
    ): Long
    /**
     * The prepare and broadcast forms take the same network, phrase, params triple, with params
     * carrying all other inputs as one buffer.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_alkane_remove_liquidity_to_btc_broadcast(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`params`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_alkane_remove_liquidity_to_btc_prepare(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`params`: RustBuffer.ByValue,
    ): Long
    /**
     * Two fee rates are passed, feeRateSatPerVb and parentFeeRateSatPerVb, both adjacent Floats,
     * so swapping them compiles. The single_tx variants below drop parentFeeRateSatPerVb and
     * otherwise keep the same order.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_alkane_to_btc_broadcast(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`fromToken`: RustBuffer.ByValue,`amountIn`: RustBuffer.ByValue,`minFrbtcOut`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`parentFeeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`btcRecipientAddress`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_alkane_to_btc_prepare(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`fromToken`: RustBuffer.ByValue,`amountIn`: RustBuffer.ByValue,`minFrbtcOut`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`parentFeeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`btcRecipientAddress`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_alkane_to_btc_single_tx_broadcast(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`fromToken`: RustBuffer.ByValue,`amountIn`: RustBuffer.ByValue,`minFrbtcOut`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`btcRecipientAddress`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_alkane_to_btc_single_tx_prepare(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`fromToken`: RustBuffer.ByValue,`amountIn`: RustBuffer.ByValue,`minFrbtcOut`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`btcRecipientAddress`: RustBuffer.ByValue,
    ): Long
    /**
     * Twelve arguments: nine buffers before the Float rate, then kind and subaccount. The ninth
     * buffer is pegout here, while the non-pegout variants below hold ethLeg in that slot.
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
     * Three Longs (wrapAmountSats, deadlineBlock, frbtcWrapPremiumUnits), two Floats, one Int and
     * eight buffers. Position is the only guard against mixing up values of the same type, such as
     * wrapAmountSats and deadlineBlock.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_btc_to_alkane_add_liquidity_broadcast(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`tokenB`: RustBuffer.ByValue,`wrapAmountSats`: Long,`amountBSubunits`: RustBuffer.ByValue,`minASubunits`: RustBuffer.ByValue,`minBSubunits`: RustBuffer.ByValue,`deadlineBlock`: Long,`feeRateSatPerVb`: Float,`parentFeeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`frbtcWrapPremiumUnits`: Long,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_btc_to_alkane_add_liquidity_prepare(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`tokenB`: RustBuffer.ByValue,`wrapAmountSats`: Long,`amountBSubunits`: RustBuffer.ByValue,`minASubunits`: RustBuffer.ByValue,`minBSubunits`: RustBuffer.ByValue,`deadlineBlock`: Long,`feeRateSatPerVb`: Float,`parentFeeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`frbtcWrapPremiumUnits`: Long,
    ): Long
    /**
     * The single-transaction form drops deadlineBlock and the parent fee rate. It renames the
     * amounts to tokenBAmountRaw, minARaw and minBRaw but keeps them as buffers in the same
     * relative order.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_btc_to_alkane_add_liquidity_single_tx_broadcast(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`tokenB`: RustBuffer.ByValue,`wrapAmountSats`: Long,`tokenBAmountRaw`: RustBuffer.ByValue,`minARaw`: RustBuffer.ByValue,`minBRaw`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`frbtcWrapPremiumUnits`: Long,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_btc_to_alkane_add_liquidity_single_tx_prepare(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`tokenB`: RustBuffer.ByValue,`wrapAmountSats`: Long,`tokenBAmountRaw`: RustBuffer.ByValue,`minARaw`: RustBuffer.ByValue,`minBRaw`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`frbtcWrapPremiumUnits`: Long,
    ): Long
    /**
     * wrapAmountSats is a Long of satoshis, so 0.5 BTC is 50000000. frbtcWrapPremiumUnits is
     * another Long at the very end, and nothing but position keeps the two apart.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_btc_to_alkane_broadcast(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`buyToken`: RustBuffer.ByValue,`wrapAmountSats`: Long,`minSwapOut`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`parentFeeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`frbtcWrapPremiumUnits`: Long,
    ): Long
    /**
     * Takes tokenB and tokenBAmountRaw but no minimum amounts, unlike the add_liquidity variants
     * above.
     */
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
    /**
     * There is no address argument: after phrase come minFrusdOut, evmRecipient, stable and
     * pegout, with wrapAmountSats as a Long after them.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_btc_to_stable_pegout_single_tx_broadcast(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`minFrusdOut`: RustBuffer.ByValue,`evmRecipient`: RustBuffer.ByValue,`stable`: RustBuffer.ByValue,`pegout`: RustBuffer.ByValue,`wrapAmountSats`: Long,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_btc_to_stable_pegout_single_tx_prepare(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`minFrusdOut`: RustBuffer.ByValue,`evmRecipient`: RustBuffer.ByValue,`stable`: RustBuffer.ByValue,`pegout`: RustBuffer.ByValue,`wrapAmountSats`: Long,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_btc_to_stable_single_tx_broadcast(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`minFrusdOut`: RustBuffer.ByValue,`evmRecipient`: RustBuffer.ByValue,`stable`: RustBuffer.ByValue,`ethLeg`: RustBuffer.ByValue,`wrapAmountSats`: Long,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_btc_to_stable_single_tx_prepare(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`minFrusdOut`: RustBuffer.ByValue,`evmRecipient`: RustBuffer.ByValue,`stable`: RustBuffer.ByValue,`ethLeg`: RustBuffer.ByValue,`wrapAmountSats`: Long,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long
    /**
     * Ends with btcRecipientAddress after subaccount, the same trailing position it holds in the
     * alkane-to-BTC calls above.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_remove_lp_to_btc_single_tx_broadcast(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`lpToken`: RustBuffer.ByValue,`tokenB`: RustBuffer.ByValue,`lpAmount`: RustBuffer.ByValue,`amountAMin`: RustBuffer.ByValue,`amountBMin`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`btcRecipientAddress`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_chained_remove_lp_to_btc_single_tx_prepare(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`lpToken`: RustBuffer.ByValue,`tokenB`: RustBuffer.ByValue,`lpAmount`: RustBuffer.ByValue,`amountAMin`: RustBuffer.ByValue,`amountBMin`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`btcRecipientAddress`: RustBuffer.ByValue,
    ): Long
    /**
     * raw is passed as one buffer, and the call is synchronous, so it can be run repeatedly
     * without any future bookkeeping.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_check_mnemonic_input(`raw`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * Takes only the two amounts, with no network, phrase or handle, and returns its buffer
     * directly through the status-bearing path.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_compute_create_pool_lp_mint(`amountA`: RustBuffer.ByValue,`amountB`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * Five buffers in the order amountA, amountB, reserveA, reserveB, totalSupply. Swapping
     * reserveA and reserveB still type-checks, so the A and B sides must be kept consistent by the
     * caller.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_compute_lp_mint_amount(`amountA`: RustBuffer.ByValue,`amountB`: RustBuffer.ByValue,`reserveA`: RustBuffer.ByValue,`reserveB`: RustBuffer.ByValue,`totalSupply`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_compute_lp_pair_amount(`amountIn`: RustBuffer.ByValue,`reserveIn`: RustBuffer.ByValue,`reserveOther`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_convert_bridge_assets(uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * subaccount comes before feeRateSatPerVb here, the reverse of the send and estimate calls,
     * and prepared is last. A Float and an Int cannot be swapped without a compile error, but the
     * order must still follow this declaration.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_convert_broadcast(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`kind`: RustBuffer.ByValue,`subaccount`: Int,`feeRateSatPerVb`: Float,`prepared`: RustBuffer.ByValue,
    ): Long
    /**
     * Asynchronous, with frbtcWrapPremiumUnits as a Long; convert_curve_quote takes only the input
     * buffer.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_convert_cross_quote(`input`: RustBuffer.ByValue,`frbtcWrapPremiumUnits`: Long,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_convert_curve_quote(`input`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_convert_default_slippage_bps(uniffi_out_err: UniffiRustCallStatus,
    ): Int
    fun uniffi_dalbeno_wallet_ffi_fn_func_convert_error_text(`raw`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * sideFrom is a Byte boolean placed before candidate; convert_fractal_picker_disabled uses the
     * same network, sideFrom, candidate, from, to order.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_convert_fractal_after_pick(`network`: RustBuffer.ByValue,`sideFrom`: Byte,`candidate`: RustBuffer.ByValue,`from`: RustBuffer.ByValue,`to`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * Two buffers in, one Byte boolean out, through the synchronous path.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_convert_fractal_involves(`from`: RustBuffer.ByValue,`to`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): Byte
    fun uniffi_dalbeno_wallet_ffi_fn_func_convert_fractal_listed(`network`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): Byte
    fun uniffi_dalbeno_wallet_ffi_fn_func_convert_fractal_picker_disabled(`network`: RustBuffer.ByValue,`sideFrom`: Byte,`candidate`: RustBuffer.ByValue,`from`: RustBuffer.ByValue,`to`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * redeemFlag and isHardware are two adjacent Byte booleans at the end, so passing them in the
     * wrong order compiles.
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
     * Three Ints, decimals, pct and utxoCount, sit at positions three, four and six, with the
     * Float fee rate between the last two.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_convert_percent_amount(`balanceRaw`: RustBuffer.ByValue,`fromSym`: RustBuffer.ByValue,`decimals`: Int,`pct`: Int,`feeRateSatPerVb`: Float,`utxoCount`: Int,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * Same leading order as convert_broadcast, with frbtcWrapPremiumUnits and call in place of
     * prepared.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_convert_prepare(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`kind`: RustBuffer.ByValue,`subaccount`: Int,`feeRateSatPerVb`: Float,`frbtcWrapPremiumUnits`: Long,`call`: RustBuffer.ByValue,
    ): Long
    /**
     * step is an Int index next to the prepared buffer; convert_review_step and pool_review_step
     * take the same prepared, step pair.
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
     * Returns Unit, so its only output is the status. dir is the first argument of every crash_
     * function and of install_crash_hooks.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_crash_clear(`dir`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_dalbeno_wallet_ffi_fn_func_crash_list(`dir`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    

    /**
     * afterUnixSecs is a Long in seconds. A millisecond value passed by mistake is a thousand
     * times larger and lands far in the future.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_crash_pending(`dir`: RustBuffer.ByValue,`afterUnixSecs`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * text and unixSecs are both supplied by the caller, and the call returns Unit.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_crash_record(`dir`: RustBuffer.ByValue,`text`: RustBuffer.ByValue,`unixSecs`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    /**
     * reviewedUnsignedTxid sits third, where estimate_alkane_create_pool has address. Both are
     * buffers, so either argument list compiles against either symbol.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_create_pool_alkane(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`reviewedUnsignedTxid`: RustBuffer.ByValue,`tokenA`: RustBuffer.ByValue,`amountA`: RustBuffer.ByValue,`tokenB`: RustBuffer.ByValue,`amountB`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    /**
     * Nine buffers and no numeric argument; even amount is a buffer. addressOut and addressRefund
     * are adjacent and interchangeable at compile time.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_create_xchain(`walletAddress`: RustBuffer.ByValue,`fromTicker`: RustBuffer.ByValue,`fromNetwork`: RustBuffer.ByValue,`toTicker`: RustBuffer.ByValue,`toNetwork`: RustBuffer.ByValue,`amount`: RustBuffer.ByValue,`addressOut`: RustBuffer.ByValue,`addressRefund`: RustBuffer.ByValue,`quoteId`: RustBuffer.ByValue,
    ): Long

    /**
     * No arguments and a Long result, so this returns a future handle, not a transport value.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_current_active_transport(
    ): Long

    /**
     * Synchronous and argument-free apart from the status.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_current_integrity_hash_hex(
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_current_integrity_status(
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * Asynchronous like current_active_transport; its result comes from complete, not from the
     * Long.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_current_wt_last_error(
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_decode_cellpack_params(`params`: RustBuffer.ByValue,`values`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_decode_factory_swap(`words`: RustBuffer.ByValue,`factories`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * Takes a whole transaction as txHex, where decode_factory_swap takes words; both take
     * factories as their second buffer.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_decode_factory_swaps_tx(`txHex`: RustBuffer.ByValue,`factories`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_default_alkane_swap_slippage_bps(
    uniffi_out_err: UniffiRustCallStatus,
    ): Int

    /**
     * Returns a Double where the _bps form returns an Int. Converting between the two uses 1
     * percent = 100 basis points, so 0.5 corresponds to 50.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_default_alkane_swap_slippage_pct(
    uniffi_out_err: UniffiRustCallStatus,
    ): Double

    /**
     * wifOrHex, network and kind are all buffers, so the key material is handed to the native side
     * inside a buffer that the call takes over.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_derive_address_from_private_key(`wifOrHex`: RustBuffer.ByValue,`network`: RustBuffer.ByValue,`kind`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_derive_addresses(`phrase`: RustBuffer.ByValue,`network`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * index is an Int here; derive_addresses_at_path takes a path buffer and a kind instead.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_derive_addresses_at_index(`phrase`: RustBuffer.ByValue,`network`: RustBuffer.ByValue,`index`: Int,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_derive_addresses_at_path(`phrase`: RustBuffer.ByValue,`network`: RustBuffer.ByValue,`path`: RustBuffer.ByValue,`kind`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_detect_graphic_mime(`dataHex`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * Every devnet_ call is synchronous and blocks its caller. Each returns Unit, a Byte flag or a
     * buffer, except devnet_height and devnet_mine, which return Int.
     */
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
     * on is a Byte boolean following the feature buffer.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_devnet_fire_flip(`feature`: RustBuffer.ByValue,`on`: Byte,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * sats is a Long, so 1 BTC is 100000000.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_devnet_fund_wallet(`sats`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    fun uniffi_dalbeno_wallet_ffi_fn_func_devnet_height(
    uniffi_out_err: UniffiRustCallStatus,
    ): Int

    fun uniffi_dalbeno_wallet_ffi_fn_func_devnet_is_ready(
    uniffi_out_err: UniffiRustCallStatus,
    ): Byte

    /**
     * n is an Int count, and the Int returned is a plain value, not a handle.
     */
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
     * unixMs is a Long in milliseconds, unlike the seconds taken by the crash_ functions; mixing
     * the two is off by a factor of 1000.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_diagnostics_payload(`reason`: RustBuffer.ByValue,`contextJson`: RustBuffer.ByValue,`crashText`: RustBuffer.ByValue,`unixMs`: Long,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_diesel_btcusd_exchange_action_json(`sell`: RustBuffer.ByValue,`amountIn`: RustBuffer.ByValue,`minDy`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * Asynchronous with a single stateDir buffer; fee_fleet_available, fee_warm_up and
     * overlay_warm_up share that one-argument shape.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_diesel_fee_availability(`stateDir`: RustBuffer.ByValue,
    ): Long

    /**
     * Same shape as btcusd_fee_treasury_broadcast: network, phrase, subaccount, prepared.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_diesel_treasury_broadcast(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`subaccount`: Int,`prepared`: RustBuffer.ByValue,
    ): Long

    /**
     * dsigilAmount takes the place that feesigilAmount has in the btcusd treasury prepare, and the
     * rest of the order is the same.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_diesel_treasury_prepare(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`kind`: RustBuffer.ByValue,`subaccount`: Int,`dsigilAmount`: RustBuffer.ByValue,`recipients`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_displayed_btc_sats(`input`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_drained_oyl_pool_ids(`network`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * deviceCode is the only input, while drive_device_code_start takes none; both return future
     * handles.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_drive_device_code_poll(`deviceCode`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_drive_device_code_start(
    ): Long

    /**
     * refreshToken comes first in each drive_ call that takes it, followed by the file or label
     * arguments.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_drive_download_keystore(`refreshToken`: RustBuffer.ByValue,`fileId`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_drive_list_keystores(`refreshToken`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_drive_upload_keystore(`refreshToken`: RustBuffer.ByValue,`walletLabel`: RustBuffer.ByValue,`keystoreJson`: RustBuffer.ByValue,
    ): Long

    /**
     * chainId is a Long and tokenDecimals an Int. amount stays a buffer, so token units are not
     * squeezed through a 64-bit type here.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_eip681_deeplink(`depositAddress`: RustBuffer.ByValue,`amount`: RustBuffer.ByValue,`chainId`: Long,`tokenContract`: RustBuffer.ByValue,`tokenDecimals`: Int,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * forceRefresh is a Byte boolean at the end of the list.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_enumerate_alkane_tunnel(`network`: RustBuffer.ByValue,`alkaneId`: RustBuffer.ByValue,`fuzzRanges`: RustBuffer.ByValue,`forceRefresh`: Byte,
    ): Long

    /**
     * Takes address third, where create_pool_alkane takes reviewedUnsignedTxid, and everything
     * after that slot is the same.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_alkane_create_pool(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`tokenA`: RustBuffer.ByValue,`amountA`: RustBuffer.ByValue,`tokenB`: RustBuffer.ByValue,`amountB`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    /**
     * target, opcode, paramsCsv, inputToken and inputAmount are five consecutive buffers, so their
     * order is the only thing separating them.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_alkane_execute(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`target`: RustBuffer.ByValue,`opcode`: RustBuffer.ByValue,`paramsCsv`: RustBuffer.ByValue,`inputToken`: RustBuffer.ByValue,`inputAmount`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    /**
     * Unlike the other estimates, this one is synchronous: it takes a single params buffer and
     * returns a buffer through the status, blocking the caller while it runs.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_alkane_execute_two_input(`params`: RustBuffer.ByValue,
    uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    /**
     * recipientNotExchange is passed as a buffer after subaccount; send_alkane inserts
     * reviewedUnsignedTxid just before it.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_alkane_send(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`recipient`: RustBuffer.ByValue,`target`: RustBuffer.ByValue,`amount`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`recipientNotExchange`: RustBuffer.ByValue,
    ): Long

    /**
     * swapPath is one buffer placed after fromToken and toToken, with amountIn and minAmountOut
     * following it.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_alkane_swap(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`fromToken`: RustBuffer.ByValue,`toToken`: RustBuffer.ByValue,`swapPath`: RustBuffer.ByValue,`amountIn`: RustBuffer.ByValue,`minAmountOut`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    /**
     * Needs no phrase or address: source, amountIn and an Int slippageBps are enough.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_alkane_to_stable(`network`: RustBuffer.ByValue,`source`: RustBuffer.ByValue,`amountIn`: RustBuffer.ByValue,`slippageBps`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_arbitrary_tx(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`spec`: RustBuffer.ByValue,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    /**
     * amountSats is a Long, with 1 BTC = 100000000, and segwitAddress is the third argument.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_btc_send(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`segwitAddress`: RustBuffer.ByValue,`recipient`: RustBuffer.ByValue,`amountSats`: Long,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    /**
     * Takes no amount argument at all, only a recipient and the usual fee, kind and subaccount.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_btc_send_max(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`recipient`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_btc_to_stable(`network`: RustBuffer.ByValue,`wrapAmountSats`: Long,`slippageBps`: Int,`frbtcWrapPremiumUnits`: Long,
    ): Long

    /**
     * Has the same argument list as estimate_btc_to_stable; which computation runs depends on the
     * symbol name alone.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_btc_to_stable_local(`network`: RustBuffer.ByValue,`wrapAmountSats`: Long,`slippageBps`: Int,`frbtcWrapPremiumUnits`: Long,
    ): Long

    /**
     * frbtcAmount and frusdAmount are both Longs here, whereas the btcusd prepare calls pass
     * amounts as buffers.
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
     * Matches broadcast_cancel without reviewedUnsignedTxid.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_cancel(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`originalTxHex`: RustBuffer.ByValue,`targetFeerateSatPerVb`: Float,`subaccount`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_diesel_claim(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`kind`: RustBuffer.ByValue,`subaccount`: Int,`dsigilAmount`: RustBuffer.ByValue,`recipients`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,
    ): Long

    /**
     * The estimate_fire_, prepare_fire_ and execute_fire_ families share one argument list per
     * action: network and phrase first, feeRateSatPerVb, kind and subaccount last, and only the
     * middle arguments varying.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_fire_bond(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`lpAlkaneId`: RustBuffer.ByValue,`lpAmount`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_fire_claim(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`epochContract`: RustBuffer.ByValue,`positionAlkaneId`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_fire_claim_bond(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`bondAlkaneId`: RustBuffer.ByValue,`bondId`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_fire_lock_action(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`action`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    /**
     * fireOffered, minBoost and maxUsed are three adjacent buffers after position, so their
     * relative order has to be kept.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_fire_lock_boost_burn(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`position`: RustBuffer.ByValue,`fireOffered`: RustBuffer.ByValue,`minBoost`: RustBuffer.ByValue,`maxUsed`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    /**
     * wlpAlkaneId and wlpAmount follow positionAlkaneId, so this call takes both an existing
     * position and a new amount.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_fire_merge(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`epochContract`: RustBuffer.ByValue,`positionAlkaneId`: RustBuffer.ByValue,`wlpAlkaneId`: RustBuffer.ByValue,`wlpAmount`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_fire_redeem(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`fireAmount`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_fire_redeem_expired(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`epochContract`: RustBuffer.ByValue,`wlpAlkaneId`: RustBuffer.ByValue,`wlpAmount`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_fire_split(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`epochContract`: RustBuffer.ByValue,`positionAlkaneId`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    /**
     * lockDuration is a buffer between lpAlkaneId and lpAmount, putting a duration and an amount
     * side by side with the same JNA type.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_fire_stake(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`epochContract`: RustBuffer.ByValue,`lpAlkaneId`: RustBuffer.ByValue,`lockDuration`: RustBuffer.ByValue,`lpAmount`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_fire_unstake(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`epochContract`: RustBuffer.ByValue,`positionAlkaneId`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_fire_vault_seat_poke(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`vault`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,
    ): Long

    /**
     * groupScript and apiKey come after subaccount. Each fractal call here that takes apiKey puts
     * it last.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_fractal_redeem(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`destination`: RustBuffer.ByValue,`amount`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`groupScript`: RustBuffer.ByValue,`apiKey`: RustBuffer.ByValue,
    ): Long

    /**
     * xpubsJson replaces phrase. Otherwise the order matches estimate_btc_send without
     * segwitAddress.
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

    /**
     * stableAmountBaseUnits is a Long, with stableDecimals as an Int beside it. At 6 decimals,
     * 25.5 units are passed as 25500000.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_estimate_stable_to_btc_local(`network`: RustBuffer.ByValue,
        `stableAmountBaseUnits`: Long,
        `stableDecimals`: Int,
        `slippageBps`: Int,
        `frbtcWrapPremiumUnits`: Long,
    ): Long
    /**
     * address, signerAddress and btcRecipientAddress are three adjacent address buffers, so their
     * order is the only check on which is which.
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
    /**
     * Same layout as estimate_unwrap_frbtc, except that recipientAddress replaces
     * btcRecipientAddress and the amount is a Long of satoshis instead of a buffer.
     */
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
    /**
     * reviewedUnsignedTxid takes the third slot, where estimate_alkane_execute has address.
     */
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
     * Synchronous even though it acts: the calling thread waits for the whole native call, and the
     * result or error arrives through the returned buffer and the status.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_execute_alkane_two_input(`params`: RustBuffer.ByValue,
        `reviewedUnsignedTxid`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * Argument list identical to estimate_btcusd_fee_claim and btcusd_fee_treasury_prepare, with
     * subaccount before the amount.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_execute_btcusd_fee_claim(`network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `kind`: RustBuffer.ByValue,
        `subaccount`: Int,
        `feesigilAmount`: RustBuffer.ByValue,
        `recipients`: RustBuffer.ByValue,
            `feeRateSatPerVb`: Float,
    ): Long
    /**
     * Mirrors execute_btcusd_fee_claim, with dsigilAmount in place of feesigilAmount.
     */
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
    /**
     * action is a single buffer between phrase and the fee rate, the same shape as the estimate
     * and prepare forms.
     */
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
    /**
     * Asynchronous. draft is followed by walletAddress and btcAddress, and external_create_out
     * adds evmAddress after them.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_external_create_in(`draft`: RustBuffer.ByValue,
        `walletAddress`: RustBuffer.ByValue,
            `btcAddress`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_external_create_out(`draft`: RustBuffer.ByValue,
        `walletAddress`: RustBuffer.ByValue,
        `btcAddress`: RustBuffer.ByValue,
            `evmAddress`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_external_deposit_screen(`input`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_external_history_rows(uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * Returns a Long value, not a handle: it carries a status, so the number comes back directly
     * and must never be passed to poll.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_external_poll_secs(uniffi_out_err: UniffiRustCallStatus,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_external_recent(uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * Returns Unit, and address is its only input.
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
    /**
     * wrapperBytes goes in as a buffer, while build_drive_keystore_wrapper above takes the inner
     * keystore as innerEncryptedKeystoreJson.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_extract_inner_encrypted_keystore(`wrapperBytes`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_fee_action_json(`network`: RustBuffer.ByValue,
            `spec`: RustBuffer.ByValue,
    ): Long
    /**
     * isShort is a Byte boolean placed before fleet; fee_is_short returns a Byte of the same kind.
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
     * A free function that nonetheless takes a session Pointer first. With no status argument, any
     * problem with that object surfaces only through the future.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_fee_session_approve(`session`: Pointer,
        `phrase`: RustBuffer.ByValue,
            `subaccount`: Int,
    ): Long
    /**
     * rateSatVb is a Float here, and unwrapPayoutRaw comes last. The dieselfeesession constructor
     * takes a similar list without stateDir and unwrapPayoutRaw.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_fee_session_start(`stateDir`: RustBuffer.ByValue,
        `network`: RustBuffer.ByValue,
        `actionJson`: RustBuffer.ByValue,
        `homeAddress`: RustBuffer.ByValue,
        `rateSatVb`: Float,
            `unwrapPayoutRaw`: RustBuffer.ByValue,
    ): Long
    /**
     * marketId and action replace actionJson, and there is no unwrapPayoutRaw.
     */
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
    /**
     * limit is an Int followed by a cursor buffer. fetch_alkane_holders_tunnel uses the same
     * limit-then-cursor order, while fetch_bound_redeem_history_tunnel and list_user_xchain put
     * the cursor before the size.
     */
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
    /**
     * wantWat is a Byte boolean; fetch_alkane_bytecode_tunnel takes includeWat in the same
     * position.
     */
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
    /**
     * range is a further buffer after the limit and cursor pair.
     */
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
    /**
     * bucket is an Int and the only argument besides network.
     */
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
    /**
     * coordinatorAddress and userAddress are adjacent buffers of the same type.
     */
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
    /**
     * Adds phrase and subaccount to the address-only fetch_realtime_snapshot, so the enriched form
     * needs the seed phrase.
     */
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
    /**
     * Takes only a txid, with no network argument.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_tx_effect_estimate(`txid`: RustBuffer.ByValue,
    ): Long
    /**
     * rawTxHex is passed alongside txid and network.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_tx_full_view(`network`: RustBuffer.ByValue,
        `txid`: RustBuffer.ByValue,
            `rawTxHex`: RustBuffer.ByValue,
    ): Long
    /**
     * No arguments; the Long is a future handle.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_fetch_usd_prices_tunnel(): Long
    /**
     * height is a Long, while the three supply figures are buffers.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_fire_burned_card(`height`: Long,
        `totalSupply`: RustBuffer.ByValue,
        `stakingPoolRemaining`: RustBuffer.ByValue,
        `bondingPoolRemaining`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * Five buffers in the order amount, boostX100, fireOffered, pricePpm, expectUsed.
     * fire_lock_burn_floor has the same first four, with expectPoints in place of expectUsed.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_fire_lock_burn_ceiling(`amount`: RustBuffer.ByValue,
        `boostX100`: RustBuffer.ByValue,
        `fireOffered`: RustBuffer.ByValue,
        `pricePpm`: RustBuffer.ByValue,
        `expectUsed`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * Keeps amount, boostX100 and pricePpm, in that order, without fireOffered or any expected
     * value.
     */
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
    /**
     * Takes exactly the first four inputs of the ceiling and floor calls.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_fire_lock_burn_preview(`amount`: RustBuffer.ByValue,
        `boostX100`: RustBuffer.ByValue,
        `fireOffered`: RustBuffer.ByValue,
            `pricePpm`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * rateHalfPpm is the fourth buffer, after balance, fire and supply.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_fire_redemption_out(`balance`: RustBuffer.ByValue,
        `fire`: RustBuffer.ByValue,
        `supply`: RustBuffer.ByValue,
            `rateHalfPpm`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_fire_redemption_quote_half_ppm(`basePpm`: RustBuffer.ByValue,
        `excessPpm`: RustBuffer.ByValue,
        `fire`: RustBuffer.ByValue,
        `supply`: RustBuffer.ByValue,
        `bumpKPpm`: RustBuffer.ByValue,
            `maxFeePpm`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * frbtcUsd is a Double; the _on variant adds network before it.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_fire_usd_from_reflector(`frbtcUsd`: Double,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_fire_usd_from_reflector_on(
        `network`: RustBuffer.ByValue,
        `frbtcUsd`: Double,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_format_balance(
        `rawSubunits`: RustBuffer.ByValue,
        `decimals`: Int,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    /**
     * Adds alkaneId in front of format_balance's arguments; decimals stays an Int.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_format_balance_for(
        `alkaneId`: RustBuffer.ByValue,
        `rawSubunits`: RustBuffer.ByValue,
        `decimals`: Int,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    /**
     * Takes a Double, so an amount such as 0.1 is already a binary approximation when it arrives.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_format_wallet_usd(
        `usd`: Double,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    /**
     * No network argument, only the raw transaction and apiKey.
     */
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
     * depositSats is a Long and sweepFee an Int here, whereas fractal_derive_gateway passes
     * sweepFee as a buffer.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_deposit_quote(
        `depositSats`: Long,
        `sweepFee`: Int,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    /**
     * hasRefund is a Byte boolean after status.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_deposit_view_json(
        `status`: RustBuffer.ByValue,
        `hasRefund`: Byte,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    /**
     * nowUnix is a Long supplied by the caller, so the time used is under the caller's control;
     * fractal_self_sweep_offer_json takes nowUnix the same way.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_deposit_wait_json(
        `recordJson`: RustBuffer.ByValue,
        `nowUnix`: Long,
        `pinQuantum`: RustBuffer.ByValue,
        `pinMargin`: RustBuffer.ByValue,
        `extraConf`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    /**
     * Synchronous and takes vaultScriptHex directly. fractal_derive_gateway_live drops that
     * argument, adds apiKey and is asynchronous.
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
     * Returns a Long value through the status path, not a future handle.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_min_redeem_sats(uniffi_out_err: UniffiRustCallStatus): Long

    /**
     * vaultValue goes in as a Long and a Long value comes back, synchronously.
     */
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
     * Ten inputs, with slippageBps the only Int, in sixth place. fractal_route_json takes network,
     * from, to, poolConfigJson and gasConvertBps in the same relative order.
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

    /**
     * signedTxHex and txid are passed together after network.
     */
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

    /**
     * burnSats and rateSatVb are both Longs here, so the rate is a whole number of sat/vB; a rate
     * like 2.5 cannot be expressed in this argument.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_redeem_estimate(
        `burnSats`: Long,
        `destination`: RustBuffer.ByValue,
        `rateSatVb`: Long,
        `groupScript`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    /**
     * redeem_psbt and redeem_sign take identical arguments, with expectedFeeSats as a Long among
     * buffers.
     */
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

    /**
     * Takes the same arguments as fractal_derive_gateway_live, in the same order.
     */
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

    /**
     * requestJson is its only argument, as with fractal_build_routed_action and
     * fractal_routed_minimum, but this one is asynchronous.
     */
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

    /**
     * Asynchronous with registeredJson, while fractal_track_new_deposit_from_gateway is
     * synchronous and takes a gateway buffer instead.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_track_new_deposit(
        `registeredJson`: RustBuffer.ByValue,
        `recipientAddress`: RustBuffer.ByValue,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_track_new_deposit_from_gateway(
        `gateway`: RustBuffer.ByValue,
        `recipientAddress`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    /**
     * burnVout is an Int and netEstimate a Long; burnTxid and burnVout together name one output.
     */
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

    /**
     * fractal_tracks_save takes the same network and walletKey first, followed by tracksJson, and
     * returns Unit.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_tracks_load(
        `network`: RustBuffer.ByValue,
        `walletKey`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    /**
     * Asynchronous, unlike tracks_load and tracks_save.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_tracks_poll(`tracksJson`: RustBuffer.ByValue): Long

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

    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_vault_info(): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_fractal_vault_script(`apiKey`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_frtun_peer_name_from_secret(
        `secretB64`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    /**
     * amount is a buffer and decimals an Int, so the decimal text and its scale travel separately.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_frusd_decimal_to_base_units(
        `amount`: RustBuffer.ByValue,
        `decimals`: Int,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_generate_mnemonic_12(uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    /**
     * vaultIndex is a Long after network.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_get_fire_vault_seat_due(
        `network`: RustBuffer.ByValue,
        `vaultIndex`: Long,
    ): Long

    /**
     * txid and vout identify the outpoint, with vout as an Int.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_get_outpoint_balance(
        `network`: RustBuffer.ByValue,
        `txid`: RustBuffer.ByValue,
        `vout`: Int,
    ): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_get_transport_pref(uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_get_xchain_status(`exchangeId`: RustBuffer.ByValue): Long

    /**
     * Returns an object Pointer synchronously rather than a future handle. Like any object
     * reference here, it must be released once through a free function.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_hw_ble_open(
        `network`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): Pointer

    /**
     * xpubsJson comes first, then network and an Int index.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_hw_derive_addresses(
        `xpubsJson`: RustBuffer.ByValue,
        `network`: RustBuffer.ByValue,
        `index`: Int,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    /**
     * Returns Unit, so the status is its only output.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_init_wallet_cache(
        `path`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): Unit

    fun uniffi_dalbeno_wallet_ffi_fn_func_install_crash_hooks(
        `dir`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): Unit

    /**
     * The is_ predicates return Byte booleans through the synchronous path.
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

    /**
     * An Int count returned synchronously, with no inputs.
     */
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

    /**
     * No arguments; the Long is a future handle.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_list_tx_effect_estimates(): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_list_user_xchain(
        `walletAddress`: RustBuffer.ByValue,
        `cursor`: RustBuffer.ByValue,
        `limit`: Int,
    ): Long

    /**
     * fromTicker is the only argument.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_list_xchain_assets(`fromTicker`: RustBuffer.ByValue,): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_load_cached_realtime_snapshot(
        `network`: RustBuffer.ByValue,
        `address`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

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
     * priceA and priceB are Doubles, while the four amounts are buffers. The result is a buffer,
     * not a Double as in btcusd_amount_usd_value.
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

    /**
     * reservation comes first, as it does in wc_mesh_pair_pull_offer and wc_mesh_pair_respond.
     */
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
     * port is a Short, so values above 32767 are passed as negatives: 40000 becomes -25536, and
     * toShort() on the Int port produces exactly that bit pattern.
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

    /**
     * n is a buffer, not an integer type.
     */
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

    /**
     * json and password are both buffers, so the password is handed over inside a native buffer,
     * like the phrase elsewhere.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_open_keystore(
        `json`: RustBuffer.ByValue,
        `password`: RustBuffer.ByValue,
        uniffi_out_err: UniffiRustCallStatus
    ): RustBuffer.ByValue

    /**
     * Three Byte booleans in a row (knownToCache, curatedSendAsset, isLp), then a Byte result;
     * position alone tells the three inputs apart.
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
     * offerBurn is a Byte boolean after ignored; ordinals_send_btc has reviewedTxids in that last
     * slot instead.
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

    /**
     * feeRateSatPerVb comes after subaccount and before only and ignored.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_ordinals_quote_protect(
        `network`: RustBuffer.ByValue,
        `phrase`: RustBuffer.ByValue,
        `kind`: RustBuffer.ByValue,
        `subaccount`: Int,
        `feeRateSatPerVb`: Float,
        `only`: RustBuffer.ByValue,
        `ignored`: RustBuffer.ByValue,
    ): Long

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

    /**
     * Ends with reviewedTxid, singular, whereas ordinals_send_btc takes reviewedTxids.
     */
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

    /**
     * decimals is an Int next to the amount buffer.
     */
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
     * expMonth and expYear are adjacent Ints, so a swapped pair compiles. The card number, cvc and
     * zip are buffers.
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

    /**
     * sessionToken is shared in shape with pay_address_details, which takes placeId in place of
     * query.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_address_autocomplete(`userId`: RustBuffer.ByValue,`query`: RustBuffer.ByValue,`sessionToken`: RustBuffer.ByValue,`countryIso`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_address_details(`userId`: RustBuffer.ByValue,`placeId`: RustBuffer.ByValue,`sessionToken`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_attach_payment_method(`userId`: RustBuffer.ByValue,`paymentMethodId`: RustBuffer.ByValue,`email`: RustBuffer.ByValue,`setAsDefault`: Byte,
    ): Long
    /**
     * amountUsdCents is a Long count of cents, so $25.00 is 2500. minimalKyc is a Byte boolean.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_buy_btc(`userId`: RustBuffer.ByValue,`amountUsdCents`: Long,`defaultCardId`: RustBuffer.ByValue,`destinationAddress`: RustBuffer.ByValue,`minimalKyc`: Byte,
    ): Long
    /**
     * paymentToken replaces defaultCardId, and there is no minimalKyc.
     */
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
     * amountSats is a Long, so 1 BTC is 100000000.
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
    /**
     * argon2TCost, argon2MCostKib and argon2Parallelism are three adjacent Ints, and
     * pay_set_pay_pin_hash takes them in the same order. Passing them through unchanged keeps each
     * in its role, since swaps type-check.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_pay_pin_derive_for_verify(`pin`: RustBuffer.ByValue,`saltB64`: RustBuffer.ByValue,`argon2TCost`: Int,`argon2MCostKib`: Int,`argon2Parallelism`: Int,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * Takes only the pin, with no salt or cost arguments.
     */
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
    /**
     * locked is a Byte boolean after stripeCardId.
     */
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
    /**
     * No inputs beyond the status, so the result comes from the native library's state;
     * pop_next_sign_request has the same signature.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_peek_next_sign_request(uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegd_events_json(`id`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegd_health_json(
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegd_status(`id`: RustBuffer.ByValue,
    ): Long
    /**
     * storedJson and sigsJson are the only inputs.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegd_submit_gasless(`storedJson`: RustBuffer.ByValue,`sigsJson`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegd_submit_source_deposit(`preparedJson`: RustBuffer.ByValue,`recipientScript`: RustBuffer.ByValue,`btcDestination`: RustBuffer.ByValue,
    ): Long
    /**
     * The pegin_ helpers take and return JSON-named buffers synchronously, and the _reads and
     * apply_ calls pair up by name.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_apply_gasless_reads(`nonce`: RustBuffer.ByValue,`resultsJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_apply_gasless_reads_for(`requestJson`: RustBuffer.ByValue,`resultsJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_apply_gateway_check(`intentJson`: RustBuffer.ByValue,`resultHex`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_apply_quote_reads(`requestJson`: RustBuffer.ByValue,`resultsJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * blockTimestamp is a Long after the result buffer.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_apply_swept_read(`result`: RustBuffer.ByValue,`blockTimestamp`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_apply_tracking_reads(`reqJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_decode_settled(`data`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_format_frusd(`frusdBaseUnits`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * Six JSON buffers followed by nowEth as a Long.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_gasless_progress(`storedJson`: RustBuffer.ByValue,`lastJson`: RustBuffer.ByValue,`acceptJson`: RustBuffer.ByValue,`rowJson`: RustBuffer.ByValue,`sweptJson`: RustBuffer.ByValue,`ethJson`: RustBuffer.ByValue,`nowEth`: Long,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_gasless_reads(`requestJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_gateway_check(`intentJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_intent_nonce(uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * unixSeconds is a Long and random a single Byte, so only 256 distinct values can be passed
     * for it; pegin_intent_nonce takes neither.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_intent_nonce_at(`unixSeconds`: Long,`random`: Byte,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegin_offered_routes(uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * status is a Short: values up to 32767 pass unchanged, and nothing larger fits.
     * pegin_refusal_action also takes its status as a Short.
     */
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
    /**
     * Returns a Short, so its result lies between -32768 and 32767 basis points; 30 would be 0.3
     * percent.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegout_fee_bps_from_across_pct(`totalRelayFeePct`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): Short
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegout_payload_json(`specJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * destinationBlockTimestamp is a buffer here, not a Long.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegout_track_advance(`trackJson`: RustBuffer.ByValue,`logsJson`: RustBuffer.ByValue,`destinationBlockTimestamp`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegout_track_log_queries(`trackJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_pegout_track_new(`requestJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * Asynchronous, with txid as its only argument.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_pending_tx_raw_hex(`txid`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_pool_add_screen(`input`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * Same leading arguments as convert_broadcast, plus frbtcWrapPremiumUnits before prepared.
     */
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
    /**
     * pool_get_fire_dashboard and pool_get_fire_flips take only userAddress, and their _on forms
     * put network first.
     */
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
    /**
     * held, pools and btcusd are three buffers in that order.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_pool_positions(`held`: RustBuffer.ByValue,`pools`: RustBuffer.ByValue,`btcusd`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * Matches convert_prepare's argument list exactly.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_pool_prepare(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`kind`: RustBuffer.ByValue,`subaccount`: Int,`feeRateSatPerVb`: Float,`frbtcWrapPremiumUnits`: Long,`call`: RustBuffer.ByValue,
    ): Long
    /**
     * Takes the same alkaneA, alkaneB pair as fetch_pool_exists_tunnel.
     */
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
    

    /**
     * Takes one requestJson and returns a handle, while projected_wallet_view further down takes
     * network, addresses, utxos and watchTxids separately.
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
    /**
     * convertBps and maxSlippageBps are Ints at positions four and six, and there is no network or
     * phrase.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_prepare_frusd_evm_deposit(`stable`: RustBuffer.ByValue, `amount`: RustBuffer.ByValue, `recipientAddress`: RustBuffer.ByValue, `convertBps`: Int, `btcDestinationAddress`: RustBuffer.ByValue, `maxSlippageBps`: Int): Long
    /**
     * The borrow, close and repay prepares take no kind, while supply and withdraw do. All start
     * with network, phrase and marketId and end with the fee rate and subaccount.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_prepare_tundra_borrow(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `marketId`: RustBuffer.ByValue, `collateral`: RustBuffer.ByValue, `borrowAssets`: RustBuffer.ByValue, `feeRateSatPerVb`: Float, `subaccount`: Int): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_prepare_tundra_close(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `marketId`: RustBuffer.ByValue, `feeRateSatPerVb`: Float, `subaccount`: Int): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_prepare_tundra_repay(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `marketId`: RustBuffer.ByValue, `amount`: RustBuffer.ByValue, `feeRateSatPerVb`: Float, `subaccount`: Int): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_prepare_tundra_supply(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `marketId`: RustBuffer.ByValue, `amount`: RustBuffer.ByValue, `feeRateSatPerVb`: Float, `kind`: RustBuffer.ByValue, `subaccount`: Int): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_prepare_tundra_withdraw(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `marketId`: RustBuffer.ByValue, `shares`: RustBuffer.ByValue, `feeRateSatPerVb`: Float, `kind`: RustBuffer.ByValue, `subaccount`: Int): Long
    /**
     * No arguments and a Long handle, like reconnect_tunnel, recent_tunnel_events and
     * tunnel_warmup.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_probe_tunnel(): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_projected_wallet_view(`network`: RustBuffer.ByValue,`addresses`: RustBuffer.ByValue,`utxos`: RustBuffer.ByValue,`watchTxids`: RustBuffer.ByValue,
    ): Long
    /**
     * upgradeable is a Byte boolean between two buffers.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_proxy_pointer_label(`kind`: RustBuffer.ByValue,`upgradeable`: Byte,`implementation`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_psbt_to_unsigned_tx_hex(`psbtHex`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * The three push_ calls share one shape, a single envelopeJson buffer, and differ only in the
     * symbol called.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_push_frtun_pair_sign_request(`envelopeJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_push_in_app_sign_request(`envelopeJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_push_wc_sign_request(`envelopeJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * amountIn is a Double, so raw amounts above 2^53, that is 9007199254740992, can no longer be
     * represented exactly.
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
    /**
     * apnsTokenHex, appId and environment follow network and address; the fcm variant takes a
     * single fcmToken instead.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_register_apns_token_for_unwraps(`network`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`apnsTokenHex`: RustBuffer.ByValue,`appId`: RustBuffer.ByValue,`environment`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_register_fcm_token_for_unwraps(`network`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`fcmToken`: RustBuffer.ByValue,
    ): Long
    /**
     * register_peer_wake_signed replaces peer with keypairB64u and leaves the rest unchanged.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_register_peer_wake(`pushProxyUrl`: RustBuffer.ByValue,`peer`: RustBuffer.ByValue,`provider`: RustBuffer.ByValue,`token`: RustBuffer.ByValue,`fingerprintJson`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_register_peer_wake_signed(`pushProxyUrl`: RustBuffer.ByValue,`keypairB64u`: RustBuffer.ByValue,`provider`: RustBuffer.ByValue,`token`: RustBuffer.ByValue,`fingerprintJson`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_register_with_push_proxy(`pushProxyUrl`: RustBuffer.ByValue,`peer`: RustBuffer.ByValue,`fcmToken`: RustBuffer.ByValue,`fingerprintJson`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_remove_liquidity_broadcast(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`params`: RustBuffer.ByValue,`reviewedUnsignedTxid`: RustBuffer.ByValue,
    ): Long
    /**
     * Takes id and resultJson and returns Unit.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_resolve_sign_request(`id`: RustBuffer.ByValue,`resultJson`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * Returns a Byte boolean computed from pools, fromId and toId.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_route_exists(`pools`: RustBuffer.ByValue,`fromId`: RustBuffer.ByValue,`toId`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): Byte
    fun uniffi_dalbeno_wallet_ffi_fn_func_scan_import_accounts(`phrase`: RustBuffer.ByValue,`network`: RustBuffer.ByValue,
    ): Long
    fun uniffi_dalbeno_wallet_ffi_fn_func_seal_phrase(`phrase`: RustBuffer.ByValue,`password`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * reviewedUnsignedTxid comes after subaccount, with recipientNotExchange last;
     * estimate_alkane_send lacks only the txid.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_send_alkane(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`address`: RustBuffer.ByValue,`recipient`: RustBuffer.ByValue,`target`: RustBuffer.ByValue,`amount`: RustBuffer.ByValue,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`reviewedUnsignedTxid`: RustBuffer.ByValue,`recipientNotExchange`: RustBuffer.ByValue,
    ): Long
    /**
     * Takes estimate_btc_send's arguments plus reviewedUnsignedTxid at the end.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_send_btc(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`segwitAddress`: RustBuffer.ByValue,`recipient`: RustBuffer.ByValue,`amountSats`: Long,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`reviewedUnsignedTxid`: RustBuffer.ByValue,
    ): Long
    /**
     * No segwitAddress; replaceTxids precedes reviewedUnsignedTxid.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_send_btc_overwrite(`network`: RustBuffer.ByValue,`phrase`: RustBuffer.ByValue,`recipient`: RustBuffer.ByValue,`amountSats`: Long,`feeRateSatPerVb`: Float,`kind`: RustBuffer.ByValue,`subaccount`: Int,`replaceTxids`: RustBuffer.ByValue,`reviewedUnsignedTxid`: RustBuffer.ByValue,
    ): Long
    /**
     * The set_ calls return Unit, so the status is their only output.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_set_text_locale(`tag`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_dalbeno_wallet_ffi_fn_func_set_transport_pref(`pref`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_dalbeno_wallet_ffi_fn_func_set_tunnel_network(`network`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * An Int length returned synchronously.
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
     * feeRateSatPerVb is a Double here, after four buffers.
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
     * id is a Long key, while text_of takes a buffer key; both take an args buffer.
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
     * Returns a Byte boolean given an id and an unwraps buffer.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_track_apply_unwraps(`id`: RustBuffer.ByValue,`unwraps`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): Byte
    fun uniffi_dalbeno_wallet_ffi_fn_func_track_history_rows(uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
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
    /**
     * The treasury_claim_ calls share network, phrase, subaccount and treasury up front; adopt
     * then adds txid, txHex and parentHexes.
     */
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
    /**
     * tundra_borrow_check and tundra_health_after_borrow take the same four buffers in the same
     * order, and tundra_draw_range takes the first three.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_tundra_borrow_check(`market`: RustBuffer.ByValue,`position`: RustBuffer.ByValue,`collateral`: RustBuffer.ByValue,`draw`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_dalbeno_wallet_ffi_fn_func_tundra_draw_range(`market`: RustBuffer.ByValue,`position`: RustBuffer.ByValue,`collateral`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * Four Doubles: rate first, then slow, normal and fast.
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
    fun uniffi_dalbeno_wallet_ffi_fn_func_tundra_review_lines(`action`: RustBuffer.ByValue,`prep`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_tundra_screen(`input`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    /**
     * loanDecimals is an Int and loanUsdPerWhole a Double, after two buffers.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_tundra_share_holding_usd(`sharesRaw`: RustBuffer.ByValue, `assetsPerDisplayUnit`: RustBuffer.ByValue, `loanDecimals`: Int, `loanUsdPerWhole`: Double, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_tundra_shares_for_assets(`market`: RustBuffer.ByValue, `myShares`: RustBuffer.ByValue, `assets`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    /**
     * Asynchronous, with markets and addresses as buffers.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_tundra_supply_positions(`network`: RustBuffer.ByValue, `markets`: RustBuffer.ByValue, `addresses`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_tundra_withdraw_ceiling(`market`: RustBuffer.ByValue, `myShares`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_tundra_yield_tabs(uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_tunnel_warmup(): Long

    /**
     * A Long value through the status path, not a handle.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_tx_post_count(uniffi_out_err: UniffiRustCallStatus): Long

    /**
     * The unwrap_ strongbox and drive calls take a blob and a reason buffer, while their wrap_
     * counterparts take the secret alone.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_unwrap_drive_refresh_token(`blob`: RustBuffer.ByValue, `reason`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_unwrap_entropy_strongbox(`blob`: RustBuffer.ByValue, `reason`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    /**
     * Takes estimate_unwrap_frbtc's arguments plus reviewedUnsignedTxid at the end.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_unwrap_frbtc_broadcast(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `address`: RustBuffer.ByValue, `signerAddress`: RustBuffer.ByValue, `btcRecipientAddress`: RustBuffer.ByValue, `amount`: RustBuffer.ByValue, `feeRateSatPerVb`: Float, `kind`: RustBuffer.ByValue, `subaccount`: Int, `reviewedUnsignedTxid`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_unwrap_seed_strongbox(`blob`: RustBuffer.ByValue, `reason`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    /**
     * btcUsd and frbtcUsd are Doubles, and pools and fire are buffers.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_usd_price_table(`btcUsd`: Double, `frbtcUsd`: Double, `pools`: RustBuffer.ByValue, `fire`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_validate_mnemonic(`phrase`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Byte

    /**
     * Returns Unit, so any rejection can only be reported through the status.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_validate_recipient(`network`: RustBuffer.ByValue, `address`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Unit

    fun uniffi_dalbeno_wallet_ffi_fn_func_value_in_prepare(`stableAsset`: RustBuffer.ByValue, `amountText`: RustBuffer.ByValue, `btcAddress`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_value_in_screen(`input`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_value_in_wallet_link(`url`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    /**
     * Takes network and prepared only, with no phrase.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_value_out_broadcast(`network`: RustBuffer.ByValue, `prepared`: RustBuffer.ByValue): Long

    /**
     * psbtHex comes last, after subaccount.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_value_out_cancel_broadcast(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `prepared`: RustBuffer.ByValue, `subaccount`: Int, `psbtHex`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_value_out_cancel_prepare(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `prepared`: RustBuffer.ByValue, `feeRateSatPerVb`: Float, `subaccount`: Int): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_value_out_clear_unresolved(`network`: RustBuffer.ByValue, `prepared`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_value_out_dismiss_conflict(`network`: RustBuffer.ByValue, `prepared`: RustBuffer.ByValue, `spenderTxid`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_value_out_eth_price(`stable`: RustBuffer.ByValue, `slice`: RustBuffer.ByValue, `recipient`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_value_out_eth_probe(`stable`: RustBuffer.ByValue, `recipient`: RustBuffer.ByValue): Long

    /**
     * call is followed by the fee rate, kind, subaccount and frbtcWrapPremiumUnits.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_value_out_prepare(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `call`: RustBuffer.ByValue, `feeRateSatPerVb`: Float, `kind`: RustBuffer.ByValue, `subaccount`: Int, `frbtcWrapPremiumUnits`: Long): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_value_out_price(`network`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_value_out_quote(`network`: RustBuffer.ByValue, `source`: RustBuffer.ByValue, `amountText`: RustBuffer.ByValue, `frbtcWrapPremiumUnits`: Long): Long

    /**
     * Returns a Byte boolean for a prepared buffer.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_value_out_review_expired(`prepared`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Byte

    fun uniffi_dalbeno_wallet_ffi_fn_func_value_out_review_rows(`prepared`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_value_out_screen(`input`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_value_out_send_unresolved(`prepared`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Byte

    fun uniffi_dalbeno_wallet_ffi_fn_func_value_out_unresolved(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `subaccount`: Int): Long

    /**
     * Returns a Long value synchronously; it is not a future handle.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_wallet_cache_first_success_at_ms(`network`: RustBuffer.ByValue, `address`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): Long

    /**
     * wc_accept_pairing_with_code adds pairingCode at the end.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_wc_accept_pairing(`handle`: RustBuffer.ByValue, `fcmToken`: RustBuffer.ByValue, `permissions`: RustBuffer.ByValue, `addresses`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_wc_accept_pairing_with_code(`handle`: RustBuffer.ByValue, `fcmToken`: RustBuffer.ByValue, `permissions`: RustBuffer.ByValue, `addresses`: RustBuffer.ByValue, `pairingCode`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_wc_account_xpubs(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    /**
     * scanSubaccounts is a buffer. The _watch form swaps phrase for hwXpubsJson, as does the
     * psbt_owned_inputs pair.
     */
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

    fun uniffi_dalbeno_wallet_ffi_fn_func_wc_plaintext_to_envelope(`plaintextJson`: RustBuffer.ByValue, `sourceStr`: RustBuffer.ByValue, `receivedAtMs`: Long, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_wc_psbt_owned_inputs(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `psbtHex`: RustBuffer.ByValue, `scanSubaccounts`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_wc_psbt_owned_inputs_watch(`network`: RustBuffer.ByValue, `hwXpubsJson`: RustBuffer.ByValue, `psbtHex`: RustBuffer.ByValue, `scanSubaccounts`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_wc_revoke(`session`: RustBuffer.ByValue): Long

    /**
     * subaccount is an Int between message and protocol.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_wc_sign_message(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `addressKind`: RustBuffer.ByValue, `message`: RustBuffer.ByValue, `subaccount`: Int, `protocol`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_wc_sign_psbt_hex(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `psbtHex`: RustBuffer.ByValue, `subaccount`: Int, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    /**
     * finalize is a Byte boolean after pinned.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_wc_sign_psbt_hex_pinned(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `psbtHex`: RustBuffer.ByValue, `pinned`: RustBuffer.ByValue, `finalize`: Byte, `scanSubaccounts`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_wc_submit_response(`session`: RustBuffer.ByValue, `requestId`: RustBuffer.ByValue, `plaintextJson`: RustBuffer.ByValue): Long

    /**
     * Same layout as estimate_wrap_btc, plus reviewedUnsignedTxid at the end.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_func_wrap_btc_broadcast(`network`: RustBuffer.ByValue, `phrase`: RustBuffer.ByValue, `address`: RustBuffer.ByValue, `signerAddress`: RustBuffer.ByValue, `recipientAddress`: RustBuffer.ByValue, `amountSats`: Long, `feeRateSatPerVb`: Float, `kind`: RustBuffer.ByValue, `subaccount`: Int, `reviewedUnsignedTxid`: RustBuffer.ByValue): Long

    fun uniffi_dalbeno_wallet_ffi_fn_func_wrap_drive_refresh_token(`refreshToken`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_wrap_entropy_strongbox(`phrase`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_func_wrap_seed_strongbox(`phrase`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    /**
     * Method symbols take the object Pointer first. cli_peer, origin and topic return at once,
     * while next_request, send_response and sym_key_b64 return handles.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_method_clipairsession_cli_peer(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    /**
     * Takes nothing but the pointer; its result only arrives through the future.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_method_clipairsession_next_request(`ptr`: Pointer,): Long

    fun uniffi_dalbeno_wallet_ffi_fn_method_clipairsession_origin(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_method_clipairsession_send_response(`ptr`: Pointer,`plaintextJson`: RustBuffer.ByValue,): Long

    fun uniffi_dalbeno_wallet_ffi_fn_method_clipairsession_sym_key_b64(`ptr`: Pointer,): Long

    fun uniffi_dalbeno_wallet_ffi_fn_method_clipairsession_topic(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    /**
     * renderedCeiling and reviewedPsbtHex follow phrase.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_method_dieselexternalflow_approve(`ptr`: Pointer,`phrase`: RustBuffer.ByValue,`renderedCeiling`: RustBuffer.ByValue,`reviewedPsbtHex`: RustBuffer.ByValue,): Long

    /**
     * Returns a Byte boolean synchronously.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_method_dieselexternalflow_cancel(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): Byte

    /**
     * choose_btc is synchronous and returns Unit, while choose_diesel returns a handle.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_method_dieselexternalflow_choose_btc(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): Unit

    fun uniffi_dalbeno_wallet_ffi_fn_method_dieselexternalflow_choose_diesel(`ptr`: Pointer,): Long

    fun uniffi_dalbeno_wallet_ffi_fn_method_dieselexternalflow_expected_txid(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_method_dieselexternalflow_step(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_method_dieselexternalflow_step_text(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_method_dieselexternalflow_view_json(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_method_dieselexternalflow_window_json(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    /**
     * Same phrase and subaccount as fee_session_approve, but in method form with the pointer
     * first.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_method_dieselfeesession_approve(`ptr`: Pointer,`phrase`: RustBuffer.ByValue,`subaccount`: Int,): Long

    fun uniffi_dalbeno_wallet_ffi_fn_method_dieselfeesession_preview_json(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_method_dieselfeesession_step(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    /**
     * Asynchronous, taking only the pointer.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_method_hwblesession_connect(`ptr`: Pointer,): Long

    /**
     * report is delivered synchronously, while next_outbound returns a handle.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_method_hwblesession_deliver_inbound(`ptr`: Pointer,`report`: RustBuffer.ByValue,uniffi_out_err: UniffiRustCallStatus): Unit

    fun uniffi_dalbeno_wallet_ffi_fn_method_hwblesession_next_outbound(`ptr`: Pointer,): Long

    /**
     * Returns Unit, so only the status can report a problem.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_method_hwblesession_shutdown(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): Unit

    /**
     * The order here is addressKind, subaccount, message, whereas wc_sign_message puts message
     * before subaccount.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_method_hwblesession_sign_message(`ptr`: Pointer,`addressKind`: RustBuffer.ByValue,`subaccount`: Int,`message`: RustBuffer.ByValue,): Long

    fun uniffi_dalbeno_wallet_ffi_fn_method_hwblesession_sign_psbt(`ptr`: Pointer,`psbtHex`: RustBuffer.ByValue,): Long

    /**
     * recipients is a buffer after psbtHex.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_method_hwblesession_sign_psbt_to(`ptr`: Pointer,`psbtHex`: RustBuffer.ByValue,`recipients`: RustBuffer.ByValue,): Long

    fun uniffi_dalbeno_wallet_ffi_fn_method_subtunmeshsession_next_request(`ptr`: Pointer,): Long

    fun uniffi_dalbeno_wallet_ffi_fn_method_subtunmeshsession_origin(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_method_subtunmeshsession_self_peer(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_method_subtunmeshsession_send_response(`ptr`: Pointer,`plaintextJson`: RustBuffer.ByValue,): Long

    fun uniffi_dalbeno_wallet_ffi_fn_method_subtunpairsession_cli_peer(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_method_subtunpairsession_next_request(`ptr`: Pointer,): Long

    fun uniffi_dalbeno_wallet_ffi_fn_method_subtunpairsession_origin(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue

    fun uniffi_dalbeno_wallet_ffi_fn_method_subtunpairsession_send_response(`ptr`: Pointer,`plaintextJson`: RustBuffer.ByValue,): Long

    /**
     * Asynchronous, like its clipairsession counterpart.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_method_subtunpairsession_sym_key_b64(`ptr`: Pointer,): Long

    /**
     * Returns the topic buffer synchronously.
     */
    fun uniffi_dalbeno_wallet_ffi_fn_method_subtunpairsession_topic(`ptr`: Pointer,uniffi_out_err: UniffiRustCallStatus): RustBuffer.ByValue
}
