/*
 * Turns engine-emitted text records, each a catalog key plus positional arguments, into localized
 * Android strings. A read-only map from key to string resource id drives every lookup. resId
 * queries that map, and resolve formats the result through Context.getString. resolveOrNull, both
 * lendingText functions and feeTierText all hand their work to resolve. The map is the only shared
 * state and is never written after creation, so calls can come in any order. A key missing from
 * the map is shown as raw text rather than raising an error. To localize a new engine key, it
 * needs both a string resource and an entry in the map.
 */
package io.dalbeno.android.wallet.lending

import android.content.Context
import io.dalbeno.android.R
import uniffi.dalbeno_wallet_ffi.TundraTextFfi

/**
 * Localizes the catalog keys the engine emits instead of strings.
 *
 * A key is resolved through its registered resource with its positional `%d` / `%s` arguments; an
 * unregistered key falls back to the key itself.
 */
object LendingText {

    /** KEY -> R.string id for every catalog key the lending engine emits. */
    val KEYS: Map<String, Int> = mapOf(
        "common_collapsed" to R.string.common_collapsed,
        "common_coming_soon" to R.string.common_coming_soon,
        "common_expanded" to R.string.common_expanded,
        "common_max" to R.string.common_max,
        "fee_picker_custom" to R.string.fee_picker_custom,
        "fee_picker_fast" to R.string.fee_picker_fast,
        "fee_picker_normal" to R.string.fee_picker_normal,
        "fee_picker_slow" to R.string.fee_picker_slow,
        "fire_stake_available" to R.string.fire_stake_available,
        "lending_action_borrow" to R.string.lending_action_borrow,
        "lending_action_close" to R.string.lending_action_close,
        "lending_action_release" to R.string.lending_action_release,
        "lending_action_repay" to R.string.lending_action_repay,
        "lending_action_supply" to R.string.lending_action_supply,
        "lending_action_withdraw" to R.string.lending_action_withdraw,
        "lending_available_fmt" to R.string.lending_available_fmt,
        "lending_borrow_apy" to R.string.lending_borrow_apy,
        "lending_borrow_floor_above_liquidity_fmt" to R.string.lending_borrow_floor_above_liquidity_fmt,
        "lending_borrow_no_price" to R.string.lending_borrow_no_price,
        "lending_burns_shares_fmt" to R.string.lending_burns_shares_fmt,
        "lending_card_as_collateral" to R.string.lending_card_as_collateral,
        "lending_fee_rate_cd" to R.string.lending_fee_rate_cd,
        "lending_switch_to_borrow_cd" to R.string.lending_switch_to_borrow_cd,
        "lending_switch_to_single_cd" to R.string.lending_switch_to_single_cd,
        "lending_tab_lending" to R.string.lending_tab_lending,
        "wallet_tab_vaults" to R.string.wallet_tab_vaults,
        "lending_card_you_borrow" to R.string.lending_card_you_borrow,
        "lending_card_you_withdraw" to R.string.lending_card_you_withdraw,
        "lending_chip_repay_all" to R.string.lending_chip_repay_all,
        "lending_err_above_available_fmt" to R.string.lending_err_above_available_fmt,
        "lending_err_above_capacity_fmt" to R.string.lending_err_above_capacity_fmt,
        "lending_err_above_liquidity_fmt" to R.string.lending_err_above_liquidity_fmt,
        "lending_err_above_supply_fmt" to R.string.lending_err_above_supply_fmt,
        "lending_err_balance_unread" to R.string.lending_err_balance_unread,
        "lending_err_below_min_borrow_fmt" to R.string.lending_err_below_min_borrow_fmt,
        "lending_err_empty" to R.string.lending_err_empty,
        "lending_err_insufficient_fmt" to R.string.lending_err_insufficient_fmt,
        "lending_err_no_btc_taproot" to R.string.lending_err_no_btc_taproot,
        "lending_err_no_collateral_fmt" to R.string.lending_err_no_collateral_fmt,
        "lending_err_no_debt" to R.string.lending_err_no_debt,
        "lending_err_no_supply" to R.string.lending_err_no_supply,
        "lending_err_ratio_fmt" to R.string.lending_err_ratio_fmt,
        "lending_err_stands_on_its_own_fmt" to R.string.lending_err_stands_on_its_own_fmt,
        "lending_err_too_small" to R.string.lending_err_too_small,
        "lending_fee_diesel_estimate_fmt" to R.string.lending_fee_diesel_estimate_fmt,
        "lending_fee_diesel_needs_taproot" to R.string.lending_fee_diesel_needs_taproot,
        "lending_health_after" to R.string.lending_health_after,
        "lending_health_danger" to R.string.lending_health_danger,
        "lending_health_no_debt" to R.string.lending_health_no_debt,
        "lending_health_safe" to R.string.lending_health_safe,
        "lending_health_unavailable" to R.string.lending_health_unavailable,
        "lending_health_warning" to R.string.lending_health_warning,
        "lending_kind_gate" to R.string.lending_kind_gate,
        "lending_lead_balance_fmt" to R.string.lending_lead_balance_fmt,
        "lending_lead_debt_fmt" to R.string.lending_lead_debt_fmt,
        "lending_lead_limit_fmt" to R.string.lending_lead_limit_fmt,
        "lending_liquidity" to R.string.lending_liquidity,
        "lending_lltv" to R.string.lending_lltv,
        "lending_loading" to R.string.lending_loading,
        "lending_mainnet_only" to R.string.lending_mainnet_only,
        "lending_min_borrow" to R.string.lending_min_borrow,
        "lending_my_positions" to R.string.lending_my_positions,
        "lending_position_collateral" to R.string.lending_position_collateral,
        "lending_position_debt" to R.string.lending_position_debt,
        "lending_position_unread" to R.string.lending_position_unread,
        "lending_positions_read_failed_fmt" to R.string.lending_positions_read_failed_fmt,
        "lending_quote_fee" to R.string.lending_quote_fee,
        "lending_quote_refunded" to R.string.lending_quote_refunded,
        "lending_quote_you_post" to R.string.lending_quote_you_post,
        "lending_quote_you_receive" to R.string.lending_quote_you_receive,
        "lending_quote_you_release" to R.string.lending_quote_you_release,
        "lending_quote_you_repay" to R.string.lending_quote_you_repay,
        "lending_quote_you_return" to R.string.lending_quote_you_return,
        "lending_quote_you_supply" to R.string.lending_quote_you_supply,
        "lending_row_market_fmt" to R.string.lending_row_market_fmt,
        "lending_row_plain_fmt" to R.string.lending_row_plain_fmt,
        "lending_row_supplied_fmt" to R.string.lending_row_supplied_fmt,
        "lending_sign_borrow" to R.string.lending_sign_borrow,
        "lending_sign_close" to R.string.lending_sign_close,
        "lending_sign_repay" to R.string.lending_sign_repay,
        "lending_sign_supply" to R.string.lending_sign_supply,
        "lending_sign_withdraw" to R.string.lending_sign_withdraw,
        "lending_stats" to R.string.lending_stats,
        "lending_supplied" to R.string.lending_supplied,
        "lending_supply_apy" to R.string.lending_supply_apy,
        "lending_taproot_note" to R.string.lending_taproot_note,
        "lending_unavailable_fmt" to R.string.lending_unavailable_fmt,
        "lending_utilization" to R.string.lending_utilization,
        "lending_your_position" to R.string.lending_your_position,
    )

