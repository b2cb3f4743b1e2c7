/*
 * Orders GameInfo entries by game_name, ignoring case, so "alpha" comes before "Beta". The stored
 * adapter plays no part in the comparison.
 */
package com.teldelio.app.adapter;

import com.teldelio.app.classes.GameInfo;

import java.util.Comparator;

class GameNameComparator implements Comparator<GameInfo> {
    GameNameComparator(GameAppAdapter adapter) {
        this.adapter = adapter;
    }

    final GameAppAdapter adapter;

    @Override
    public int compare(GameInfo lhs, GameInfo rhs) {
        return lhs.game_name.compareToIgnoreCase(rhs.game_name);
    }
}
