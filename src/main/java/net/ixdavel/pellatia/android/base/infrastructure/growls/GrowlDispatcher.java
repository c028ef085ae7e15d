/*
 * Deprecated contract for receiving the GrowlManager instance to use.
 */
package net.ixdavel.pellatia.android.base.infrastructure.growls;

@Deprecated
public interface GrowlDispatcher {
    void setGrowlManager(GrowlManager growlManager);
}
