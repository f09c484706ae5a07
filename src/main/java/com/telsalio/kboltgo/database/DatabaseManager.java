/*
 * Reference-counts one SQLiteDatabase taken from the helper passed to initializeInstance, which
 * must run before getInstance. Each openDatabase is paired with a closeDatabase: the first open
 * fetches the writable database, and the close that brings the count back to zero closes it. Every
 * method is synchronized, so the count stays consistent across threads.
 */
package com.telsalio.kboltgo.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Shares one database connection among its users: the first open opens it, the last close closes
 * it.
 */
public class DatabaseManager {
    private static DatabaseManager instance;
    private static SQLiteOpenHelper databaseHelper;
    private SQLiteDatabase database;
    private int openCounter;

    public static synchronized void initializeInstance(SQLiteOpenHelper helper) {
        // Later calls are ignored, so the first helper passed stays in use.
        if (instance == null) {
            instance = new DatabaseManager();
            databaseHelper = helper;
        }
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("DatabaseManager is not initialized, call initializeInstance first");
        }
        return instance;
    }

    public synchronized SQLiteDatabase openDatabase() {
        openCounter++;
        if (openCounter == 1) {
            database = databaseHelper.getWritableDatabase();
        }
        return database;
    }

    public synchronized void closeDatabase() {
        openCounter--;
        if (openCounter == 0) {
            database.close();
        }
    }
}
