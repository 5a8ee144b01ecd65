/*
 * Sends a vault deposit or withdrawal that has already been quoted, through the FFI executeAlkane
 * call. It reuses the phrase, amount, fee rate and unsigned txid held in the Quoted stage, and
 * returns the string that call produces.
 */
package io.dalbeno.android.wallet

import io.dalbeno.android.R

internal suspend fun executeVaultDeposit(
  addresses: uniffi.dalbeno_wallet_ffi.Addresses?,
  ctx: android.content.Context,
  stage: io.dalbeno.android.wallet.DepositStage.Quoted,
  network: uniffi.dalbeno_wallet_ffi.FfiNetwork,
  vaultId: uniffi.dalbeno_wallet_ffi.AlkaneId,
  inputToken: uniffi.dalbeno_wallet_ffi.AlkaneId,
  ffiKind: uniffi.dalbeno_wallet_ffi.FfiAddressKind,
  ffiSubaccount: kotlin.UInt
  ): kotlin.String {
      // With no loaded addresses it fails early with a localized message and does not call into
      // the FFI.
      if (addresses == null) {
        throw kotlin.IllegalStateException(ctx.getString(R.string.vault_no_wallet_loaded))
      }
      // Mode code and argument passed to the vault call
      val (modeCode: kotlin.String, modeArg: kotlin.String) =
        when (stage.mode) {
        io.dalbeno.android.wallet.VaultMode.DEPOSIT -> Pair(first="1", second=stage.rawAmount)
        io.dalbeno.android.wallet.VaultMode.WITHDRAW -> Pair(first="2", second="")
      }
      // The mode comes from the quoted stage, so the call runs with the mode that was quoted.
      return uniffi.dalbeno_wallet_ffi.executeAlkane(
        network,
        stage.phrase,
        stage.quote.unsignedTxid,
        vaultId,
        modeCode,
        modeArg,
        inputToken,
        stage.rawAmount,
        stage.feeRate,
        ffiKind,
        ffiSubaccount
      )
    }
