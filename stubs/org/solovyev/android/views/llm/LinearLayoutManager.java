// Stand-in for org.solovyev.android.views:linear-layout-manager, whose served build is for the old
// support library: androidx's LinearLayoutManager, which measures wrap_content lists itself.
package org.solovyev.android.views.llm;

import android.content.Context;

public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
