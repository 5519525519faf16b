/*
 * Holds a main-thread Handler that is created lazily under lock, next to a four-thread pool whose
 * threads come from WorkerThreadFactory.
 */
package app.mainthread;

import android.os.Handler;

import com.google.android.gms.internal.measurement.ClientPageHelpers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MainHandlerHolder extends ClientPageHelpers
{
	public volatile Handler mainHandler;
	public final Object lock;
	public final ExecutorService executor;
	
	public MainHandlerHolder()
	{
		this.lock = new Object();
		this.executor = Executors.newFixedThreadPool(4, new WorkerThreadFactory(0));
	}
}
