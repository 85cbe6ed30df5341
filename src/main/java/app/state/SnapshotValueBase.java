/*
 * Empty abstract base that gives subclasses the SnapshotValue type without adding members.
 */
package app.state;

import app.runtime.SnapshotValue;

public abstract class SnapshotValueBase implements SnapshotValue {

}
