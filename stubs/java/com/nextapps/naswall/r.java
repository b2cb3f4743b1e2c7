// Stand-in for the NASWall SDK (ad service, not served): listener of NASWall.getAdList, under the name the callers use.
package com.nextapps.naswall;

import java.util.ArrayList;

public interface r {
    void OnSuccess(ArrayList<x> missions);

    void OnError(int errorCode);
}
