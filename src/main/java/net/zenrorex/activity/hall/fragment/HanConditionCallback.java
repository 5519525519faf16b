/*
 * Declares callbacks for a selected index and for a cancelled choice.
 */
package net.Zenrorex.activity.hall.fragment;

public interface HanConditionCallback {

  void onSelected(int index);

  void onCancelled();
}
