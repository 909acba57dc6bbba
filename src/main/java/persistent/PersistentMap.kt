/*
 * Implements an immutable hash map from PersistentKey to PersistentValue, held as a trie root node
 * plus an entry count. Each put returns either the same instance, when the trie reports nothing to
 * change, or a new map that wraps the updated root. The nested builder keeps the last map it
 * produced and hands it back while its root node is the same object. Removals go through shared
 * default helpers, and one empty instance is shared through the companion.
 */
package persistent

import owner.OwnerToken
import runtime.PersistentKey
import runtime.PersistentMapDefaults
import runtime.PersistentMapInterface
import runtime.PersistentMapKeyDefaults
import runtime.PersistentValue
import persistent.arrays.Element
import trie.PersistentHashMap
import trie.PersistentMapBuilderBase

class PersistentMap(node: Element, size: Int) :
    PersistentHashMap<PersistentKey, PersistentValue>(node, size), PersistentMapInterface {

    override fun remove2(key: PersistentKey): Any? = PersistentMapDefaults.remove2(this, key)

    override fun removeKey(key: PersistentKey): Any? = PersistentMapKeyDefaults.removeKey(this, key)

    override fun put(key: PersistentKey, value: PersistentValue): PersistentMapInterface {
        // Insertion starts at trie depth 0 using the key's own hashCode; a null entry is treated
        // as no change.
        val entry = node().putEntry(key.hashCode(), key, value, 0)
        // The size is adjusted by the entry's sizeChange, so replacing an existing key can leave
        // the count unchanged.
        return if (entry == null) this else PersistentMap(entry.node, size + entry.sizeChange)
    }

    override fun builder(): PersistentMapBuilder = PersistentMapBuilder(this)

    class PersistentMapBuilder(
        persistentMap: PersistentMap
    ) : PersistentMapBuilderBase<PersistentKey, PersistentValue>(persistentMap), PersistentMapInterface.Builder {
        private var map: PersistentMap = persistentMap

        override fun build(): PersistentMap {
            return buildMap()
        }

        // Reuses the last built map while the trie is unchanged
        override fun buildMap(): PersistentMap {
            map = if (node() === map.node()) {
                map
            } else {
                // The builder is given a fresh OwnerToken before its current root is wrapped in
                // the new map.
                mutate(OwnerToken())
                PersistentMap(node(), size)
            }
            return map
        }
    }

    companion object {
        /**
         * All empty maps obtained through getEMPTY are this single instance.
         */
        private val EMPTY: PersistentMap = PersistentMap(Element.EMPTY_NODE, 0)

        fun getEMPTY(): PersistentMap = EMPTY
    }
}
