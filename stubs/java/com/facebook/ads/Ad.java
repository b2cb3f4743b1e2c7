// Stand-in for Facebook Audience Network (its ad service can't be reached from here): an ad that listeners hear of.
package com.facebook.ads;

public interface Ad {
}
