/*
 * Holds two arbitrary objects in final fields.
 */
package app.util6;

public class QueryParam {

    public final Object first;
    public final Object second;

    public QueryParam(Object param1, Object param2){
        first = param1;
        second = param2;
    }

    @Override
    public final String toString(){
            // Joins both values with a colon, so 1 and "x" give "1:x"; a null member throws
            // NullPointerException.
            return this.first.toString() + ":" + this.second.toString();
    }
}
