// Stand-in for a Google Mobile Ads SDK internal interface (not served): hands a value to a listener.
package com.google.android.gms.internal.ads;

public interface vk0 {
    void g_5(Object listener);
}
