// Stand-in for the NASWall SDK (ad service, not served): listener of NASWall.joinAd, under the name the callers use.
package com.nextapps.naswall;

public interface t {
    /** Joined: intentUri opens the mission (Intent.parseUri). */
    void OnSuccess(x mission, String intentUri);

    void OnComplete(x mission);

    void OnError(x mission, int errorCode);
}
