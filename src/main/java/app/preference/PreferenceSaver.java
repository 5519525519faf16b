/*
 * Stores the current wall-clock time in milliseconds as hallAndItemStateUpdateTime on a newly
 * built ClipPreference and saves it.
 */
package app.preference;

import net.Zenrorex.ZexyApplication;
import net.Zenrorex.preference.ClipPreference;

public final class PreferenceSaver
{
	public final ZexyApplication application;
	
	public PreferenceSaver(ZexyApplication application)
	{
		this.application = application;
	}
	
	public void recordTimestamp()
	{
		ClipPreference pref = new ClipPreference(application);
		long now = System.currentTimeMillis();
		pref.hallAndItemStateUpdateTime = now;
		pref.save();
	}
}
