/*
 * Posts runnables to the main looper through a single lazily created instance. Both the instance
 * and the handler kept in MainHandlerHolder are built with double-checked locking on volatile
 * fields, so concurrent first calls create each one only once.
 */
package app.mainthread;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.measurement.ClientPageHelpers;

import task.SelectorTask;

public final class MainThreadPoster extends ClientPageHelpers
{
	public static volatile MainThreadPoster instance;
	public static final SelectorTask helper = new SelectorTask(1);
	public final MainHandlerHolder handlerHolder = new MainHandlerHolder();
	
	public static MainThreadPoster getInstance()
	{
		MainThreadPoster local = instance;
		if(local != null)
			return local;
		synchronized(MainThreadPoster.class)
		{
			local = instance;
			if(local == null)
			{
				local = new MainThreadPoster();
				instance = local;
			}
		}
		return local;
	}
	
	public final void postToMain(Runnable runnable)
	{
		MainHandlerHolder holder = this.handlerHolder;
		if(holder.mainHandler == null)
		{
			synchronized(holder.lock)
			{
				if(holder.mainHandler == null)
					holder.mainHandler = Handler.createAsync(Looper.getMainLooper());
			}
		}
		// Handler.createAsync makes posted messages asynchronous, so synchronization barriers on
		// the main looper do not hold them back.
		holder.mainHandler.post(runnable);
	}
}
