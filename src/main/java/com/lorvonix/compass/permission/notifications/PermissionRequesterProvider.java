/*
 * Deferred lookup of the notifications permission requester from the dependency scope of a
 * component, used as the initializer of the activity's synchronized Lazy with a null qualifier and
 * null parameters.
 */
package com.lorvonix.compass.permission.notifications;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;

import permission.NotificationsPermissionRequester;

public final class PermissionRequesterProvider extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    public PermissionRequesterProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    // Resolves the instance from the component's dependency scope.
    @Override
    public final Object invoke() {
        // Each call performs a fresh lookup; the owning Lazy keeps the first successful result, so
        // the activity reuses one requester.
        return AndroidKoinScopeExtKt.getKoinScope(this.callbacks).get(Reflection.getOrCreateKotlinClass(NotificationsPermissionRequester.class), this.qualifier, this.parameters);
    }
}
