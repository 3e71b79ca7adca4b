// Stand-in for the SDK's page that revokes privacy consent: it revokes and closes.
package com.weltaria.app.privacy;

import android.app.Activity;
import android.os.Bundle;

public class RecallPrivacyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSharedPreferences("privacy", MODE_PRIVATE).edit().putBoolean("accepted", false).apply();
        finish();
    }
}
