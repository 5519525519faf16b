/*
 * Sets started between resume and pause, and on each resume passes any pendingItem to the
 * ShopViewModel's handleResult. pendingItem is not cleared here, so the same item is delivered
 * again on every later resume until it is set to null elsewhere.
 */
package app.lifecycle2;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import net.zenrorex.viewmodel.ShopViewModel;

import net.Zenrorex.sc.dto.def.other.RecommendationListEvent;

public final class ItemRefreshObserver implements DefaultLifecycleObserver
{
	public final ShopViewModel sink;
	public RecommendationListEvent pendingItem;
	public boolean started;
	
	public ItemRefreshObserver(ShopViewModel sink)
	{
		this.sink = sink;
	}
	
	public final void onResume(LifecycleOwner owner)
	{
		started = true;
		RecommendationListEvent item = pendingItem;
		if(item != null)
		{
			sink.handleResult(item);
		}
	}
	
	public final void onPause(LifecycleOwner owner)
	{
		started = false;
	}
}
