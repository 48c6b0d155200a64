/*
 * Opens the download database through OrmLite and keeps its one table in step with the schema
 * version. The open helper calls onCreate for a new file, making the DownloadEntry table if it is
 * absent, and onUpgrade when DB_VERSION rises. Failures of either step are logged, not thrown.
 */
package com.gh.ghdownload.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.gh.ghdownload.entity.DownloadEntry;
import com.gh.ghdownload.utils.Trace;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The download database: one table of DownloadEntry rows. Only DBController opens it.
 */
public class OrmDBHelper extends OrmLiteSqliteOpenHelper {

    private static final String DB_NAME = "ghdownload.db";
    /**
     * Raising this runs onUpgrade on existing installs, which deletes every stored download
     * record.
     */
    private static final int DB_VERSION = 1;

    public OrmDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, DownloadEntry.class);
        } catch (SQLException e) {
            Trace.e("create download table: " + e.getMessage());
        }
    }

    /**
     * The table holds only download records, so an older one is dropped and made anew.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion,
                          int newVersion) {
        try {
            // The true argument ignores errors, so a missing table does not stop the rebuild.
            TableUtils.dropTable(connectionSource, DownloadEntry.class, true);
        } catch (SQLException e) {
            Trace.e("drop download table: " + e.getMessage());
        }
        // Rebuilding through onCreate makes upgrades produce the same table as a fresh install.
        onCreate(database, connectionSource);
    }
}
