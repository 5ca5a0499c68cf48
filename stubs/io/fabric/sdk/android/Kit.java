// A stand-in for Fabric (io.fabric.sdk.android.Kit), which no registry serves here.
package io.fabric.sdk.android;

/**
 * A service that Fabric.with starts.
 */
public abstract class Kit {
}
