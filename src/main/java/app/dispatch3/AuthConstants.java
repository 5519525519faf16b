/*
 * Abstract holder of one shared public static array of integer codes.
 */
package app.dispatch3;

public abstract class AuthConstants
{

    public static final int[] codes = {1, 3, 4, 5, 6};

}
