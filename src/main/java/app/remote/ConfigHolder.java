/*
 * Static results of RemoteConfigFetcher.j, shared process-wide; loaded becomes true after j runs,
 * even if parsing failed.
 */
package app.remote;

import com.garnolin.button.beanb9b.AdListBeanBtn;
import com.garnolin.button.beanb9b.Fastb9bCity;
import com.garnolin.button.beanb9b.SerListBeanb9b;

public final class ConfigHolder {

    public static Fastb9bCity fastCity;
    public static SerListBeanb9b serverList;
    public static AdListBeanBtn adList;

    public static boolean loaded;
}
