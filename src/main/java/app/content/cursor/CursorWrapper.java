package app.content.cursor;

import android.database.Cursor;

/**
 * Reads the columns of one row of a cursor: every getter first moves the shared cursor to the row's
 * position.
 */
public class CursorWrapper {

	private final Cursor cursor;
	private final int position;

	public CursorWrapper(Cursor cursor, int position) {
		this.cursor = cursor;
		this.position = position;
	}

	public Cursor getCursor() {
		return cursor;
	}

	private Cursor atRow() {
		cursor.moveToPosition(position);
		return cursor;
	}

	public int getInt(int column) {
		return atRow().getInt(column);
	}

	public long getLong(int column) {
		return atRow().getLong(column);
	}

	/**
	 * Null when the column holds SQL NULL.
	 */
	public Double getDouble(int column) {
		Cursor c = atRow();
		return c.isNull(column) ? null : c.getDouble(column);
	}

	public String getString(int column) {
		return atRow().getString(column);
	}
}
