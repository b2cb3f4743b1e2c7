// Stand-in for the Kakao SDK 1.x (sign-in service, not served): the signed-in account's id and properties.
package com.kakao;

import java.util.HashMap;
import java.util.Map;

public class UserProfile {
    private final long id;
    private final HashMap<String, String> properties;

    UserProfile(long id, HashMap<String, String> properties) {
        this.id = id;
        this.properties = properties;
    }

    public long getId() {
        return id;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    /** The stand-in keeps no profile cache. */
    public void saveUserToCache() {
    }

    @Override
    public String toString() {
        return "UserProfile{id=" + id + ", properties=" + properties + "}";
    }
}
