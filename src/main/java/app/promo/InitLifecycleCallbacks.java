/*
 * Starts SDK initialization when the app's main activity is created, and no other activity does.
 * The main activity is matched by comparing class names without regard to case. A "bratelio_init"
 * flag saved into the instance state stops a recreated main activity, for example after rotation,
 * from starting it again.
 */
package app.promo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

public final class InitLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        String mainActivityName = LinkUtils.getMainActivityName(activity);
        String thisActivityName = activity.getClass().getName();
        // Activities other than the main one pass through without any effect.
        if (thisActivityName.equalsIgnoreCase(mainActivityName)) {
            // A null bundle means a fresh launch, so initialization runs; a restored bundle
            // carrying the flag returns early.
            if ((bundle != null) && bundle.getBoolean("bratelio_init", false))  return;
            Log.i("bratelio", "init version2.0.4");
            SdkInitializer.getInstance().start(activity);
        }
    }

    @Override public void onActivityDestroyed(Activity activity) { }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivityResumed(Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        String mainActivityName = LinkUtils.getMainActivityName(activity);
        String thisActivityName = activity.getClass().getName();
        if (thisActivityName.equalsIgnoreCase(mainActivityName)) {
            // Setting the flag here is what the check in onActivityCreated later finds after
            // recreation.
            bundle.putBoolean("bratelio_init", true);
        }
    }

    @Override public void onActivityStarted(Activity activity) { }
    @Override public void onActivityStopped(Activity activity) { }
}
