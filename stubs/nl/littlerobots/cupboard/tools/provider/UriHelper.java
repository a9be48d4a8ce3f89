// Stand-in for nl.littlerobots.cupboard-tools, which no registry here serves: content URIs of
// Cupboard entities, content://<authority>/<table>.
package nl.littlerobots.cupboard.tools.provider;

import android.net.Uri;

import static nl.qbusict.cupboard.CupboardFactory.cupboard;

public class UriHelper {
    private final String authority;

    private UriHelper(String authority) {
        this.authority = authority;
    }

    public static UriHelper with(String authority) {
        return new UriHelper(authority);
    }

    public Uri getUri(Class<?> entityClass) {
        return new Uri.Builder().scheme("content").authority(authority).appendPath(cupboard().getTable(entityClass)).build();
    }
}
