package com.google.android.gms.internal.measurement;

import android.app.Application;
import android.database.ContentObserver;
import android.os.Handler;

import app.dalnofen.DalnoFenManager;
import net.Zenrorex.ZexyApplication;

/**
 * Watches the page-view log table of DalnoFenManager: a change means logs wait to be sent.
 */
public final class g4_2 extends ContentObserver {
    private final Application application;

    public g4_2(Handler handler, Application application) {
        super(handler);
        this.application = application;
    }

    @Override
    public void onChange(boolean selfChange) {
        DalnoFenManager manager = ZexyApplication.getWorkManager(application);
        manager.setPendingFlush(true);
    }
}
