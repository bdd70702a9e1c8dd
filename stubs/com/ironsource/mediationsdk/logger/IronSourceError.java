// Stand-in for the IronSource SDK: it never fills an ad.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
