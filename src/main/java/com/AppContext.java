package com;

import com.weltaria.app.base.AppBaseApp;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

/**
 * The application: makes the one Flutter engine and caches it under "ai_engine_id", where
 * MainGameAct2's fragment finds it.
 */
public class AppContext extends AppBaseApp {

    private static FlutterEngine flutterEngine;

    public static FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        flutterEngine = new FlutterEngine(this);
        FlutterEngineCache.getInstance().put("ai_engine_id", flutterEngine);
    }
}
