/*
 * Stores and reads DownloadEntry rows through an ORMLite helper, keyed by a String id. One shared
 * instance opens the writable database when it is created. Every query and write method is
 * synchronized on that instance, so calls from different threads run one at a time. Each method
 * fetches the DAO and runs a single statement; on SQLException it logs the error and returns null
 * or nothing instead of throwing. The type filters compare the type column with the fixed strings
 * "1", "5", "2" and "6".
 */
package com.gh.ghdownload.db;

import android.content.Context;
import android.util.Log;

import com.gh.ghdownload.entity.DownloadEntry;
import com.gh.ghdownload.entity.DownloadEntry.DownloadStatus;
import com.gh.ghdownload.utils.Trace;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 普通下载暂停和下载操作的数据库操作对象
 */
public class DBController {

	private static DBController mInstance;
	private OrmDBHelper mDBhelper;

	private DBController(Context context) {
		this.mDBhelper = new OrmDBHelper(context);
		// Asks for the writable database once, at construction, before any DAO is used.
		this.mDBhelper.getWritableDatabase();
	}

	/**
	 * Later calls reuse the first instance and ignore the context they pass.
	 */
	public static DBController getInstance(Context ctx) {
		if (mInstance == null) {
			mInstance = new DBController(ctx);
		}
		return mInstance;
	}

	public synchronized void newOrUpdate(DownloadEntry record) {
		try {
			Dao<DownloadEntry, String> dao = mDBhelper
					.getDao(DownloadEntry.class);
			// Inserts the entry when no row has its id; otherwise it overwrites that row.
			dao.createOrUpdate(record);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public synchronized ArrayList<DownloadEntry> queryAll() {
		try {
			Dao<DownloadEntry, String> dao = mDBhelper
					.getDao(DownloadEntry.class);
			QueryBuilder<DownloadEntry, String> queryBuilder = dao
					.queryBuilder();
			PreparedQuery<DownloadEntry> preparedQuery = queryBuilder.prepare();
			// An empty table gives an empty list; null comes back only after a SQLException.
			return (ArrayList<DownloadEntry>) dao.query(preparedQuery);
		} catch (SQLException e) {
			Trace.e(e.getMessage());
			return null;
		}
	}

	public synchronized ArrayList<DownloadEntry> queryByType() {
		try {
			Dao<DownloadEntry, String> dao = mDBhelper
					.getDao(DownloadEntry.class);
			List<DownloadEntry> list = dao.queryForEq("type", "1");
			return (ArrayList<DownloadEntry>) list;
		} catch (SQLException e) {
			Trace.e(e.getMessage());
			return null;
		}
	}

	public synchronized ArrayList<DownloadEntry> queryByMusicType() {
		try {
			Dao<DownloadEntry, String> dao = mDBhelper
					.getDao(DownloadEntry.class);
			List<DownloadEntry> list = dao.queryForEq("type", "5");
			return (ArrayList<DownloadEntry>) list;
		} catch (SQLException e) {
			Trace.e(e.getMessage());
			return null;
		}
	}

	/**
	 * The argument is looked up as the primary key, and no match returns null.
	 */
	public synchronized DownloadEntry queryByUrl(String id) {
		Log.e("DBController", id);
		try {
			Dao<DownloadEntry, String> dao = mDBhelper
					.getDao(DownloadEntry.class);
			return dao.queryForId(id);
		} catch (SQLException e) {
			Trace.e(e.getMessage());
		}
		return null;
	}

	public synchronized String isVideoComplete(DownloadEntry entry) {
		try {
			Dao<DownloadEntry, String> dao = mDBhelper
					.getDao(DownloadEntry.class);
			// A row counts only if its id, type and url all match the given entry.
			List<DownloadEntry> list = dao.queryBuilder().where()
					.eq("id", entry.getId()).and().eq("type", entry.getType())
					.and().eq("url", entry.getUrl()).query();
			if (list.size() > 0) {
				int percent = list.get(0).getPercent();
				String type = list.get(0).getType();
				DownloadStatus status = list.get(0).getStatus();
				// Only the first match is checked: percent 100 with status done returns its type,
				// while percent 99 or any other status falls through to null.
				if (percent == 100 && status == DownloadStatus.done) {
					return type;
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		Log.v(">>> isCompelete", "flase");
		return null;
	}

	public synchronized void deleteByUrl(String id) {
		try {
			Dao<DownloadEntry, String> dao = mDBhelper
					.getDao(DownloadEntry.class);
			// This is the number of rows removed, which is 0 when the id is absent.
			int i = dao.deleteById(id);
			Log.v(">>> i", "" + i);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public synchronized List<DownloadEntry> queryAllByType2() {
		try {
			Dao<DownloadEntry, String> dao = mDBhelper
					.getDao(DownloadEntry.class);
			return dao.queryForEq("type", "2");
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public synchronized ArrayList<DownloadEntry> queryAllByTypeVideo() {
		try {
			Dao<DownloadEntry, String> dao = mDBhelper
					.getDao(DownloadEntry.class);
			List<DownloadEntry> list = dao.queryForEq("type", "6");
			return (ArrayList<DownloadEntry>) list;
		} catch (SQLException e) {
			Trace.e(e.getMessage());
			return null;
		}
	}
}
