/*
 * Iterates the values of a flat key-value array: each call checks the modification guard, advances
 * the index by two and returns the value slot just passed.
 */
package persistent.arrays;

import persistent.common.ModificationGuard;

public final class ValueIterator extends PersistentIterator {
  public ValueIterator() {
  }
  
  @Override
  public Object next() {
    boolean modCount = getModCount();
    ModificationGuard.check(modCount);
    setIndex(getIndex() + 0x2);
    Object[] array = getArray();
    int index = getIndex();
    Object value = array[index - 0x1];
    return value;
  }
  
}
