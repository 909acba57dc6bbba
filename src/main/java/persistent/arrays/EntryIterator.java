/*
 * Iterates a flat array where each key and its value sit in two adjacent slots, yielding each pair
 * as an entry tied to the source map builder. Each call to next checks the modification guard,
 * advances the index by two and reads the pair it just passed.
 */
package persistent.arrays;

import java.util.Map;

import persistent.common.ModificationGuard;

public final class EntryIterator extends PersistentIterator {
  private final MapBuilder source;
  
  public EntryIterator(MapBuilder source) {
    this.source = source;
  }
  
  @Override
  public Map.Entry next() {
    boolean modCount = getModCount();
    ModificationGuard.check(modCount);
    setIndex(getIndex() + 0x2);
    MapBuilder source = this.source;
    int index = getIndex();
    Object[] array = getArray();
    Object key = array[index - 0x2];
    int index2 = getIndex();
    Object[] array2 = getArray();
    Object value = array2[index2 - 0x1];
    return new ImmutableEntry(source, key, value);
  }
  
}
