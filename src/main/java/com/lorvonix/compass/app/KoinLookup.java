package com.lorvonix.compass.app;

import I6.a_2;

import J6.H_2;
import J6.q_2;

import requests.RequestClient;

import android.content.ComponentCallbacks;

/**
 * Deferred RequestClient lookup. CompassApplication passes itself as the callbacks, with null
 * qualifier and parameters.
 */
public final class KoinLookup extends q_2 implements a_2 {
    final ComponentCallbacks callbacks;
    final y7.a_2 qualifier;
    final a_2 parametersDefinition;

    public KoinLookup(ComponentCallbacks callbacks, y7.a_2 qualifier, a_2 parametersDefinition) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parametersDefinition = parametersDefinition;
    }

    @Override
    public final Object d() {
        ComponentCallbacks callbacks = this.callbacks;
        y7.a_2 qualifier = this.qualifier;
        a_2 parametersDefinition = this.parametersDefinition;
        // No result is cached here, so every call to d repeats the lookup.
        return h7.a_2.a(callbacks).e(H_2.b(RequestClient.class), qualifier, parametersDefinition);
    }
}
