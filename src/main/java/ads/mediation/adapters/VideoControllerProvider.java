/*
 * Single accessor that returns a RemoteVideoController from the implementing object.
 */
package ads.mediation.adapters;

import client.RemoteVideoController;

public interface VideoControllerProvider {
    RemoteVideoController getVideoController();
}
