package io.dalbeno.android.wallet;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.annotation.processing.Generated;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class XChainCacheDao_Impl implements XChainCacheDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<XChainCacheEntry> __insertionAdapterOfXChainCacheEntry;

  private final SharedSQLiteStatement __preparedStmtOfClearForWallet;

  public XChainCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfXChainCacheEntry = new EntityInsertionAdapter<XChainCacheEntry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `xchain_entries` (`exchangeId`,`wallet_address`,`stage`,`from_ticker`,`from_network`,`to_ticker`,`to_network`,`amount_in`,`amount_out`,`deposit_address`,`deposit_memo`,`address_out`,`deposit_tx`,`destination_tx`,`deposit_explorer`,`destination_explorer`,`raw_provider_status`,`estimated_eta`,`expires_at_sec`,`created_at_sec`,`updated_at_sec`,`provider_tag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final XChainCacheEntry entity) {
        statement.bindString(1, entity.getExchangeId());
        statement.bindString(2, entity.getWalletAddress());
        statement.bindString(3, entity.getStage());
        statement.bindString(4, entity.getFromTicker());
        statement.bindString(5, entity.getFromNetwork());
        statement.bindString(6, entity.getToTicker());
        statement.bindString(7, entity.getToNetwork());
        statement.bindString(8, entity.getAmountIn());
        statement.bindString(9, entity.getAmountOut());
        statement.bindString(10, entity.getDepositAddress());
        statement.bindString(11, entity.getDepositMemo());
        statement.bindString(12, entity.getAddressOut());
        statement.bindString(13, entity.getDepositTxHash());
        statement.bindString(14, entity.getDestinationTxHash());
        statement.bindString(15, entity.getDepositExplorer());
        statement.bindString(16, entity.getDestinationExplorer());
        statement.bindString(17, entity.getRawProviderStatus());
        statement.bindString(18, entity.getEstimatedEta());
        statement.bindLong(19, entity.getExpiresAtSec());
        statement.bindLong(20, entity.getCreatedAtSec());
        statement.bindLong(21, entity.getUpdatedAtSec());
        statement.bindString(22, entity.getProviderTag());
      }
    };
    this.__preparedStmtOfClearForWallet = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM xchain_entries WHERE wallet_address = ?";
        return _query;
      }
    };
  }

  @Override
  public Object upsert(final XChainCacheEntry entry, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfXChainCacheEntry.insert(entry);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertAll(final List<XChainCacheEntry> entries,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfXChainCacheEntry.insert(entries);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearForWallet(final String wallet, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearForWallet.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, wallet);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearForWallet.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<XChainCacheEntry>> observe(final String wallet) {
    final String _sql = "SELECT * FROM xchain_entries WHERE wallet_address = ? ORDER BY created_at_sec DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, wallet);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"xchain_entries"}, new Callable<List<XChainCacheEntry>>() {
      @Override
      @NonNull
      public List<XChainCacheEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfExchangeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exchangeId");
          final int _cursorIndexOfWalletAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_address");
          final int _cursorIndexOfStage = CursorUtil.getColumnIndexOrThrow(_cursor, "stage");
          final int _cursorIndexOfFromTicker = CursorUtil.getColumnIndexOrThrow(_cursor, "from_ticker");
          final int _cursorIndexOfFromNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "from_network");
          final int _cursorIndexOfToTicker = CursorUtil.getColumnIndexOrThrow(_cursor, "to_ticker");
          final int _cursorIndexOfToNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "to_network");
          final int _cursorIndexOfAmountIn = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_in");
          final int _cursorIndexOfAmountOut = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_out");
          final int _cursorIndexOfDepositAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deposit_address");
          final int _cursorIndexOfDepositMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "deposit_memo");
          final int _cursorIndexOfAddressOut = CursorUtil.getColumnIndexOrThrow(_cursor, "address_out");
          final int _cursorIndexOfDepositTxHash = CursorUtil.getColumnIndexOrThrow(_cursor, "deposit_tx");
          final int _cursorIndexOfDestinationTxHash = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_tx");
          final int _cursorIndexOfDepositExplorer = CursorUtil.getColumnIndexOrThrow(_cursor, "deposit_explorer");
          final int _cursorIndexOfDestinationExplorer = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_explorer");
          final int _cursorIndexOfRawProviderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_provider_status");
          final int _cursorIndexOfEstimatedEta = CursorUtil.getColumnIndexOrThrow(_cursor, "estimated_eta");
          final int _cursorIndexOfExpiresAtSec = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_at_sec");
          final int _cursorIndexOfCreatedAtSec = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_sec");
          final int _cursorIndexOfUpdatedAtSec = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at_sec");
          final int _cursorIndexOfProviderTag = CursorUtil.getColumnIndexOrThrow(_cursor, "provider_tag");
          final List<XChainCacheEntry> _result = new ArrayList<XChainCacheEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final XChainCacheEntry _item;
            final String _tmpExchangeId;
            _tmpExchangeId = _cursor.getString(_cursorIndexOfExchangeId);
            final String _tmpWalletAddress;
            _tmpWalletAddress = _cursor.getString(_cursorIndexOfWalletAddress);
            final String _tmpStage;
            _tmpStage = _cursor.getString(_cursorIndexOfStage);
            final String _tmpFromTicker;
            _tmpFromTicker = _cursor.getString(_cursorIndexOfFromTicker);
            final String _tmpFromNetwork;
            _tmpFromNetwork = _cursor.getString(_cursorIndexOfFromNetwork);
            final String _tmpToTicker;
            _tmpToTicker = _cursor.getString(_cursorIndexOfToTicker);
            final String _tmpToNetwork;
            _tmpToNetwork = _cursor.getString(_cursorIndexOfToNetwork);
            final String _tmpAmountIn;
            _tmpAmountIn = _cursor.getString(_cursorIndexOfAmountIn);
            final String _tmpAmountOut;
            _tmpAmountOut = _cursor.getString(_cursorIndexOfAmountOut);
            final String _tmpDepositAddress;
            _tmpDepositAddress = _cursor.getString(_cursorIndexOfDepositAddress);
            final String _tmpDepositMemo;
            _tmpDepositMemo = _cursor.getString(_cursorIndexOfDepositMemo);
            final String _tmpAddressOut;
            _tmpAddressOut = _cursor.getString(_cursorIndexOfAddressOut);
            final String _tmpDepositTxHash;
            _tmpDepositTxHash = _cursor.getString(_cursorIndexOfDepositTxHash);
            final String _tmpDestinationTxHash;
            _tmpDestinationTxHash = _cursor.getString(_cursorIndexOfDestinationTxHash);
            final String _tmpDepositExplorer;
            _tmpDepositExplorer = _cursor.getString(_cursorIndexOfDepositExplorer);
            final String _tmpDestinationExplorer;
            _tmpDestinationExplorer = _cursor.getString(_cursorIndexOfDestinationExplorer);
            final String _tmpRawProviderStatus;
            _tmpRawProviderStatus = _cursor.getString(_cursorIndexOfRawProviderStatus);
            final String _tmpEstimatedEta;
            _tmpEstimatedEta = _cursor.getString(_cursorIndexOfEstimatedEta);
            final long _tmpExpiresAtSec;
            _tmpExpiresAtSec = _cursor.getLong(_cursorIndexOfExpiresAtSec);
            final long _tmpCreatedAtSec;
            _tmpCreatedAtSec = _cursor.getLong(_cursorIndexOfCreatedAtSec);
            final long _tmpUpdatedAtSec;
            _tmpUpdatedAtSec = _cursor.getLong(_cursorIndexOfUpdatedAtSec);
            final String _tmpProviderTag;
            _tmpProviderTag = _cursor.getString(_cursorIndexOfProviderTag);
            _item = new XChainCacheEntry(_tmpExchangeId,_tmpWalletAddress,_tmpStage,_tmpFromTicker,_tmpFromNetwork,_tmpToTicker,_tmpToNetwork,_tmpAmountIn,_tmpAmountOut,_tmpDepositAddress,_tmpDepositMemo,_tmpAddressOut,_tmpDepositTxHash,_tmpDestinationTxHash,_tmpDepositExplorer,_tmpDestinationExplorer,_tmpRawProviderStatus,_tmpEstimatedEta,_tmpExpiresAtSec,_tmpCreatedAtSec,_tmpUpdatedAtSec,_tmpProviderTag);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<XChainCacheEntry> observeOne(final String id) {
    final String _sql = "SELECT * FROM xchain_entries WHERE exchangeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"xchain_entries"}, new Callable<XChainCacheEntry>() {
      @Override
      @Nullable
      public XChainCacheEntry call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfExchangeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exchangeId");
          final int _cursorIndexOfWalletAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_address");
          final int _cursorIndexOfStage = CursorUtil.getColumnIndexOrThrow(_cursor, "stage");
          final int _cursorIndexOfFromTicker = CursorUtil.getColumnIndexOrThrow(_cursor, "from_ticker");
          final int _cursorIndexOfFromNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "from_network");
          final int _cursorIndexOfToTicker = CursorUtil.getColumnIndexOrThrow(_cursor, "to_ticker");
          final int _cursorIndexOfToNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "to_network");
          final int _cursorIndexOfAmountIn = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_in");
          final int _cursorIndexOfAmountOut = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_out");
          final int _cursorIndexOfDepositAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deposit_address");
          final int _cursorIndexOfDepositMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "deposit_memo");
          final int _cursorIndexOfAddressOut = CursorUtil.getColumnIndexOrThrow(_cursor, "address_out");
          final int _cursorIndexOfDepositTxHash = CursorUtil.getColumnIndexOrThrow(_cursor, "deposit_tx");
          final int _cursorIndexOfDestinationTxHash = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_tx");
          final int _cursorIndexOfDepositExplorer = CursorUtil.getColumnIndexOrThrow(_cursor, "deposit_explorer");
          final int _cursorIndexOfDestinationExplorer = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_explorer");
          final int _cursorIndexOfRawProviderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_provider_status");
          final int _cursorIndexOfEstimatedEta = CursorUtil.getColumnIndexOrThrow(_cursor, "estimated_eta");
          final int _cursorIndexOfExpiresAtSec = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_at_sec");
          final int _cursorIndexOfCreatedAtSec = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_sec");
          final int _cursorIndexOfUpdatedAtSec = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at_sec");
          final int _cursorIndexOfProviderTag = CursorUtil.getColumnIndexOrThrow(_cursor, "provider_tag");
          final XChainCacheEntry _result;
          if (_cursor.moveToFirst()) {
            final String _tmpExchangeId;
            _tmpExchangeId = _cursor.getString(_cursorIndexOfExchangeId);
            final String _tmpWalletAddress;
            _tmpWalletAddress = _cursor.getString(_cursorIndexOfWalletAddress);
            final String _tmpStage;
            _tmpStage = _cursor.getString(_cursorIndexOfStage);
            final String _tmpFromTicker;
            _tmpFromTicker = _cursor.getString(_cursorIndexOfFromTicker);
            final String _tmpFromNetwork;
            _tmpFromNetwork = _cursor.getString(_cursorIndexOfFromNetwork);
            final String _tmpToTicker;
            _tmpToTicker = _cursor.getString(_cursorIndexOfToTicker);
            final String _tmpToNetwork;
            _tmpToNetwork = _cursor.getString(_cursorIndexOfToNetwork);
            final String _tmpAmountIn;
            _tmpAmountIn = _cursor.getString(_cursorIndexOfAmountIn);
            final String _tmpAmountOut;
            _tmpAmountOut = _cursor.getString(_cursorIndexOfAmountOut);
            final String _tmpDepositAddress;
            _tmpDepositAddress = _cursor.getString(_cursorIndexOfDepositAddress);
            final String _tmpDepositMemo;
            _tmpDepositMemo = _cursor.getString(_cursorIndexOfDepositMemo);
            final String _tmpAddressOut;
            _tmpAddressOut = _cursor.getString(_cursorIndexOfAddressOut);
            final String _tmpDepositTxHash;
            _tmpDepositTxHash = _cursor.getString(_cursorIndexOfDepositTxHash);
            final String _tmpDestinationTxHash;
            _tmpDestinationTxHash = _cursor.getString(_cursorIndexOfDestinationTxHash);
            final String _tmpDepositExplorer;
            _tmpDepositExplorer = _cursor.getString(_cursorIndexOfDepositExplorer);
            final String _tmpDestinationExplorer;
            _tmpDestinationExplorer = _cursor.getString(_cursorIndexOfDestinationExplorer);
            final String _tmpRawProviderStatus;
            _tmpRawProviderStatus = _cursor.getString(_cursorIndexOfRawProviderStatus);
            final String _tmpEstimatedEta;
            _tmpEstimatedEta = _cursor.getString(_cursorIndexOfEstimatedEta);
            final long _tmpExpiresAtSec;
            _tmpExpiresAtSec = _cursor.getLong(_cursorIndexOfExpiresAtSec);
            final long _tmpCreatedAtSec;
            _tmpCreatedAtSec = _cursor.getLong(_cursorIndexOfCreatedAtSec);
            final long _tmpUpdatedAtSec;
            _tmpUpdatedAtSec = _cursor.getLong(_cursorIndexOfUpdatedAtSec);
            final String _tmpProviderTag;
            _tmpProviderTag = _cursor.getString(_cursorIndexOfProviderTag);
            _result = new XChainCacheEntry(_tmpExchangeId,_tmpWalletAddress,_tmpStage,_tmpFromTicker,_tmpFromNetwork,_tmpToTicker,_tmpToNetwork,_tmpAmountIn,_tmpAmountOut,_tmpDepositAddress,_tmpDepositMemo,_tmpAddressOut,_tmpDepositTxHash,_tmpDestinationTxHash,_tmpDepositExplorer,_tmpDestinationExplorer,_tmpRawProviderStatus,_tmpEstimatedEta,_tmpExpiresAtSec,_tmpCreatedAtSec,_tmpUpdatedAtSec,_tmpProviderTag);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object loadOne(final String id, final Continuation<? super XChainCacheEntry> $completion) {
    final String _sql = "SELECT * FROM xchain_entries WHERE exchangeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<XChainCacheEntry>() {
      @Override
      @Nullable
      public XChainCacheEntry call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfExchangeId = CursorUtil.getColumnIndexOrThrow(_cursor, "exchangeId");
          final int _cursorIndexOfWalletAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_address");
          final int _cursorIndexOfStage = CursorUtil.getColumnIndexOrThrow(_cursor, "stage");
          final int _cursorIndexOfFromTicker = CursorUtil.getColumnIndexOrThrow(_cursor, "from_ticker");
          final int _cursorIndexOfFromNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "from_network");
          final int _cursorIndexOfToTicker = CursorUtil.getColumnIndexOrThrow(_cursor, "to_ticker");
          final int _cursorIndexOfToNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "to_network");
          final int _cursorIndexOfAmountIn = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_in");
          final int _cursorIndexOfAmountOut = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_out");
          final int _cursorIndexOfDepositAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deposit_address");
          final int _cursorIndexOfDepositMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "deposit_memo");
          final int _cursorIndexOfAddressOut = CursorUtil.getColumnIndexOrThrow(_cursor, "address_out");
          final int _cursorIndexOfDepositTxHash = CursorUtil.getColumnIndexOrThrow(_cursor, "deposit_tx");
          final int _cursorIndexOfDestinationTxHash = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_tx");
          final int _cursorIndexOfDepositExplorer = CursorUtil.getColumnIndexOrThrow(_cursor, "deposit_explorer");
          final int _cursorIndexOfDestinationExplorer = CursorUtil.getColumnIndexOrThrow(_cursor, "destination_explorer");
          final int _cursorIndexOfRawProviderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_provider_status");
          final int _cursorIndexOfEstimatedEta = CursorUtil.getColumnIndexOrThrow(_cursor, "estimated_eta");
          final int _cursorIndexOfExpiresAtSec = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_at_sec");
          final int _cursorIndexOfCreatedAtSec = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at_sec");
          final int _cursorIndexOfUpdatedAtSec = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at_sec");
          final int _cursorIndexOfProviderTag = CursorUtil.getColumnIndexOrThrow(_cursor, "provider_tag");
          final XChainCacheEntry _result;
          if (_cursor.moveToFirst()) {
            final String _tmpExchangeId;
            _tmpExchangeId = _cursor.getString(_cursorIndexOfExchangeId);
            final String _tmpWalletAddress;
            _tmpWalletAddress = _cursor.getString(_cursorIndexOfWalletAddress);
            final String _tmpStage;
            _tmpStage = _cursor.getString(_cursorIndexOfStage);
            final String _tmpFromTicker;
            _tmpFromTicker = _cursor.getString(_cursorIndexOfFromTicker);
            final String _tmpFromNetwork;
            _tmpFromNetwork = _cursor.getString(_cursorIndexOfFromNetwork);
            final String _tmpToTicker;
            _tmpToTicker = _cursor.getString(_cursorIndexOfToTicker);
            final String _tmpToNetwork;
            _tmpToNetwork = _cursor.getString(_cursorIndexOfToNetwork);
            final String _tmpAmountIn;
            _tmpAmountIn = _cursor.getString(_cursorIndexOfAmountIn);
            final String _tmpAmountOut;
            _tmpAmountOut = _cursor.getString(_cursorIndexOfAmountOut);
            final String _tmpDepositAddress;
            _tmpDepositAddress = _cursor.getString(_cursorIndexOfDepositAddress);
            final String _tmpDepositMemo;
            _tmpDepositMemo = _cursor.getString(_cursorIndexOfDepositMemo);
            final String _tmpAddressOut;
            _tmpAddressOut = _cursor.getString(_cursorIndexOfAddressOut);
            final String _tmpDepositTxHash;
            _tmpDepositTxHash = _cursor.getString(_cursorIndexOfDepositTxHash);
            final String _tmpDestinationTxHash;
            _tmpDestinationTxHash = _cursor.getString(_cursorIndexOfDestinationTxHash);
            final String _tmpDepositExplorer;
            _tmpDepositExplorer = _cursor.getString(_cursorIndexOfDepositExplorer);
            final String _tmpDestinationExplorer;
            _tmpDestinationExplorer = _cursor.getString(_cursorIndexOfDestinationExplorer);
            final String _tmpRawProviderStatus;
            _tmpRawProviderStatus = _cursor.getString(_cursorIndexOfRawProviderStatus);
            final String _tmpEstimatedEta;
            _tmpEstimatedEta = _cursor.getString(_cursorIndexOfEstimatedEta);
            final long _tmpExpiresAtSec;
            _tmpExpiresAtSec = _cursor.getLong(_cursorIndexOfExpiresAtSec);
            final long _tmpCreatedAtSec;
            _tmpCreatedAtSec = _cursor.getLong(_cursorIndexOfCreatedAtSec);
            final long _tmpUpdatedAtSec;
            _tmpUpdatedAtSec = _cursor.getLong(_cursorIndexOfUpdatedAtSec);
            final String _tmpProviderTag;
            _tmpProviderTag = _cursor.getString(_cursorIndexOfProviderTag);
            _result = new XChainCacheEntry(_tmpExchangeId,_tmpWalletAddress,_tmpStage,_tmpFromTicker,_tmpFromNetwork,_tmpToTicker,_tmpToNetwork,_tmpAmountIn,_tmpAmountOut,_tmpDepositAddress,_tmpDepositMemo,_tmpAddressOut,_tmpDepositTxHash,_tmpDestinationTxHash,_tmpDepositExplorer,_tmpDestinationExplorer,_tmpRawProviderStatus,_tmpEstimatedEta,_tmpExpiresAtSec,_tmpCreatedAtSec,_tmpUpdatedAtSec,_tmpProviderTag);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
