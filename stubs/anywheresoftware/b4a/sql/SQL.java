// Stand-in for the app runtime's SQL (outside code that can't be had here), handing on to
// android.database.sqlite; cursor columns are looked up by their exact name.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL {
	private SQLiteDatabase db;

	public void Initialize(String dir, String fileName, boolean createIfNecessary) {
		db = SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).getPath(), null,
				createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE);
	}

	public boolean IsInitialized() {
		return db != null && db.isOpen();
	}

	public Cursor ExecQuery(String query) {
		return db.rawQuery(query, null);
	}

	public Cursor ExecQuery2(String query, String[] args) {
		return db.rawQuery(query, args);
	}

	/** The first column of the first row, or null when there is none. */
	public String ExecQuerySingleResult(String query) {
		try (Cursor c = db.rawQuery(query, null)) {
			return c.moveToFirst() ? c.getString(0) : null;
		}
	}

	public void ExecNonQuery(String statement) {
		db.execSQL(statement);
	}

	public void ExecNonQuery2(String statement, List args) {
		db.execSQL(statement, args.getObject().toArray());
	}

	public void BeginTransaction() {
		db.beginTransaction();
	}

	public void TransactionSuccessful() {
		db.setTransactionSuccessful();
	}

	public void EndTransaction() {
		db.endTransaction();
	}

	public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
		public void setPosition(int position) {
			getObject().moveToPosition(position);
		}

		public int getRowCount() {
			return getObject().getCount();
		}

		public int getColumnCount() {
			return getObject().getColumnCount();
		}

		public String GetColumnName(int index) {
			return getObject().getColumnName(index);
		}

		public String GetString2(int index) {
			return getObject().getString(index);
		}

		public String GetString(String column) {
			return getObject().getString(index(column));
		}

		public int GetInt(String column) {
			return getObject().getInt(index(column));
		}

		public double GetDouble(String column) {
			return getObject().getDouble(index(column));
		}

		private int index(String column) {
			String[] names = getObject().getColumnNames();
			for (int i = 0; i < names.length; i++) {
				if (names[i].equals(column))
					return i;
			}
			throw new IllegalArgumentException("column '" + column + "' does not exist");
		}

		public void Close() {
			getObject().close();
		}
	}
}
