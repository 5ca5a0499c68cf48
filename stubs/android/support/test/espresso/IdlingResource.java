// A stand-in for the Espresso idling resource interface (android.support.test.espresso.IdlingResource), which no registry serves here.
// Only what the app calls: the callback that tells a test the resource went idle.
package android.support.test.espresso;

public interface IdlingResource {

    interface ResourceCallback {
        void onTransitionToIdle();
    }
}
