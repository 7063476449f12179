/*
 * Stand-in for LitePal 1.x (org.litepal.LitePalApplication), which no registry serves.
 * An Application that keeps itself as the context the database is opened with.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    /**
     * The running application (the framework's ActivityThread.currentApplication(), which is
     * this LitePalApplication when the app runs one), else the last LitePalApplication created.
     */
    public static Context getContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app instanceof Context) {
                return (Context) app;
            }
        } catch (Exception ignored) {
        }
        if (sContext != null) {
            return sContext;
        }
        throw new IllegalStateException("LitePal has no application context");
    }
}
