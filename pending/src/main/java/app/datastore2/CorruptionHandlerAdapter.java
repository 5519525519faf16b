/*
 * Adapts a one-argument callback to CorruptionRecovery. recover hands the CorruptionException to
 * the callback and returns whatever the callback returns, unchanged.
 */
package app.datastore2;

import androidx.datastore.core.CorruptionException;

import app.callback.OneArgCallback;

import storage.CorruptionRecovery;

public final class CorruptionHandlerAdapter implements CorruptionRecovery {

    public final OneArgCallback producer;

    public CorruptionHandlerAdapter(OneArgCallback producer) {
        super();
        this.producer = producer;
    }

    @Override
    public final Object recover(CorruptionException e) {
        return this.producer.invoke(e);
    }
}
