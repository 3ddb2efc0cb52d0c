package com.allavia.Cars.Fast.Luxury.AmazingLexusCarwallpaper;

/**
 * Finds an activity among the app's sections.
 */
public final class ActivityIndex {

    /**
     * Class constructor.
     */
    private ActivityIndex() {
    }

    /**
     * Returns the index of the activity's class among its navigation classes (the package name,
     * a dot and the entry), or -1 when it is not one of them.
     */
    public static int find(AndromoActivity activity) {
        final String className = activity.getClass().getName();
        final String namespace = activity.getPackageName() + ".";
        final String[] classes = activity.getNavigationClasses();
        for (int i = 0; i < classes.length; i++) {
            if (className.equals(namespace + classes[i])) {
                return i;
            }
        }
        return -1;
    }

}
