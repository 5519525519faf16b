package app.playback;

import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import app.core2.ActivityCallbackRef;

import app.launch2.IntentConsumer;

import analytics.ClientPlanLoader;

import display.ListenerEvent;

import app.display.AspectMath;

import app.adapters.MultiListenerAdapter;

import audio.AudioUnit;
import audio.BufferConfig;
import audio.ClipParams;
import audio.DispatchRunnable;
import audio.EventInfo;
import net.Zenrorex.activity.hall.fragment.TagItemClickListener;
import audio.TrackEvent;
import audio.TrackHolder;

import app.support.ClientSearchCounter;

import dispatch.PresenterHolder;

import extract.FwSearchAdapter;
import extract.ProductClipCallback;

import app.tracking.ClipCallback2;
import callbacks.ApiCallback;
import callbacks.BaseUnit;

import sync.SyncedState;

import media.ItemOwner;

import functions.TagListTypeToken;

// Shared implementation of several callback interfaces; kind selects the behaviour of invoke
public final class ListenerDispatcher implements ListenerEvent, ProductClipCallback, TagListTypeToken, IntentConsumer, ClientPlanLoader {

    /**
     * Fixed at construction and read only by invoke. create, apply and accept2 behave the same for
     * every kind.
     */
    public final int kind;

