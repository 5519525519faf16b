// Stand-in for Adobe mobile core's data queue service (not served): a named queue and the database file it keeps its entries in.
package services;

public final class DataQueue {
    public final String name;
    public final String databasePath;

    public DataQueue(String name, String databasePath) {
        this.name = name;
        this.databasePath = databasePath;
    }
}
