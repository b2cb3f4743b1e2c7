/*
 * Receives NASWall ad list results for a HouseAdLoadTask; both callbacks are empty, so the
 * returned list and the error code are ignored.
 */
package com.teldelio.app;

import com.nextapps.naswall.r;
import com.nextapps.naswall.x;

import java.util.ArrayList;

class NasAdCallback implements r{
    final HouseAdLoadTask task;

    NasAdCallback(HouseAdLoadTask task) {this.task = task;}

    @Override
    public void OnSuccess(ArrayList<x> arrayList) {

    }

    @Override
    public void OnError(int i) {

    }
}
