// Stands in for androidx.collection's ArraySet (served) as the index iterator reads it, handing on to it: its size,
// removal by index, and its elements array, which Java reaches where Kotlin code may not (it is internal).
package iterators;

import androidx.collection.ArraySet;

public final class ElementStore {
    private final ArraySet<Object> set;

    public ElementStore(Object... initial) {
        set = new ArraySet<>(initial);
    }

    public int getSize() {
        return set.size();
    }

    public Object[] getElements() {
        return set.getArray$collection();
    }

    public Object removeAt(int index) {
        return set.removeAt(index);
    }
}
