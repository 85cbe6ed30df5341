/*
 * Persistent hash-trie map whose keys are LocalKey and values LocalValueHolder: lookups reject
 * other types up front, and put returns a new map, leaving this one unchanged.
 */
package app.state;

import java.util.Map;

import app.collections.PersistentMapBase;
import app.collections.TrieNode;
import app.runtime.LocalKey;
import app.runtime.LocalValueHolder;
import app.runtime.LocalValueMap;
import app.trie.NodeUpdate;

public final class PersistentHashMap extends PersistentMapBase implements LocalValueMap {

   public static final PersistentHashMap EMPTY;

   @Override
   public final boolean containsKey(Object k) {
      // A key of any other type, including null, cannot be stored, so the lookup answers false
      // without reaching the trie.
      if(!(k instanceof LocalKey)) {
         return false;
      } else {
         return super.containsKey((LocalKey)k);
      }
   }

   @Override
   public final boolean containsValue(Object v) {
      if(!(v instanceof LocalValueHolder)) {
         return false;
      } else {
         return super.containsValue((LocalValueHolder)v);
      }
   }

   @Override
   public final Object get(Object k) {
      if(!(k instanceof LocalKey)) {
         return null;
      } else {
         return (LocalValueHolder)super.get((LocalKey)k);
      }
   }

   @Override
   public final Object getOrDefault(Object k, Object defaultValue) {
      if(!(k instanceof LocalKey)) {
         return defaultValue;
      } else {
         // defaultValue is cast to LocalValueHolder, so it must be one or null.
         return (LocalValueHolder)super.getOrDefault((LocalKey)k, (LocalValueHolder)defaultValue);
      }
   }

   public final PersistentHashMap put(LocalKey key, LocalValueHolder value) {
      // The trie update is keyed by key.hashCode(); a null update means nothing would change, so
      // this same instance is returned.
      NodeUpdate update = this.root.update(key, key.hashCode(), 0, value);
      PersistentHashMap result;
      if(update == null) {
         result = this;
      } else {
         // A changed trie yields a new map whose size is adjusted by the update's sizeDelta.
         result = new PersistentHashMap((TrieNode)update.node, this.size + update.sizeDelta);
      }

      return result;
   }

   static {
      // EMPTY is a single shared map over TrieNode.EMPTY with size 0.
      TrieNode emptyNode = TrieNode.EMPTY;
      EMPTY = new PersistentHashMap(emptyNode, 0);
   }

   public PersistentHashMap(TrieNode root, int size) {
      super(root, size);
   }
}
