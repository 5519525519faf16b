/*
 * Adds nothing to StackBaseActivity, so it relays exactly as that class does.
 */
package net.Zenrorex.activity.stack;

public class StackHallClientTabTopActivity extends StackBaseActivity
{

}
