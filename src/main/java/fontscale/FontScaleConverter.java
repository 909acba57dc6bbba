/*
 * Converts font sizes between sp and dp by piecewise-linear interpolation over two parallel lookup
 * tables, one direction per table. The constructor requires equal, nonzero lengths. The shared
 * Interpolator binary-searches the source table, so each table must be sorted ascending. Negative
 * inputs are looked up by magnitude and their sign restored. Values below the first entry
 * interpolate from zero, and values past the last entry scale by the last pair's ratio.
 */
package fontscale;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class FontScaleConverter implements androidx.compose.ui.unit.fontscaling.FontScaleConverter {
  public static final Interpolator CONVERTER = new Interpolator();
  public static final int CONSTANT_SIZE = 8;
  private final float[] fromSpValues;
  private final float[] toDpValues;
  
  public FontScaleConverter(float[] fromSpValues, float[] toDpValues) {
    // The arrays are stored as given, so later changes by the caller change the conversion.
    if (fromSpValues.length != toDpValues.length || fromSpValues.length == 0) {
      throw new IllegalArgumentException("Array lengths must match and be nonzero");
    } else {
      this.fromSpValues = fromSpValues;
      this.toDpValues = toDpValues;
      return;
    }
  }
  
  @Override
  public float convertDpToSp(float dp) {
    // Same interpolation with the tables swapped, searching the dp table instead.
    return Interpolator.interpolate(CONVERTER, dp, this.toDpValues, this.fromSpValues);
  }
  
  @Override
  public float convertSpToDp(float sp) {
    return Interpolator.interpolate(CONVERTER, sp, this.fromSpValues, this.toDpValues);
  }
  
  @Override
  public boolean equals(Object other) {
    // Equal when both tables match element by element; the XOR with true merely negates the first
    // comparison.
    return this == other || (other != null && other instanceof FontScaleConverter && !(Arrays.equals(this.fromSpValues,
    ((FontScaleConverter) other).fromSpValues) ^ true) && Arrays.equals(this.toDpValues, ((FontScaleConverter) other).toDpValues));
  }
  
  @Override
  public int hashCode() {
    return Arrays.hashCode(this.fromSpValues) * 31 + Arrays.hashCode(this.toDpValues);
  }
  
  @Override
  public String toString() {
    String arrays = Arrays.toString(this.fromSpValues);
    Intrinsics.checkNotNullExpressionValue(arrays, "toString(this)");
    String arrays2 = Arrays.toString(this.toDpValues);
    Intrinsics.checkNotNullExpressionValue(arrays2, "toString(this)");
    return "FontScaleConverter{fromSpValues=" + arrays + ", toDpValues=" + arrays2 + '}';
  }
  
  public static final class Interpolator {
    private Interpolator() {
    }
    
    public static final float interpolate(Interpolator converter, float value, float[] from, float[] to) {
      return converter.interpolateAt(value, from, to);
    }
    
    private final float interpolateAt(float value, float[] from, float[] to) {
      float absValue = Math.abs(value);
      float sign = Math.signum(value);
      // Only the magnitude is searched, for example -12 looks up 12 and the result is negated at
      // the end.
      int searchResult = Arrays.binarySearch(from, absValue);
      float result;
      if (searchResult >= 0) {
        result = to[searchResult];
      } else {
        // a missing value yields -(insertion point) - 1
        int upperIndex = -(searchResult + 1);
        // For from = [8, 10, 12] and 11, binarySearch returns -3, giving upperIndex 2 and
        // lowerIndex 1.
        int lowerIndex = upperIndex - 1;
        int lastIndex = from.length - 1;
        float startFrom = 0.0F;
        // lowerIndex reaches lastIndex only when the value exceeds every entry.
        if (lowerIndex >= lastIndex) {
          // past the table: scale by the ratio of the last pair
          float lastFrom = from[from.length - 1];
          float lastTo = to[from.length - 1];
          // A zero last source entry would make the ratio divide by zero, so zero is returned
          // instead.
          if (lastFrom == 0.0F) {
            return 0.0F;
          }
          // Uses the signed value, so the sign survives without the final multiply; with last pair
          // 20 to 40, an input of 30 gives 60.
          return value * (lastTo / lastFrom);
        }
        float endTo;
        float endFrom;
        float startTo;
        // Below the first entry the segment runs from (0, 0) to the first pair.
        if (lowerIndex == -1) {
          endFrom = from[0];
          endTo = to[0];
          startTo = 0.0F;
        } else {
          startFrom = from[lowerIndex];
          endFrom = from[upperIndex];
          startTo = to[lowerIndex];
          endTo = to[upperIndex];
        }
        
        // Maps absValue linearly from [startFrom, endFrom] onto [startTo, endTo]; with 10 to 12
        // mapped onto 15 to 20, an input of 11 gives 17.5.
        result = androidx.compose.ui.unit.fontscaling.MathUtils.INSTANCE.constrainedMap(startTo, endTo, startFrom, endFrom, absValue);
      }
      
      return sign * result;
    }
  }
}
