// Stand-in for androidx.annotation.RecentlyNonNull (not in the served androidx.annotation 1.3.0): a nullness marker.
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