    public ListenerDispatcher(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public FwSearchAdapter[] create() {
        // Returns a new one-element array on each call.
        FwSearchAdapter[] readers = new FwSearchAdapter[1];
        readers[0] = new ClipCallback2();
        return readers;
    }

    @Override
    public Object apply(Object input) {
        ItemOwner owner = (ItemOwner) input;
        // verifyState runs before items are read. The returned list holds only items passing
        // ActivityCallbackRef(3).
        owner.verifyState();
        return ImmutableList.copyOf(Iterables.filter(owner.holder.items, new ActivityCallbackRef(3)));
    }

    @Override
    public void accept2(Intent intent) {
        // 32768 is Intent.FLAG_ACTIVITY_CLEAR_TASK. setFlags replaces every flag already on the
        // intent rather than adding to them.
        intent.setFlags(32768);
    }

    @Override
    public void invoke(Object event) {
        // Kinds 0 to 20 only cast to PlaybackListener. They throw ClassCastException for any other
        // type and NullPointerException for null. Kind 21 and unlisted kinds take the default
        // branch.
        switch(this.kind) {
            case 0: {
                ((PlaybackListener)event).getClass();
                break;
            }
            case 1: {
                ((PlaybackListener)event).getClass();
                break;
            }
            case 2: {
                ((PlaybackListener)event).getClass();
                break;
            }
            case 3: {
                ((PlaybackListener)event).getClass();
                break;
            }
            case 4: {
                ((PlaybackListener)event).getClass();
                break;
            }
            case 5: {
                ((PlaybackListener)event).getClass();
                break;
            }
            case 6: {
                ((PlaybackListener)event).getClass();
                break;
            }
            case 7: {
                ((PlaybackListener)event).getClass();
                break;
            }
            case 8: {
                ((PlaybackListener)event).getClass();
                break;
            }
            case 9: {
                ((PlaybackListener)event).getClass();
                break;
            }
            case 10: {
                ((PlaybackListener)event).getClass();
                break;
            }
            case 11: {
                ((PlaybackListener)event).getClass();
                break;
            }
            case 12: {
                ((PlaybackListener)event).getClass();
                break;
            }
            case 13: {
                ((PlaybackListener)event).getClass();
                break;
            }
            case 14: {
                ((PlaybackListener)event).getClass();
                break;
            }
            case 15: {
                ((PlaybackListener)event).getClass();
                break;
            }
            case 16: {
                ((PlaybackListener)event).getClass();
                break;
            }
            case 17: {
                ((PlaybackListener)event).getClass();
                break;
            }
            case 18: {
                ((PlaybackListener)event).getClass();
                break;
            }
            case 19: {
                ((PlaybackListener)event).getClass();
                break;
            }
            case 20: {
                ((PlaybackListener)event).getClass();
                break;
            }
            case 22: {
                ClipParams params = (ClipParams)event;
                TagItemClickListener owner = params.owner;
                // Stale params are ignored, and nothing is reported while no adapter is attached.
                if(params.equals(owner.current) && owner.listenerAdapter != null) {
                    ClientSearchCounter counter = owner.searchCounter;
                    int size = counter.size;
                    long duration;
                    // size -1 marks an unknown frame size. The duration then becomes the sentinel
                    // Long.MIN_VALUE + 1 instead of being computed.
                    if(size != -1) {
                        // Integer division drops a partial frame: 4098 bytes at size 4 gives 1024
                        // frames, which are converted at the track's sample rate.
                        long frames = ((BufferConfig)counter.config).byteCount / size;
                        TrackHolder trackHolder = owner.trackHolder;
                        trackHolder.getClass();
                        duration = AspectMath.framesToDuration(trackHolder.audioTrack.getSampleRate(), frames);
                    }
                    else {
                        duration = -9223372036854775807L;
                    }
                    // Uses the monotonic clock, so wall-clock changes do not distort the elapsed
                    // time.
                    long elapsed = SystemClock.elapsedRealtime() - owner.lastTimeMs;
                    MultiListenerAdapter adapter = owner.listenerAdapter;
                    int byteCount = ((BufferConfig)owner.searchCounter.config).byteCount;
                    long durationMs = AspectMath.toMillis(duration);
                    PresenterHolder holder = ((AudioUnit)adapter.target).presenterHolder;
                    Handler handler = holder.handler;
                    // With no handler the report is silently dropped.
                    if(handler != null) {
                        handler.post(new DispatchRunnable(holder, byteCount, durationMs, elapsed));
                    }
                }
                break;
            }
            case 23: {
                ClipParams params = (ClipParams)event;
                params.getClass();
                // Decremented for every event of this kind, whether or not an adapter is attached.
                TagItemClickListener.activeCount.getAndDecrement();
                MultiListenerAdapter adapter = params.owner.listenerAdapter;
                if(adapter != null) {
                    int value = params.config.value;
                    EventInfo info = new EventInfo();
                    PresenterHolder holder = ((AudioUnit)adapter.target).presenterHolder;
                    Handler handler = holder.handler;
                    if(handler != null) {
                        handler.post(new DispatchRunnable(holder, info, 3));
                    }
                }
                break;
            }
            case 24: {
                ClipParams params = (ClipParams)event;
                TagItemClickListener owner = params.owner;
                if(params.equals(owner.current)) {
                    MultiListenerAdapter adapter = owner.listenerAdapter;
                    // The callback fires only for the current params, and only when notifyEnabled
                    // is set.
                    if(adapter != null && owner.notifyEnabled) {
                        ApiCallback callback = ((AudioUnit)adapter.target).apiCallback;
                        if(callback != null) {
                            callback.trigger();
                        }
                    }
                }
                break;
            }
            case 25: {
                ClipParams params = (ClipParams)event;
                TagItemClickListener owner = params.owner;
                if(params.equals(owner.current)) {
                    // Only the current params set the mark. Events for replaced params change
                    // nothing.
                    owner.marked = true;
                }
                break;
            }
            default: {
                // syncedState is read under the unit's lock and then used under its own lock. The
                // two locks are never held at the same time.
                MultiListenerAdapter adapter = ((TrackEvent)event).owner.listenerAdapter;
                if(adapter != null) {
                    BaseUnit unit = (AudioUnit)adapter.target;
                    SyncedState state;
                    synchronized(unit.lock) {
                        state = unit.syncedState;
                    }
                    if(state != null) {
                        Object lock = state.lock;
                        synchronized(lock) {
                            state.delegate.getClass();
                        }
                    }
                }
                break;
            }
        }
    }
}
