// Stand-in for the Google Mobile Ads SDK's ad format enum (not served); the app only names the type.
package com.google.android.gms.ads;

public enum AdFormat {
}
