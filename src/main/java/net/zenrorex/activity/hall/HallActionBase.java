/*
 * Declares an empty abstract base type with no members.
 */
package net.Zenrorex.activity.hall;

public abstract class HallActionBase {
}
