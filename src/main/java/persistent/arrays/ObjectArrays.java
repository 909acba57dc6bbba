/*
 * Copy-on-write helpers for flat arrays holding key-value pairs in adjacent slots alongside single
 * node slots. Each public method delegates to a private routine that allocates a new array and
 * fills it from the input without writing to the input. Callers pass even key indexes so that
 * pairs stay aligned.
 */
package persistent.arrays;

import java.util.Arrays;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class ObjectArrays {
  public static final Object[] insertPair(Object[] array, int index, Object key, Object value) {
    Object[] newArray = copyInsertPair(array, index, key, value);
    return newArray;
  }
  
  public static final Object[] removePair(Object[] array, int index) {
    Object[] newArray = copyRemovePair(array, index);
    return newArray;
  }
  
  public static final Object[] removeAt(Object[] array, int index) {
    Object[] newArray = copyRemoveAt(array, index);
    return newArray;
  }
  
  public static final Object[] replaceRange(Object[] array, int keyIndex, int nodeIndex, Object node) {
    Object[] newArray = copyReplaceRange(array, keyIndex, nodeIndex, node);
    return newArray;
  }
  
  public static final Object[] insertPairAt(Object[] array, int nodeIndex, int keyIndex, Object key, Object value) {
    Object[] newArray = copyInsertPairAt(array, nodeIndex, keyIndex, key, value);
    return newArray;
  }
  
  // 5-bit segment of the value starting at the given shift
  public static final int extractBits(int i, int bitShift) {
    int index = bitShift;
    // For example, 96 with shift 5 gives 3; the mask keeps every result in 0 to 31.
    return i >> index & 0x1f;
  }
  
  private static final Object[] copyInsertPair(Object[] array, int index, Object key, Object value) {
    // Grows the array by two, shifts everything from index onward right by two and fills the gap;
    // inserting at 0 into [a, b] gives [k, v, a, b].
    Object[] newArray = new Object[array.length + 0x2];
    ArraysKt.copyInto(array, newArray, 0x0, 0x0, index);
    ArraysKt.copyInto(array, newArray, index + 0x2, index, array.length);
    newArray[index] = key;
    newArray[index + 0x1] = value;
    return newArray;
  }
  
  private static final Object[] copyRemovePair(Object[] array, int index) {
    // Drops slots index and index+1 by copying the tail two places left.
    Object[] newArray = new Object[array.length - 0x2];
    ArraysKt.copyInto(array, newArray, 0x0, 0x0, index);
    ArraysKt.copyInto(array, newArray, index, index + 0x2, array.length);
    return newArray;
  }
  
  private static final Object[] copyRemoveAt(Object[] array, int index) {
    // Drops the single slot at index by copying the tail one place left.
    Object[] newArray = new Object[array.length - 0x1];
    ArraysKt.copyInto(array, newArray, 0x0, 0x0, index);
    ArraysKt.copyInto(array, newArray, index, index + 0x1, array.length);
    return newArray;
  }
  
  private static final Object[] copyReplaceRange(Object[] array, int keyIndex, int nodeIndex, Object node) {
    // Removes the pair at keyIndex and places node just before the element that was at nodeIndex,
    // a net shrink of one; [k, v, x, n] with keyIndex 0 and nodeIndex 3 gives [x, node, n].
    Object[] newArray = new Object[array.length - 0x1];
    ArraysKt.copyInto(array, newArray, 0x0, 0x0, keyIndex);
    ArraysKt.copyInto(array, newArray, keyIndex, keyIndex + 0x2, nodeIndex);
    newArray[nodeIndex - 0x2] = node;
    ArraysKt.copyInto(array, newArray, nodeIndex - 0x1, nodeIndex, array.length);
    return newArray;
  }
  
  private static final Object[] copyInsertPairAt(Object[] array, int nodeIndex, int keyIndex, Object key, Object value) {
    // Undoes copyReplaceRange: the slot at nodeIndex is dropped and a pair is inserted at
    // keyIndex, a net growth of one. The tail is moved first because the second copy overwrites
    // slots nodeIndex and nodeIndex+1. For example, [x, n, y] with keyIndex 0 and nodeIndex 1
    // gives [k, v, x, y].
    Object[] newArray = Arrays.copyOf(array, array.length + 0x1);
    Intrinsics.checkNotNullExpressionValue(newArray, "copyOf(this, newSize)");
    ArraysKt.copyInto(newArray, newArray, nodeIndex + 0x2, nodeIndex + 0x1, array.length);
    ArraysKt.copyInto(newArray, newArray, keyIndex + 0x2, keyIndex, nodeIndex);
    newArray[keyIndex] = key;
    newArray[keyIndex + 0x1] = value;
    return newArray;
  }
}
