package app.collection;

import java.util.Collection;
import java.util.List;

import app.markers.CollectionMarker;

/**
 * Generic interface for items in the list
 * */
public interface ItemList extends List<Object>, Collection<Object>, CollectionMarker {

}
