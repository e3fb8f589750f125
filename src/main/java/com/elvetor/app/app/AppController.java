package com.elvetor.app.app;

import android.app.Application;

import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import transport.RequestDispatcher;

import network.ApiRequest;

import factory.DispatcherFactory;

public class AppController extends Application {
    public String maintenance_flag;
    public String maintenance_message;
    public static AppController instance;

    public RequestDispatcher requestQueue;

    public String appSettingB;
    public String appSettingC;

    public String appSettingD;
    public String appSettingE;
    public String appSettingF;
    public String appSettingG;
    public String appSettingJ;
    public String appSettingK;
    public String appSettingL;

    public String appSettingM;
    public String appSettingN;
    public String appSettingO;
    public String appSettingP;

    public String appSettingQ;

    public String appSettingR;

    public String appSettingS;
    public String appSettingT;

    public String appSettingU;


    @Override
    public final void onCreate() {
        super.onCreate();
        // getInstance returns null until the Application's onCreate has run.
        instance = this;

    }

    public static synchronized AppController getInstance() {
        return instance;
    }
    public final void addToRequestQueue(ApiRequest request) {
        // The dispatcher is created lazily on the first request and then reused for every later
        // one.
        if (requestQueue == null) {
            requestQueue = DispatcherFactory.create(getApplicationContext());
        }
        RequestDispatcher requestQueue = this.requestQueue;

        request.requestQueue = requestQueue;
        // The set is locked while the request is added, so adds from different threads do not
        // interleave.
        synchronized ((Set) requestQueue.currentRequests) {
            ((Set) requestQueue.currentRequests).add(request);
        }

        // Sequence numbers rise by one per request on this dispatcher, so the first request gets 1
        // and the second gets 2.
        request.sequence = ((AtomicInteger) requestQueue.sequenceCounter).incrementAndGet();

        request.addMarker("add-to-queue");
        requestQueue.dispatchQueuedEvent();
        // shouldCache decides whether the request goes to the cache queue or straight to the
        // network queue.
        if (!request.shouldCache) {
            ((PriorityBlockingQueue) requestQueue.networkQueue).add(request);
        } else {
            ((PriorityBlockingQueue) requestQueue.cacheQueue).add(request);
        }

    }


}
