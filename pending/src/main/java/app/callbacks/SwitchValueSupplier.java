package app.callbacks;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.os.StatFs;

import com.google.android.gms.internal.measurement.f4_2;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import tasks.TaskSource;

import app.callback.ZeroArgCallback;
import app.collect.SequenceUtils;
import app.campaign.CampaignTypeFive;
import app.campaign.CampaignTypeFour;
import app.campaign.CampaignTypeOne;
import app.campaign.CampaignTypeSix;
import app.campaign.CampaignTypeThree;
import app.campaign.CampaignTypeTwo;
import app.filesystem.FileCache;
import app.hall.ui.DiffCallback;
import app.hall.ui.FaqAdapter;
import app.hall.ui.MainPhotoAdapter;
import app.hall.ui.ReportPlusPointAdapter;
import app.imageconfig.ListUtils;
import app.random.Random2;
import app.task.ActivityTransitions;
import area.HanCode;
import extensions.ExtensionProvider;
import services.ServiceProvider;
import services.TaskSourceFactory;
import sqlite.Database;
import viewmodel.InrLeadViewModel;
import kotlin.Unit;
import common.ValueDelegate;
import storage.CacheFactory;
import storage.CachePath;
import storage.CellHolder;

import net.Zenrorex.activity.hall.ui.ActionButtonLayout;
import net.Zenrorex.activity.hall.ui.AreaAccessInformationLayout;
import net.Zenrorex.activity.hall.ui.weddingClientTop.AreaMainPhotoLayout;
import net.Zenrorex.activity.hall.ui.weddingClientTop.ReportPlusPointLayout;
import net.Zenrorex.dto.hall.weddingClientTop.MainPhotoDto;

/**
 * Maps a fixed kind number to the value or object produced for that kind. The kind is fixed at
 * construction, so each instance always yields the same branch.
 */
public final class SwitchValueSupplier implements ZeroArgCallback {

    public final int kind;

    /**
     * The owner argument is not stored; this constructor behaves exactly like the one-argument
     * form.
     */
    public SwitchValueSupplier(int kind, Object owner) {
        this.kind = kind;
    }

    @Override // app.callback.ZeroArgCallback
    public final Object invoke() {
        // Cases 25 and 26 return this as-is when their lookup fails, so callers must accept null.
        Method method = null;
        Unit unitValue = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                int photoLayoutInit = AreaMainPhotoLayout.INITIAL_VALUE;
                MainPhotoAdapter mainPhotoAdapter = new MainPhotoAdapter();
                mainPhotoAdapter.mainPhotoDto = new MainPhotoDto(null, false, false, false, false);
                // Kind 24 returns the unit value and does nothing else, so both listeners start as
                // no-ops until replaced.
                mainPhotoAdapter.primaryListener = new SwitchValueSupplier(24);
                mainPhotoAdapter.secondaryListener = new SwitchValueSupplier(24);
                return mainPhotoAdapter;
            case 1:
                int reportLayoutInit = ReportPlusPointLayout.INITIAL_VALUE;
                return new ReportPlusPointAdapter(ReportPlusPointAdapter.diffCallback);
            case 2:
                return defaults.DefaultValues.DEFAULT;
            case 3:
                return shared.SharedInstance.INSTANCE;
            case 4:
                return CrashlyticsWorkers.Companion.c();
            case 5:
                return CrashlyticsWorkers.Companion.a();
            case 6:
                return CrashlyticsWorkers.Companion.b();
            case 7:
                // Bound plus offset is 2147418112 + 65536 = 2^31. A draw below the bound lands in
                // 65536..Integer.MAX_VALUE and never overflows.
                return Random2.Default.nextIntBounded(2147418112) + 65536;
            case 8:
                TaskSource taskSource = new TaskSource();
                return new TaskSourceFactory(taskSource);
            case 9:
                return unitValue;
            case 10:
                return Boolean.TRUE;
            case 11:
                return new cert.CertKeyClient(0);
            case 12:
                Iterator it;
                // Any failure while building the iterator is rethrown as
                // ServiceConfigurationError, the error type of a service-loading failure.
                try {
                    it = Arrays.asList(new ServiceProvider[]{new ServiceProvider()}).iterator();
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                return f4_2.t(SequenceUtils.toList(SequenceUtils.fromIterator(it)));
            case 13:
                Iterator it2;
                try {
                    // The provider array is empty, so this always yields an empty list.
                    it2 = Arrays.asList(new ExtensionProvider[0]).iterator();
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(e.getMessage(), e);
                }
                return f4_2.t(SequenceUtils.toList(SequenceUtils.fromIterator(it2)));
            case 14:
                return ListUtils.toList(CampaignTypeOne.values());
            case 15:
                return ListUtils.toList(CampaignTypeTwo.values());
            case 16:
                return ListUtils.toList(CampaignTypeThree.values());
            case 17:
                return ListUtils.toList(CampaignTypeFour.values());
            case 18:
                return ListUtils.toList(CampaignTypeFive.values());
            case 19:
                return ListUtils.toList(CampaignTypeSix.values());
            case 20:
                return InrLeadViewModel.DEFAULT_SPEC;
            case 21:
                return new FaqAdapter(DiffCallback.faqCallback);
            case 22:
                return new HanCode("02");
            case 23:
                return new HanCode("07");
            case 24:
                return unitValue;
            case 25:
                // Hidden SQLiteDatabase method, looked up reflectively; null when unavailable.
                try {
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", null);
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                } catch (Throwable unused3) {
                }
                return method;
            case 26:
                // beginTransaction on the return type of the lazily resolved method; null when unavailable.
                try {
                    Method lazyMethod = (Method) ((ValueDelegate) Database.lazyValue).getValue();
                    if (lazyMethod != null) {
                        Class<?> returnType = lazyMethod.getReturnType();
                        if (returnType != null) {
                            method = returnType.getDeclaredMethod("beginTransaction", new Class[]{Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class});
                        }
                    }
                } catch (Throwable unused4) {
                }
                return method;
            case 27:
                CacheFactory cacheFactory = CellHolder.factory;
                CachePath cachePathResolve = CellHolder.fileSystem.resolve("coil3_disk_cache");
                // 10 MiB fallback, kept whenever the directory or the volume stats cannot be read.
                long jA = 10485760;
                try {
                    File file = cachePathResolve.toFile();
                    // The directory is created first because StatFs needs an existing path. The
                    // mkdir result is ignored because the directory may already exist.
                    file.mkdir();
                    StatFs statFs = new StatFs(file.getAbsolutePath());
                    // 2% of the volume, kept between 10 MiB and 250 MiB
                    jA = ActivityTransitions.clamp((long) ((statFs.getBlockCountLong() * statFs.getBlockSizeLong()) * 0.02d), 10485760L, 262144000L);
                } catch (Exception unused5) {
                }
                return new FileCache(jA, cacheFactory, cachePathResolve);
            case 28:
                int actionButtonInit = ActionButtonLayout.defaultValue;
                return unitValue;
            default:
                int accessLayoutInit = AreaAccessInformationLayout.defaultValue;
                return unitValue;
        }
    }

    public SwitchValueSupplier(int kind) {
        this.kind = kind;
    }
}
