/*
 * Serves Favorite and Folder rows through a Cupboard content provider under AUTHORITY, the same
 * authority Favorite.URI is built with. The static block registers both models with the shared
 * cupboard instance, so they are known before any database call. Creation is left to the base
 * class, and an upgrade adds new columns and tables to the existing schema.
 */
package com.norvivel.androidapp_paid.persist;

import android.database.sqlite.SQLiteDatabase;

import com.norvivel.androidapp_paid.models.Favorite;
import com.norvivel.androidapp_paid.models.Folder;

import nl.littlerobots.cupboard.tools.provider.CupboardContentProvider;

import static nl.qbusict.cupboard.CupboardFactory.cupboard;

public class MyProvider extends CupboardContentProvider {
    public static final String AUTHORITY = "com.norvivel.androidapp_paid.provider";

    private static final String DATABASE_NAME = "sts.db";
    /**
     * Raising this value runs onUpgradeDatabase on devices that hold an older sts.db.
     */
    private static final int DATABASE_VERSION = 4;
    static {
        // register the models
        cupboard().register(Favorite.class);
        cupboard().register(Folder.class);

    }

    public MyProvider() {
        super(AUTHORITY, DATABASE_NAME, DATABASE_VERSION);
    }

    @Override
    protected void onCreateDatabase(SQLiteDatabase db) {
        super.onCreateDatabase(db);
    }

    @Override
    protected void onUpgradeDatabase(SQLiteDatabase db, int oldVersion, int newVersion) {
        cupboard().withDatabase(db).upgradeTables();
        // schemas older than version 3 are rebuilt from scratch
        if(oldVersion < 3) {
            // Dropping the tables discards every stored favorite and folder from that older
            // database.
            cupboard().withDatabase(db).dropAllTables();
            cupboard().withDatabase(db).createTables();
        }
    }
}
