/*
 * Static list of the open activities, filled and emptied by the base activity's onCreate and
 * onDestroy, so the last entry is the most recently created one still alive.
 */
package com.jalsator.photoquality.base.atymanage;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the open activities, newest last.
 */
public class ActivityController {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static Activity getCurrActivity() {
        // Returns null when no activity is registered.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static boolean hasAdded(String simpleName) {
        for (Activity activity : activities) {
            // Matches on the simple name only, so same-named classes in different packages count
            // as one.
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                return true;
            }
        }
        return false;
    }
}
