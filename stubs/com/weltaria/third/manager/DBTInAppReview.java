// Stand-in for the Play in-app review (the review service can't be had): it logs the request.
package com.weltaria.third.manager;

import android.util.Log;

public class DBTInAppReview {
    public static void reviewToGooglePlay() { Log.d("InAppReview", "review requested"); }
}
