// A stand-in for the Espresso idling resource interface (android.support.test.espresso.IdlingResource), which no registry serves here.
// A test asks whether the resource is idle and registers a callback to hear when it becomes idle.
package android.support.test.espresso;

public interface IdlingResource {

    String getName();

    boolean isIdleNow();

    void registerIdleTransitionCallback(ResourceCallback callback);

    interface ResourceCallback {
        void onTransitionToIdle();
    }
}
