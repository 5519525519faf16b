/*
 * AppUtils2 subtype with two shared instances, EMPTY and DEFAULT, each constructed separately.
 */
package app.hall.listener;

import app.util3.AppUtils2;

public final class EmptyResult extends AppUtils2 {
    public static final EmptyResult EMPTY = new EmptyResult();
    public static final EmptyResult DEFAULT = new EmptyResult();
}
