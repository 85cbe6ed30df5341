/*
 * Holds fifteen public Object slots and fills them in one of three ways. The slots can come
 * straight from Integers, from static defaults or nulls chosen by a kind number, or from providers
 * and factories wired over a Dispatcher, a MessageLog and an AppConfig. In the wiring constructor
 * later factories take earlier results, so assignments must stay in dependency order. Readers must
 * cast each slot, and its real type depends on which constructor ran.
 */
package app.inject;

import app.messagelog.MessageLogFactories;

import app.messagelog.MessageLogState;

import app.messaging.AttachmentInfoReader;

import app.messaging2.IndexedHandler;

import app.quickreply.viewmodel.PassthroughMapper;

import appconfig.AppConfig;

import assembly.CombinedFactory;

import data.RepositoryFactory;

import java.util.LinkedHashMap;

import kotlin.collections.j0_2;

import lifecycle.viewmodel.Dispatcher;

import links.UrlHandler;

import logging.LogFactory;

import logging.MessageLog;

import media.ConfigFactory;

import messaging.conversations.dm.SessionFactory;

import providers.BoundFactory;

import reporting.ReporterFactory;

import app.conversation3.ServiceFactory;

/**
 * Simple DI container. The int constructor with kind 2 fills every slot with a default value.
 */
public final class ServiceGraph {
    /** Told when a call the graph runs fails. */
    public interface Listener {
        void onError(Throwable error);
    }


    /**
     * Copies each Integer unchanged: owner goes into self and the rest into the other slots in
     * field order. A null argument leaves its slot null.
     */
    public ServiceGraph(Integer owner, Integer depth, Integer depth1, Integer depth3, Integer depth4, Integer depth5, Integer depth6, Integer depth7, Integer depth8, Integer depth9, Integer depth10, Integer depth11, Integer depth12, Integer depth13, Integer depth14) {
        this.self = owner;
        this.contextProvider = depth;
        this.dispatcherProvider = depth1;
        this.repository = depth3;
        this.sessionStore = depth4;
        this.networkClient = depth5;
        this.parser = depth6;
        this.cacheManager = depth7;
        this.logger = depth8;
        this.clock = depth9;
        this.scheduler = depth10;
        this.gateway = depth11;
        this.bridge = depth12;
        this.tracker = depth13;
        this.analytics = depth14;
    }

    /**
     * Any kind other than 2 leaves every slot null.
     */
    public ServiceGraph(int count) {
        initByKind(count);
    }

    /**
     * Unlike the other constructors, this one points self at the graph itself.
     */
    public ServiceGraph(Dispatcher owner, MessageLog messageLog, AppConfig config) {
        this.self = this;

        // Index 1 makes contextProvider serve the Dispatcher's second value, the ComponentConfig.
        // Index 0 below makes dispatcherProvider serve its first value, the Context.
        ie.c_2 depth = ie.a_2.a(new ComponentProvider(owner, 1));
        this.contextProvider = depth;

        // gateway is built from contextProvider, so it must come after it. Gateway, bridge,
        // tracker and analytics are stored without the ie.a_2.a wrapping that the other slots get.
        this.gateway = new ServiceFactory(depth, 5);

        ie.c_2 depth1 = ie.a_2.a(new ComponentProvider(owner, 0));
        this.dispatcherProvider = depth1;

        ServiceFactory bridgeFactory = new ServiceFactory(depth1, 9);
        this.bridge = bridgeFactory;

        // The cast is needed because gateway is an Object field. Repository must be assigned
        // before sessionStore reads it in the next step.
        this.repository = ie.a_2.a(
                new RepositoryFactory(depth, (ServiceFactory) this.gateway, bridgeFactory, 5));

        // depth6, depth9, depth11 and depth12 go into no slot; each one only feeds a later
        // factory.
        ie.c_2 depth6 = ie.a_2.a(new BoundFactory(13, messageLog, depth1));

        this.sessionStore = ie.a_2.a(
                new SessionFactory(messageLog, (ie.c_2) this.repository, depth6, 3));

        ie.c_2 depth8 = ie.a_2.a(new LogFactory(messageLog, 22));
        this.networkClient = depth8;

        ie.c_2 depth9 = ie.a_2.a(new ServiceFactory(messageLog, depth8, 6));

        ie.c_2 depth10 = ie.a_2.a(
                new CombinedFactory(messageLog, depth, (ie.c_2) this.sessionStore, depth9, 7));
        this.parser = depth10;

        ie.c_2 depth11 = ie.a_2.a(new ServiceFactory(owner, depth10, 1));

        // cacheManager ends a chain: depth11 combines the Dispatcher with parser, and depth12 adds
        // networkClient and contextProvider.
        ie.c_2 depth12 = ie.a_2.a(new CombinedFactory(depth11, depth8, depth, 11));

        this.cacheManager = ie.a_2.a(new ServiceFactory(depth12, 11));

        // logger and tracker each get their own ReporterFactory over the same config, built with 0
        // and 1 respectively.
        ReporterFactory reporterFactory = new ReporterFactory(config, 0);
        this.logger = ie.a_2.a(new ConfigFactory(reporterFactory, 19));

        // Index 2 gives clock the Dispatcher's third value, and index 3 gives scheduler its
        // fourth.
        this.clock = ie.a_2.a(new ComponentProvider(owner, 2));

        this.scheduler = ie.a_2.a(new ComponentProvider(owner, 3));

        this.tracker = new ReporterFactory(config, 1);

        this.analytics = new AppConfig(config, 16);
    }

