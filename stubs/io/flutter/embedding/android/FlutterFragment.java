// Stand-in for Flutter's FlutterFragment: no Dart runs; it shows a plain view and logs what it is handed.
package io.flutter.embedding.android;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterFragment extends Fragment {
    private FlutterEngine engine;

    public static Builder withCachedEngine(String engineId) {
        return new Builder(engineId);
    }

    public static class Builder {
        private final String engineId;

        Builder(String engineId) {
            this.engineId = engineId;
        }

        /**
         * Ignored here; Flutter uses the render mode to choose a surface or texture view.
         */
        public Builder renderMode(RenderMode renderMode) {
            return this;
        }

        public FlutterFragment build() {
            FlutterFragment fragment = new FlutterFragment();
            Bundle args = new Bundle();
            args.putString("cached_engine_id", engineId);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An uncached engine id gives null here, where Flutter throws IllegalStateException.
        engine = FlutterEngineCache.getInstance().get(requireArguments().getString("cached_engine_id"));
        return new View(inflater.getContext());
    }

    private void log(String event) {
        Log.d("FlutterFragment", event + " -> " + engine);
    }

    /**
     * These only log; Flutter forwards them to the engine.
     */
    public void onBackPressed() { log("onBackPressed"); }

    public void onNewIntent(Intent intent) { log("onNewIntent"); }

    public void onPostResume() { log("onPostResume"); }

    public void onTrimMemory(int level) { log("onTrimMemory"); }

    public void onUserLeaveHint() { log("onUserLeaveHint"); }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { log("onActivityResult"); }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult");
    }
}
