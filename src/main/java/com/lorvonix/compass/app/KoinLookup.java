package com.lorvonix.compass.app;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import crashreporting.initialize.InitializeCrashReportingUseCase;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

import android.content.ComponentCallbacks;

/**
 * Deferred InitializeCrashReportingUseCase lookup. CompassApplication passes itself as the callbacks, with null
 * qualifier and parameters.
 */
public final class KoinLookup extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final Qualifier qualifier;
    final Function0 parametersDefinition;

    public KoinLookup(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parametersDefinition) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parametersDefinition = parametersDefinition;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.callbacks;
        Qualifier qualifier = this.qualifier;
        Function0 parametersDefinition = this.parametersDefinition;
        // No result is cached here, so every call to invoke repeats the lookup.
        return AndroidKoinScopeExtKt.getKoinScope(callbacks).get(Reflection.getOrCreateKotlinClass(InitializeCrashReportingUseCase.class), qualifier, parametersDefinition);
    }
}
