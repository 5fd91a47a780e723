// Stand-in for Facebook Audience Network (not the real SDK): any ad that reports events.
package com.facebook.ads;

public interface Ad {
}
