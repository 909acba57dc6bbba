/*
 * Immutable set that keeps insertion order. A persistent map holds a link node for each element,
 * recording its previous and next element keys, and the set also tracks its first and last
 * elements. Adding or removing returns a new set over an updated map. The empty set uses a
 * sentinel for both ends, and iteration starts at first and follows the links through the map.
 */
package persistentset;

import kotlin.collections.AbstractSet;

import kotlin.jvm.internal.Intrinsics;

import persistent.arrays.PersistentMap;

import persistent.collections.FunctionalSet;

import persistent.common.Sentinel;

import java.util.Iterator;

public final class PersistentLinkedSet extends AbstractSet implements FunctionalSet {
  public static final PersistentLinkedSet.Companion Companion = new PersistentLinkedSet.Companion();
  public static final int SIZE = 8;
  private static final PersistentLinkedSet EMPTY;
  private final Object first;
  private final Object last;
  private final PersistentMap map;
  
  static {
    Object sentinel = Sentinel.INSTANCE;
    EMPTY = new PersistentLinkedSet(sentinel, sentinel, PersistentMap.Companion.getEmpty());
  }
  
  public PersistentLinkedSet(Object first, Object last, PersistentMap map) {
    this.first = first;
    this.last = last;
    this.map = map;
  }
  
  public static final PersistentLinkedSet emptySet() {
    return EMPTY;
  }
  
  @Override
  public int getSize() {
    return this.map.size();
  }
  
  @Override
  public FunctionalSet addElement(Object key) {
    // A duplicate add returns this set unchanged, so an element keeps its original position.
    if (this.map.containsKey(key)) {
      return (FunctionalSet)this;
    }
    else if (this.isEmpty()) {
      // The first element becomes both first and last.
      PersistentMap updated = this.map.withEntry(key, new LinkedNode());
      return (FunctionalSet)(new PersistentLinkedSet(key, key, updated));
    }
    else {
      Object lastKey = this.last;
      Object lastNode = this.map.get(lastKey);
      Intrinsics.checkNotNull(lastNode);
      // Appends at the end by giving the old last node key as next and a new node pointing back to
      // it; adding c to [a, b] links b to c and makes c last.
      PersistentMap updated = this.map.withEntry(lastKey, ((LinkedNode)lastNode).withNext(key)).withEntry(key, new LinkedNode(lastKey));
      return (FunctionalSet)(new PersistentLinkedSet(this.first, key, updated));
    }
  }
  
  @Override
  public Iterator iterator() {
    return (Iterator)(new LinkedSetIterator(this.first, this.map));
  }
  
  @Override
  public boolean contains(Object key) {
    return this.map.containsKey(key);
  }
  
  @Override
  public FunctionalSet removeElement(Object key) {
    LinkedNode node = (LinkedNode)this.map.get(key);
    // An absent key returns this set unchanged.
    if (node == null) {
      return (FunctionalSet)this;
    }
    else {
      // Neighbours are relinked in the map without key, so removing b from [a, b, c] points a and
      // c at each other.
      PersistentMap res = this.map.withoutKey(key);
      if (node.hasNext()) {
        Object neighbour = res.get(node.nextKey());
        Intrinsics.checkNotNull(neighbour);
        res = res.withEntry(node.nextKey(), ((LinkedNode)neighbour).withPrevious(node.previousKey()));
      }
      
      if (node.hasPrevious()) {
        Object neighbour = res.get(node.previousKey());
        Intrinsics.checkNotNull(neighbour);
        res = res.withEntry(node.previousKey(), ((LinkedNode)neighbour).withNext(node.nextKey()));
      }
      
      Object newFirst = this.first;
      // Removing the head moves first to the next key, and removing the tail moves last to the
      // previous key.
      if (!node.hasPrevious()) {
        newFirst = node.nextKey();
      }
      
      Object newLast = this.last;
      if (!node.hasNext()) {
        newLast = node.previousKey();
      }
      
      return (FunctionalSet)(new PersistentLinkedSet(newFirst, newLast, res));
    }
  }
  
  public static final class Companion {
    private Companion() {
    }
    
    public final FunctionalSet getEmpty() {
      return (FunctionalSet)PersistentLinkedSet.emptySet();
    }
  }
}
