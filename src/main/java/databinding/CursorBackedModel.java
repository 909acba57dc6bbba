/*
 * Exposes one database row, read through a cursor, as an observable model with typed getters and a
 * boolean setter that writes back through the content resolver. Every getter first checks a sparse
 * map of pending values keyed by column index, so a value set locally wins over the cursor. Only
 * when no pending value exists does it read the cursor column. Setting a boolean that differs from
 * the current value issues an update for the row URI built from the subclass's row id, then
 * records the value as pending.
 */
package databinding;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.SparseArray;

import app.content.cursor.CursorWrapper;

import app.content.query.WeakQueryHandler;

public abstract class CursorBackedModel extends NotificationModel {
   protected CursorWrapper cursor;
   protected ContentResolver contentResolver;
   /**
    * Written only by setBoolean and never cleared here, so once a column has an entry the cursor
    * is no longer consulted for it.
    */
   private SparseArray pendingValues;
   protected Uri uri;

   public CursorBackedModel(ContentResolver resolver, Uri uri, Cursor cursor, int columnIndexId) {
      this.cursor = new CursorWrapper(cursor, columnIndexId);
      this.contentResolver = resolver;
      this.uri = uri;
      this.pendingValues = new SparseArray();
   }

   /**
    * Two nulls are equal and one null against a non-null is unequal; otherwise a.equals(b)
    * decides.
    */
   private boolean equalsNullSafe(Object a, Object b) {
      boolean equal;
      if (a == null && b == null) {
         equal = true;
      } else {
         if (a == null || b == null) {
            return false;
         }

         equal = a.equals(b);
      }

      return equal;
   }

   private ContentValues makeBooleanValues(String columnName, boolean value) {
      ContentValues values = new ContentValues();
      values.put(columnName, value);
      return values;
   }

   /**
    * Every cursor read is routed through here with its column index, and it returns the value
    * unchanged.
    */
   private Object passThrough(Object value, int index) {
      return value;
   }

   private void sendUpdate(ContentValues values) {
      // Addresses the single row by appending getRowId() to the base URI, for example id 42 adds a
      // final segment 42.
      Uri updateUri = ContentUris.withAppendedId(this.uri, this.getRowId());
      (new WeakQueryHandler(this.contentResolver)).startUpdate(0, (Object)null, updateUri, values, (String)null, (String[])null);
   }

   /**
    * Subclasses supply the id that sendUpdate appends to the URI.
    */
   public abstract long getRowId();

   public Boolean getBoxedBoolean(int index) {
      Boolean result;
      if (this.pendingValues.indexOfKey(index) < 0) {
         // A closed cursor yields null rather than a read; getBoolean turns that null into false.
         if (this.cursor.getCursor().isClosed()) {
            result = null;
         } else {
            CursorWrapper wrapper = this.cursor;
            int column = index;
            boolean value = false;
            // Any positive stored integer reads as true, while zero and negatives read as false.
            if (wrapper.getInt(column) > 0) {
               value = true;
            }

            result = (Boolean)this.passThrough(value, index);
         }
      } else {
         result = (Boolean)this.pendingValues.get(index);
      }

      return result;
   }

   public boolean getBoolean(int index) {
      Boolean result = this.getBoxedBoolean(index);
      boolean value;
      if (result == null) {
         value = false;
      } else {
         value = result;
      }

      return value;
   }

   public Double getBoxedDouble(int index) {
      // Pending value first, otherwise the cursor column; a null result is mapped to 0.0 by
      // getDouble.
      return this.pendingValues.indexOfKey(index) < 0 ? (Double)this.passThrough(this.cursor.getDouble(index), index) : (Double)this.pendingValues.get(index);
   }

   public double getDouble(int index) {
      Double value = this.getBoxedDouble(index);
      double result;
      if (value == null) {
         result = 0.0D;
      } else {
         double unboxed;
         unboxed = value;
         result = unboxed;
      }

      return result;
   }

   public Long getBoxedLong(int index) {
      Long result;
      if (this.pendingValues.indexOfKey(index) < 0) {
         CursorWrapper wrapper = this.cursor;
         int column = index;
         result = (Long)this.passThrough(wrapper.getLong(column), index);
      } else {
         result = (Long)this.pendingValues.get(index);
      }

      return result;
   }

   public long getLong(int index) {
      Long value = this.getBoxedLong(index);
      long result;
      if (value == null) {
         result = 0L;
      } else {
         long unboxed;
         unboxed = value;
         result = unboxed;
      }

      return result;
   }

   public String getString(int index) {
      String result;
      if (this.pendingValues.indexOfKey(index) < 0) {
         CursorWrapper wrapper = this.cursor;
         int column = index;
         result = (String)this.passThrough(wrapper.getString(column), index);
      } else {
         result = (String)this.pendingValues.get(index);
      }

      return result;
   }

   public void setBoolean(int index, boolean value) {
      // Compares with the current effective value, pending or cursor, so an unchanged value sends
      // nothing; a closed cursor gives null, which never equals the new value, so an update is
      // sent.
      if (!this.equalsNullSafe(this.getBoxedBoolean(index), value)) {
         String columnName = this.cursor.getCursor().getColumnName(index);
         ContentValues values = this.makeBooleanValues(columnName, value);
         this.sendUpdate(values);
         // Recorded after sending, so later reads return the new value at once, before any cursor
         // refresh.
         this.pendingValues.put(index, value);
      }
   }
}
