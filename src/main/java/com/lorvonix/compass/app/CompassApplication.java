/*
 * Bootstraps the process: onCreate starts Koin with the Android context, INFO logging and the
 * AppModules modules, runs AppSaver's init, then resolves InitializeCrashReportingUseCase and
 * sends it a ConsentRequest built with false, ignoring the value given to the result callback.
 */
package com.lorvonix.compass.app;

import startup.AppSaver;

import kotlin.jvm.internal.Intrinsics;

import crashreporting.initialize.ConsentRequest;
import crashreporting.initialize.InitializeCrashReportingUseCase;

import android.app.Application;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.logger.Level;

import di.AppModules;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

public final class CompassApplication extends Application {
    /**
     * The synchronized lazy runs KoinLookup once, on first access, and caches the use case, so the
     * Koin lookup happens only after onCreate has started Koin.
     */
    private final Lazy koinLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinLookup(this, null, null));

    private InitializeCrashReportingUseCase getKoin() {
        return (InitializeCrashReportingUseCase) koinLazy.getValue();
    }

    /**
     * Builder block handed to startKoin; it returns Unit because the Kotlin lambda type requires a
     * value.
     */
    private static Unit configureKoin(CompassApplication application, KoinApplication koinBuilder) {
        Intrinsics.checkNotNullParameter(koinBuilder, "$this$startKoin");
        KoinExtKt.androidContext(koinBuilder, application);
        KoinExtKt.androidLogger(koinBuilder, Level.INFO);
        koinBuilder.modules(AppModules.createModules());
        return Unit.INSTANCE;
    }

    @Override // android.app.Application
    public void onCreate() {
        DefaultContextExtKt.startKoin(builder -> configureKoin(this, builder));
        super.onCreate();
        AppSaver.instance.init(this);
        getKoin().request(new ConsentRequest(false), result -> Unit.INSTANCE);
    }
}
