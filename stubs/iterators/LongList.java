// Stands in for androidx.collection's MutableLongList (served) under its short name, handing on to it: its content
// array and size, which Java reaches where Kotlin code may not (they are internal).
package iterators;

import androidx.collection.MutableLongList;

public final class LongList {
    private final MutableLongList list;

    public LongList(int initialCapacity) {
        list = new MutableLongList(initialCapacity);
    }

    public long[] getContent() {
        return list.content;
    }

    public void setContent(long[] content) {
        list.content = content;
    }

    public int getSize() {
        return list._size;
    }

    public void setSize(int size) {
        list._size = size;
    }
}