    /** The platform resource id for a catalog key, or null for an unregistered one. */
    fun resId(key: String): Int? = KEYS[key]

    /**
     * Resolve a [TundraTextFfi] to a localized string, substituting its positional args.
     *
     * An unregistered key falls back to the key itself.
     */
    fun resolve(ctx: Context, t: TundraTextFfi): String {
        // The Elvis return runs before the arguments are looked at, so an unregistered key comes
        // back verbatim and its args are dropped. For example, a key "lending_new_label" that has
        // no map entry would appear on screen as the literal text lending_new_label. No resource
        // lookup happens and no exception is thrown in that case.
        val res = resId(t.key) ?: return t.key
        // The two branches differ in whether the resource text goes through the formatter. The
        // one-argument getString returns the text as stored, so a percent sign in a plain,
        // argument-free string stays untouched. The vararg form formats the text with the
        // arguments in list order, using the current locale. For example, a resource "%1$s left"
        // with args ["5"] yields "5 left". If an argument list is shorter than the placeholders
        // need, the formatter is reached and can fail.
        return if (t.args.isEmpty()) ctx.getString(res) else ctx.getString(res, *t.args.toTypedArray())
    }

    /** Resolve a nullable [TundraTextFfi]; null stays null. */
    fun resolveOrNull(ctx: Context, t: TundraTextFfi?): String? = t?.let { resolve(ctx, it) }
}

/** Resolves an engine text through [LendingText]. */
fun lendingText(ctx: Context, t: TundraTextFfi): String = LendingText.resolve(ctx, t)

/**
 * On the JVM, this extension compiles to a static method that takes Context as its first
 * parameter. That gives it the same signature (Context, TundraTextFfi) as the plain lendingText
 * above, which would be a platform declaration clash. The JvmName annotation renames only the
 * bytecode method to lendingTextOf. Kotlin callers still write ctx.lendingText(t), and Java
 * callers must use the new name. Both forms resolve exactly as LendingText.resolve does.
 */
@JvmName("lendingTextOf")
fun Context.lendingText(t: TundraTextFfi): String = LendingText.resolve(this, t)

/** The fee-tier catalog key from `tundraFeeTierLabel`, localized. */
fun feeTierText(ctx: Context, key: String): String = LendingText.resolve(ctx, TundraTextFfi(key, emptyList()))
