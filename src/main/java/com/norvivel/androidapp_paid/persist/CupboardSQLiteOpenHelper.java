package com.norvivel.androidapp_paid.persist;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norvivel.androidapp_paid.models.Favorite;
import com.norvivel.androidapp_paid.models.Folder;

import static nl.qbusict.cupboard.CupboardFactory.cupboard;

public class CupboardSQLiteOpenHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "sts.db";
    /**
     * Uses the same file, sts.db, as MyProvider, which opens it at the same version.
     */
    private static final int DATABASE_VERSION = 4;

    static {
        // register our models
        cupboard().register(Favorite.class);
        // Runs when the class loads, so the models are registered before onCreate or onUpgrade
        // touches tables.
        cupboard().register(Folder.class);

    }

    public CupboardSQLiteOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // this will ensure that all tables are created
        cupboard().withDatabase(db).createTables();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // this will upgrade tables, adding columns and new tables.
        cupboard().withDatabase(db).upgradeTables();
        // schemas older than version 3 are rebuilt from scratch
        if(oldVersion < 3) {
            // Dropping and recreating discards every favorite and folder stored under those
            // schemas. The upgradeTables call above has already run by then.
            cupboard().withDatabase(db).dropAllTables();
            cupboard().withDatabase(db).createTables();
        }

    }
}
