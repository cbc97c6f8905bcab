package app.account.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import common.util.codec.StringDecoder;
import app.account.store.AccountStore;

/**
 * 数据库操作帮助类
 *
 */
public class CacheDbHelper extends SQLiteOpenHelper {

    public Context mContext;

    public CacheDbHelper(Context context) {
        super(context, StringDecoder.decode(""), null, 5);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.beginTransaction();
        CacheDbManager.createIndexes(db);
        SchemaCreator.createTables(db);
        ProviderValueStore.SchemaCreator.createTables(db);
        db.setTransactionSuccessful();
        db.endTransaction();
        CacheDbManager.migrateLegacyDatabase(mContext, db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 3) {
            ProviderValueStore.SchemaCreator.createTables(db);
        }

        if (oldVersion < 4) {
            CacheDbManager.dropTables(db);
            AccountStore.loadAccount(mContext.getApplicationContext(), null);
        }
    }

}
