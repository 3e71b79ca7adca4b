// Stand-in for the statistics SDK (its server can't be had): each event is logged.
package com.wedobest.common.statistic;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class StatisticUtils {
    public static void onEvent(String eventId, HashMap<String, Object> params) {
        Log.d("Statistic", eventId + " " + params);
    }

    public static void onEventDuration(Context context, String eventId, String label, int count, int duration) {
        Log.d("Statistic", eventId + " " + label + " " + count + " " + duration);
    }
}
