/*
 * Builds either handler arrays or empty containers, and the int kind chosen at construction picks
 * which one. The same instance can answer both the HandlerFactory call and the ContainerFactory
 * call. The static isQuicException is a type test that needs no instance.
 */
package auth.signin;

import android.net.http.QuicException;

import containers.ContainerFactory;

import handlers.Handler;
import handlers.HandlerFactory;

import standard.DefaultHandler;

import variant.VariantHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

/** Creates handler arrays or empty containers depending on its kind. */
public final class CollectionFactory implements HandlerFactory, ContainerFactory {
    public final int kind;

    public CollectionFactory(int kind) { this.kind = kind; }

    public static boolean isQuicException(Object error) {
        // instanceof is false for null, so a null error returns false.
        return (error instanceof QuicException);
    }

    @Override
    public Handler[] newHandlers() {
        // Only kind 23 yields a VariantHandler. Every other kind, including the 0 and 1 the plugin
        // passes, yields a single DefaultHandler.
        return kind == 23 ?
                new Handler[] { new VariantHandler() } :
                new Handler[] { new DefaultHandler() };
    }

    @Override
    public Object newContainer() {
        // Kinds 25 to 28 pick a map type. Any other value falls through to a new ArrayList; for
        // example, kind 1 gives an ArrayList.
        return (kind == 25 ? new LinkedHashMap() :
                kind == 26 ? new TreeMap() :
                        kind == 27 ? new ConcurrentHashMap() :
                                kind == 28 ? new ConcurrentSkipListMap() :
                                        new ArrayList()
        );
    }
}
