/*
 * Immutable small map from long keys to values in parallel sorted arrays: binarySearch finds a key
 * among the first size entries, and insert builds a new node rather than changing this one,
 * dropping entries whose value is null.
 */
package app.state;

public final class ArrayMapNode {

   public final int size;
   public final long[] keys;
   public final Object[] values;


   public ArrayMapNode(int size, long[] keys, Object[] values) {
      this.size = size;
      this.keys = keys;
      this.values = values;
   }

   /**
    * Returns the index of key, or -(insertion point + 1) when absent, and -1 when empty. Example:
    * keys [2,5,9], key 6: mid 1 gives diff -1 so low=2; mid 2 gives diff 3 so high=1; the loop
    * ends and the result is -3.
    */
   public final int binarySearch(long key) {
      int high = this.size - 1;
      int result = -1;
      if(high != result) {
         long[] keys = this.keys;
         // A single entry is compared directly: -1 means insert before it, -2 after it.
         if(high == 0) {
            long first = keys[0];
            return first == key?0:(first > key?-1:-2);
         } else {
            int low = 0;
            while(low <= high) {
               int mid = low + high >>> 1;
               long diff = keys[mid] - key;
               if(diff < 0L) {
                  low = mid + 1;
                  continue;
               }

               if(diff <= 0L) {
                  return mid;
               }

               high = mid - 1;
            }

            result = -(low + 1);
         }
      }

      return result;
   }

   public final ArrayMapNode insert(long key, Object value) {
      int newSize = 0;

      // Counts non-null values over the whole values array, so cleared slots are not carried into
      // the copy.
      for(int i = 0; i < (this.values).length; ++i) {
         Object existing = this.values[i];
         if(existing != null) {
            ++newSize;
         }
      }

      // room for the non-null entries plus the new one
      newSize = newSize + 1;
      long[] newKeys = new long[newSize];
      Object[] newValues = new Object[newSize];
      if(newSize <= 1) {
         newKeys[0] = key;
         newValues[0] = value;
      } else {
         int source = 0;

         int target;
         // Copies live entries up to the first key greater than key, where the new pair is
         // written; for keys [2,5,9] plus 6 it copies 2 and 5, writes 6, and the loop below copies
         // 9, giving [2,5,6,9].
         for(target = 0; target < newSize && source < this.size; ++source) {
            long existingKey = this.keys[source];
            Object existingValue = this.values[source];
            if(existingKey > key) {
               newKeys[target] = key;
               newValues[target] = value;
               ++target;
               break;
            }

            if(existingValue != null) {
               newKeys[target] = existingKey;
               newValues[target] = existingValue;
               ++target;
            }
         }

         // source reaching size means no larger key was found, so the new pair goes last.
         if(source == this.size) {
            newKeys[newSize - 1] = key;
            newValues[newSize - 1] = value;
         } else {
            while(target < newSize) {
               long existingKey = this.keys[source];
               Object existingValue = this.values[source];
               if(existingValue != null) {
                  newKeys[target] = existingKey;
                  newValues[target] = existingValue;
                  ++target;
               }

               ++source;
            }
         }
      }

      return new ArrayMapNode(newSize, newKeys, newValues);
   }
}
