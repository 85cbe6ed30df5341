package app.collection;

import java.util.Collection;

import app.markers.CollectionMarker;

/**
 * Generic interface for items in the collection
 * */
public interface ItemCollection extends ItemList, Collection<Object>, CollectionMarker {

}
