package app.collection;

import java.util.Collection;
import java.util.List;

import app.markers.CollectionMarker;

/**
 * Generic interface for items in the sequence
 * */
public interface ItemSequence extends List<Object>, Collection<Object>, CollectionMarker {

}
