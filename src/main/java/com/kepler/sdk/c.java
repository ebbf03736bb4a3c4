/*
 * Builds a LayoutInflater that delegates view creation to a pluggable interceptor. The constructor
 * stores the interceptor and installs a factory. That factory routes every onCreateView call
 * through the static a helper into the instance a method. The instance method returns null when no
 * interceptor is set or when it throws, so the inflater falls back to default creation. Factory2
 * is preferred because it passes the parent view; otherwise the plain Factory is used, with null
 * as the parent.
 */
package com.kepler.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public final class c extends LayoutInflater {

    public c_2 a;

    public c(Context ctx) {
        this(ctx, null);
    }

    public c(Context ctx, c_2 proxyFactory) {
        super(ctx);
        a(proxyFactory);
        a();
    }

    public static View a(c inflater, View parent, String name, Context context, AttributeSet attrs) {
        return inflater.a(parent, name, context, attrs);
    }

    public final View a(View parent, String name, Context context, AttributeSet attrs) {
        c_2 interceptor = a;
        View result = null;
        if (interceptor == null) {
            return null;
        }
        try {
            result = interceptor.a(parent, name, context, attrs);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    // True from API level 11 (Honeycomb), where Factory2 is available
    public static boolean b() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    @Override
    public LayoutInflater cloneInContext(Context newContext) {
        // Returns null rather than a copy, so callers that clone this inflater get no inflater.
        return null;
    }

    @SuppressLint({"InlinedApi", "NewApi"})
    public final void a() {
        boolean installFactory2 = false;
        if (b()) {
            try {
                // setFactory2 throws if a factory is already set on this inflater; the catch turns
                // that into the fallback path below.
                setFactory2(new Factory2() {

                    @Override
                    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                        return c.a(c.this, parent, name, context, attrs);
                    }

                    @Override
                    public View onCreateView(String name, Context context, AttributeSet attrs) {
                        // The parentless variant creates nothing, leaving such views to the
                        // inflater's default handling.
                        return null;
                    }
                });
                installFactory2 = true;
            } catch (Throwable e) {
                installFactory2 = false;
            }
        }
        if (installFactory2) {
            return;
        }
        // Fall back to the plain Factory when Factory2 could not be installed
        setFactory(new Factory() {

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return c.a(c.this, null, name, context, attrs);
            }
        });
    }

    public void a(c_2 interceptor) {
        this.a = interceptor;
    }

    public interface c_2 {
        View a(View parent, String name, Context context, AttributeSet attrs);
    }
}
