/*
 * Opens the theme SQLite database through SQLiteOpenHelper and runs raw SQL strings on its
 * writable connection. Because onCreate and onUpgrade are empty, the schema exists only once a
 * caller has sent its own CREATE statement through execSql.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database that holds the Themes table. ThemeFragment creates the table with its own SQL.
 */
public class ThemeDatabase extends SQLiteOpenHelper {

    public ThemeDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void execSql(String sql) {
        // getWritableDatabase opens or creates the database on first use and calls onCreate when
        // it creates it; that method is empty, so nothing is set up here.
        getWritableDatabase().execSQL(sql);
    }

    /**
     * Only delegates to execSql, so the caller builds the whole INSERT statement, values included.
     */
    public void insertTheme(String sql) {
        execSql(sql);
    }
}
