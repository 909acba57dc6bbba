package com.lorvonix.compass.app;

import startup.AppSaver;

import J6.p_2;

import requests.RequestClient;
import requests.RequestOptions;

import android.app.Application;

import app.request.AsyncRequester;

import p7.b_2;

import di.AppModules;

import v6.h_2;
import v6.i_2;
import v6.l_2;
import v6.x_2;

public final class CompassApplication extends Application {
    private final h_2 koinLazy = i_2.b(l_2.SYNCHRONIZED, new KoinLookup(this, null, null));

    private RequestClient getKoin() {
        return (RequestClient) koinLazy.getValue();
    }

    private static x_2 configureKoin(CompassApplication application, b_2 koinBuilder) {
        p_2.f(koinBuilder, "$this$startKoin");
        i7.a_2.a(koinBuilder, application);
        i7.a_2.c(koinBuilder, null, 1, null);
        koinBuilder.d(AppModules.createModules());
        return x_2.a;
    }

    @Override // android.app.Application
    public void onCreate() {
        // Runs before super.onCreate and before getKoin below, because the lazy lookup needs this
        // configuration to exist.
        r7.a_2.a(builder -> configureKoin(this, (b_2) builder));
        super.onCreate();
        AppSaver.instance.init(this);
        AsyncRequester.requestWithDefaults(getKoin(), new RequestOptions(false), null, 2, null);
    }
}
