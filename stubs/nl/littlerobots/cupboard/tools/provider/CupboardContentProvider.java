// Stand-in for nl.littlerobots.cupboard-tools, which no registry here serves: a content provider
// over an SQLite database of Cupboard's registered entities, one path per entity table.
package nl.littlerobots.cupboard.tools.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import static nl.qbusict.cupboard.CupboardFactory.cupboard;

public abstract class CupboardContentProvider extends ContentProvider {
    private final String authority;
    private final String databaseName;
    private final int databaseVersion;
    private SQLiteOpenHelper helper;

    protected CupboardContentProvider(String authority, String databaseName, int databaseVersion) {
        this.authority = authority;
        this.databaseName = databaseName;
        this.databaseVersion = databaseVersion;
    }

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), databaseName, null, databaseVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                onCreateDatabase(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                onUpgradeDatabase(db, oldVersion, newVersion);
            }
        };
        return true;
    }

    protected void onCreateDatabase(SQLiteDatabase db) {
        cupboard().withDatabase(db).createTables();
    }

    protected void onUpgradeDatabase(SQLiteDatabase db, int oldVersion, int newVersion) {
        cupboard().withDatabase(db).upgradeTables();
    }

    /** The table of the registered entity that the URI's path names. */
    private String table(Uri uri) {
        String path = uri.getLastPathSegment();
        for (Class<?> entity : cupboard().getRegisteredEntities()) {
            String table = cupboard().getTable(entity);
            if (table.equals(path)) {
                return table;
            }
        }
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = helper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/vnd." + authority + "." + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insertOrThrow(table(uri), null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