    private void initByKind(int kind) {
        switch (kind) {
            case 2:
                this.self = MessageLogFactories.defaultSelf;
                this.contextProvider = MessageLogFactories.defaultContextProvider;
                this.dispatcherProvider = AttachmentInfoReader.defaultDispatcherProvider;
                this.repository = AttachmentInfoReader.defaultRepository;
                this.sessionStore = MessageLogFactories.defaultSessionStore;
                this.networkClient = MessageLogFactories.defaultNetworkClient;
                this.parser = MessageLogFactories.defaultParser;
                // cacheManager, clock, scheduler and gateway are fresh objects for each graph, and
                // the LinkedHashMap starts empty. The other slots take references to static values
                // shared by every kind-2 graph.
                this.cacheManager = new MessageLogState(j0_2.d, false, new LinkedHashMap<>(), false, false, false, "", UrlHandler.DEFAULT, null);
                this.logger = MessageLogFactories.defaultLogger;
                this.clock = new IndexedHandler(23);
                this.scheduler = new IndexedHandler(24);
                this.gateway = new PassthroughMapper(20);
                this.bridge = MessageLogFactories.defaultBridge;
                this.tracker = MessageLogFactories.defaultTracker;
                this.analytics = MessageLogFactories.defaultAnalytics;
                return;

            default:
                initFields(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                return;
        }
    }

    /**
     * Called only from initByKind with all nulls, so it clears every slot.
     */
    private void initFields(Integer depth, Integer depth3, Integer depth4, Integer depth5, Integer depth6, Integer depth7, Integer depth8, Integer depth9, Integer depth10, Integer depth11, Integer depth12, Integer depth13, Integer depth14, Integer depth15, Integer depth16) {
        this.self = depth;
        this.contextProvider = depth3;
        this.dispatcherProvider = depth4;
        this.repository = depth5;
        this.sessionStore = depth6;
        this.networkClient = depth7;
        this.parser = depth8;
        this.cacheManager = depth9;
        this.logger = depth10;
        this.clock = depth11;
        this.scheduler = depth12;
        this.gateway = depth13;
        this.bridge = depth14;
        this.tracker = depth15;
        this.analytics = depth16;
    }

    /**
     * The slots are public and mutable, so any holder can replace them after construction.
     */
    public Object self;
    public Object contextProvider;
    public Object dispatcherProvider;
    public Object repository;
    public Object sessionStore;
    public Object networkClient;
    public Object parser;
    public Object cacheManager;
    public Object logger;
    public Object clock;
    public Object scheduler;
    public Object gateway;
    public Object bridge;
    public Object tracker;
    public Object analytics;
}
