// Stand-in for AppLovin MAX's MaxAd: a loaded ad (never produced, since loads never fill).
package com.applovin.mediation;

public interface MaxAd {
}
