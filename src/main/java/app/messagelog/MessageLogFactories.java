/*
 * Holds shared, eagerly created instances of three types, each built with an integer argument from
 * 14 to 22, plus a group of Object defaults that are all null. The class is abstract and has only
 * static members, so it is used through its fields alone, which are set once when the class loads.
 */
package app.messagelog;

import app.function.IndexedFunction;

import app.messaging2.IndexedProvider;
import app.quickreply.viewmodel.PassthroughMapper;

public abstract class MessageLogFactories {

    /**
     * Each PassthroughMapper, IndexedFunction and IndexedProvider here is one instance that every
     * reader shares; none is built per use.
     */
    public static final PassthroughMapper factory14 = new PassthroughMapper(14);

    public static final PassthroughMapper factory15 = new PassthroughMapper(15);

    public static final IndexedFunction factory19 = new IndexedFunction(19);

    public static final PassthroughMapper factory16 = new PassthroughMapper(16);

    public static final IndexedFunction factory20 = new IndexedFunction(20);

    public static final PassthroughMapper factory17 = new PassthroughMapper(17);

    public static final IndexedProvider factory22 = new IndexedProvider(22);

    public static final PassthroughMapper factory18 = new PassthroughMapper(18);

    public static final IndexedFunction factory21 = new IndexedFunction(21);

    /**
     * This reuses the argument 19, which factory19 also takes, but on a PassthroughMapper instead
     * of an IndexedFunction, so the two are separate objects of different types.
     */
    public static final PassthroughMapper factory19b = new PassthroughMapper(19);

    // The defaults app.inject.ServiceGraph's kind 2 reads; their values are not in the sources.
    public static final Object defaultSelf = null;
    /**
     * Each of these is a constant null, and any reader gets null.
     */
    public static final Object defaultContextProvider = null;
    public static final Object defaultSessionStore = null;
    public static final Object defaultNetworkClient = null;
    public static final Object defaultParser = null;
    public static final Object defaultLogger = null;
    public static final Object defaultBridge = null;
    public static final Object defaultTracker = null;
    public static final Object defaultAnalytics = null;
}
