package app.immutable;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import app.collection.ItemList;

/**
 * A read-only list of screen items; a change makes a new one.
 */
public final class ItemVector extends AbstractList<Object> implements ItemList {
    public static final ItemVector EMPTY = new ItemVector(Collections.emptyList());

    private final List<Object> items;

    public ItemVector(Collection<?> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
