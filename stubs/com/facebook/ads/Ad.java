// Stand-in for the Audience Network ad service, which cannot run here: there is no ad server, so
// every load fails (see README).
package com.facebook.ads;

/**
 * Declares no methods, unlike the SDK's Ad, which declares getPlacementId() and destroy().
 */
public interface Ad {
}
