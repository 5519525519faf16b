package com.google.android.gms.internal.measurement;

import android.app.Application;
import android.database.ContentObserver;
import android.os.Handler;

import app.dalnofen.DalnoFenManager;
import net.Zenrorex.ZexyApplication;

/**
 * Watches the page-view log table of DalnoFenManager: a change means logs wait to be sent.
 */
public final class PvLogTransmittedDataObserver extends ContentObserver {
    private final Application application;

    public PvLogTransmittedDataObserver(Handler handler, Application application) {
        super(handler);
        this.application = application;
    }

    @Override
    public void onChange(boolean selfChange) {
        DalnoFenManager manager = ZexyApplication.getWorkManager(application);
        manager.setPendingFlush(true);
    }
}
