/*
 * Wraps one row of a content-provider cursor as a data-binding model and reads its columns through
 * static indexes in Columns, which the first constructed instance resolves from its cursor. The
 * getters turn the row into a Location, a name, an icon drawable, and display values whose colors
 * and alpha depend on the row's is_active flag and the context's theme attributes. setActive
 * writes through the content resolver: it clears an active row on its own, or makes an inactive
 * row the only active one in a single batch.
 */
package app.destinations;

import databinding.CursorBackedModel;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.location.Location;

import app.content.query.BatchOperations;
import app.content.query.ObservingQueryHandler;

import app.resources.AttrIds;

import app.ui.DrawableUtils;

import attrs.ThemeAttrs;

import provider.DestinationsContract;

import java.util.ArrayList;

public class LocationCursor extends CursorBackedModel {
  private Context context;
  public LocationCursor(
      Context context, ContentResolver contentResolver, Cursor cursor, int position) {
    super(contentResolver, DestinationsContract.CONTENT_URI, cursor, position);
    this.context = context;
    // Indexes are static and resolved only once, so every later cursor is read with the column
    // positions found in the first one.
    if (!Columns.isInitialized()) {
      Columns.initialize(cursor);
    }
  }

  public Location getLocation() {
    // The provider name is empty, and altitude is set only when the column is non-null, so a null
    // altitude leaves the Location with no altitude.
    Location location = new Location("");
    location.setLatitude(getLatitude());
    location.setLongitude(getLongitude());
    Double altitude = getAltitude();
    if (altitude != null) {
      location.setAltitude(altitude);
    }
    return location;
  }

  public String getName() {
    return getString(Columns.nameIndex);
  }

  public boolean isActive() {
    return getBoolean(Columns.isActiveIndex);
  }

  /**
   * The outcome depends on the row's stored state: an active row is cleared by itself, while an
   * inactive row becomes the single active row.
   */
  public void setActive(boolean value) {
    if (isActive()) {
      setBoolean(Columns.isActiveIndex, false);
    } else {
      // Deactivate every destination, then activate this one, in a single batch
      BatchOperations batchManager = new ObservingQueryHandler(contentResolver);
      ArrayList<ContentProviderOperation> operations = new ArrayList<>();
      // This update has no selection, so it clears is_active on every row of the table before the
      // next operation sets it on this row's id.
      operations.add(
          ContentProviderOperation.newUpdate(DestinationsContract.CONTENT_URI)
              .withValue("is_active", Boolean.FALSE)
              .build());
      operations.add(
          ContentProviderOperation.newUpdate(
              ContentUris.withAppendedId(DestinationsContract.CONTENT_URI, getRowId()))
              .withValue("is_active", Boolean.TRUE)
              .build());
      // Both operations go to the provider authority in one applyBatch call, with token 0 and no
      // cookie.
      batchManager.applyBatch(
          0, null, "com.lorvonix.compass.provider", operations);
    }
  }

  @Override
  public long getRowId() {
    return getLong(Columns.idIndex);
  }

  public int getIconResId() {
    // The icon column holds a drawable resource name, and getIdentifier returns 0 when no drawable
    // with that name exists in the package.
    String iconName = getString(Columns.iconIndex);
    Resources resources = context.getResources();

    return resources.getIdentifier(iconName, "drawable", context.getPackageName());
  }

  public Drawable getIcon() {
    return DrawableUtils.getDrawable(context, getIconResId());
  }

  public int getActiveColor() {
    // An inactive row gets 0, a fully transparent color, without reading the theme.
    int active = 0;
    if (isActive()) {
      TypedArray typedArray = context.obtainStyledAttributes(new int[]{
          ThemeAttrs.activeColor});
      active = typedArray.getColor(0, 0);
      typedArray.recycle();
    }
    return active;
  }

  public int getAlphaValue() {
    float alpha;
    if (isActive()) {
      alpha = 1.0f;
    } else {
      TypedArray typedArray = context.obtainStyledAttributes(new int[]{AttrIds.primaryAlpha});
      alpha = typedArray.getFloat(0, 0.0f);
      typedArray.recycle();
    }
    // The float alpha is scaled to 0–255 and truncated, so a theme alpha of 0.5 gives 127 and an
    // active row gives 255.
    return (int)(alpha * 255);
  }

  public int getTintColor() {
    TypedArray typedArray = context.obtainStyledAttributes(
        new int[]{AttrIds.iconColor, ThemeAttrs.highlightColor});
    // Index 1 (highlight) is used for an active row and index 0 (icon color) otherwise; an unset
    // attribute yields 0.
    int tintColor = isActive() ? typedArray.getColor(1, 0) : typedArray.getColor(0, 0);
    typedArray.recycle();
    return tintColor;
  }

  public int getTextColor() {
    TypedArray typedArray = context.obtainStyledAttributes(new int[]{
        android.R.attr.textColorPrimary, ThemeAttrs.highlightColor});
    int textColor = isActive() ? typedArray.getColor(1, 0) : typedArray.getColor(0, 0);
    typedArray.recycle();
    return textColor;
  }

  public double getLatitude() {
    return getDouble(Columns.latitudeIndex);
  }

  public double getLongitude() {
    return getDouble(Columns.longitudeIndex);
  }

  public Double getAltitude() {
    // The value is boxed so that a null column comes back as null rather than 0.
    return getBoxedDouble(Columns.altitudeIndex);
  }

  public abstract static class Columns {
    private static boolean initialized;
    public static int idIndex;
    public static int isActiveIndex;
    public static int nameIndex;
    public static int iconIndex;
    public static int latitudeIndex;
    public static int longitudeIndex;
    public static int altitudeIndex;
    public static int createdIndex;
    public static int lastUsedIndex;

    static boolean isInitialized() {
      return initialized;
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException for a missing column; initialized is
     * set only after all nine lookups succeed, so a failure leaves it false and the next
     * constructor tries again.
     */
    public static void initialize(Cursor cursor) {
      idIndex = cursor.getColumnIndexOrThrow("_id");
      isActiveIndex = cursor.getColumnIndexOrThrow("is_active");
      nameIndex = cursor.getColumnIndexOrThrow("name");
      iconIndex = cursor.getColumnIndexOrThrow("icon");
      latitudeIndex = cursor.getColumnIndexOrThrow("latitude");
      longitudeIndex = cursor.getColumnIndexOrThrow("longitude");
      altitudeIndex = cursor.getColumnIndexOrThrow("altitude");
      createdIndex = cursor.getColumnIndexOrThrow("created");
      lastUsedIndex = cursor.getColumnIndexOrThrow("last_used");
      initialized = true;
    }
  }
}
