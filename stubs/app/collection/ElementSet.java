// Stands in for androidx.collection's MutableScatterSet (served), handing on to it: insert = add, and its slot arrays
// (elements, metadata), which Java reaches where Kotlin code may not.
package app.collection;

import androidx.collection.MutableScatterSet;

public final class ElementSet {
    private final MutableScatterSet<Object> set = new MutableScatterSet<>(6);

    public boolean insert(Object element) {
        return set.add(element);
    }

    public Object[] getElements() {
        return set.elements;
    }

    public long[] getMetadata() {
        return set.metadata;
    }
}
