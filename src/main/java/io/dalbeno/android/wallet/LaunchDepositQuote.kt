/*
 * When invoked, it fetches a fee quote for a vault deposit or withdrawal and moves the shared
 * deposit stage through Quoting to Quoted or Failed. It does nothing unless quoting is allowed,
 * addresses and a fee rate are present and no send is held in flight. The wallet phrase is read
 * synchronously before anything is launched. The coroutine on the supplied scope calls the FFI
 * estimator and stores the quote with the phrase, amount, fee and mode, the values
 * executeVaultDeposit later reads from DepositStage.Quoted.
 */
package io.dalbeno.android.wallet

import io.dalbeno.android.R

import kotlinx.coroutines.launch

internal class LaunchDepositQuote(
    private val canQuote: Boolean,
    private val addresses: uniffi.dalbeno_wallet_ffi.Addresses?,
    private val fee: kotlin.Float?,
    private val hold: io.dalbeno.android.wallet.SendsInFlight.Status.MaybeSent?,
    private val getPhrase: () -> kotlin.String?,
    private val ctx: android.content.Context,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val stageState: androidx.compose.runtime.MutableState<io.dalbeno.android.wallet.DepositStage>,
    private val raw: kotlin.String?,
    private val network: uniffi.dalbeno_wallet_ffi.FfiNetwork,
    private val vaultId: uniffi.dalbeno_wallet_ffi.AlkaneId,
    private val inputToken: uniffi.dalbeno_wallet_ffi.AlkaneId,
    private val ffiKind: uniffi.dalbeno_wallet_ffi.FfiAddressKind,
    private val ffiSubaccount: kotlin.UInt,
    private val modeState: androidx.compose.runtime.MutableState<io.dalbeno.android.wallet.VaultMode>
    ) : kotlin.Function0<kotlin.Unit> {
        override fun invoke() {
        if (canQuote && addresses != null && fee != null && hold == null) {
          val phrase: kotlin.String? = getPhrase()
          // A locked wallet yields a Failed stage whose fallback is Form, so the user can return
          // to the form, and no coroutine is started.
          if (phrase == null) {
            stageState.value = io.dalbeno.android.wallet.DepositStage.Failed(
              ctx.getString(R.string.vault_wallet_not_unlocked),
              io.dalbeno.android.wallet.DepositStage.Form
            )
            return
          }
          // Quoting is set before the launch, so the UI shows progress at once while the estimate
          // runs asynchronously.
          stageState.value = io.dalbeno.android.wallet.DepositStage.Quoting
          scope.launch {
            try {
              val rawAmount: kotlin.String = raw!!
              // Mode code and argument passed to the vault call
              val (modeCode: kotlin.String, modeArg: kotlin.String) =
                when (modeState.value) {
                io.dalbeno.android.wallet.VaultMode.DEPOSIT -> Pair(first="1", second=rawAmount)
                io.dalbeno.android.wallet.VaultMode.WITHDRAW -> Pair(first="2", second="")
              }
              // The quote is estimated against the taproot address with the same mode code,
              // argument, amount and fee that are stored in Quoted below.
              val q: uniffi.dalbeno_wallet_ffi.AlkaneExecuteQuote =
                uniffi.dalbeno_wallet_ffi.estimateAlkaneExecute(
                  network,
                  phrase,
                  addresses.taproot,
                  vaultId,
                  modeCode,
                  modeArg,
                  inputToken,
                  rawAmount,
                  fee,
                  ffiKind,
                  ffiSubaccount
                )
              stageState.value = io.dalbeno.android.wallet.DepositStage.Quoted(
                q,
                phrase,
                rawAmount,
                fee,
                modeState.value
              )
            } catch (e: kotlin.Throwable) {
              // Any throwable, including an FFI error, becomes a localized Failed stage that falls
              // back to Form.
              stageState.value = io.dalbeno.android.wallet.DepositStage.Failed(
                io.dalbeno.android.wallet.localizedMessage(ctx, e),
                io.dalbeno.android.wallet.DepositStage.Form
              )
            }
          }
        }
      }
    }
