// Stand-in for Facebook Audience Network: it never fills an ad.
package com.facebook.ads;

public interface Ad {
}
