// Stands in for the transport runtime's SQLite event store function (served in transport-runtime, whose class the code's calls don't fit): work done on the database.
package persistence;

public interface Transaction {
    Object apply(Object database);
}
