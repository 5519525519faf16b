/*
 * Contract for building a ValuesConvertible object from a single string value.
 */
package app.db;

public interface StringRowFactory {
    ValuesConvertible createFromString(String value);
}
