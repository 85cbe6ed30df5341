// Stands in for the transport runtime's SQLite event store function (not served): work done on the database.
package persistence;

public interface Transaction {
    Object apply(Object database);
}
