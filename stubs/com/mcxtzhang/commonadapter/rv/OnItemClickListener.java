// Stand-in for the CommonAdapter library's click listener, which is not served here.
package com.mcxtzhang.commonadapter.rv;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener {
    void onItemClick(ViewGroup parent, View view, Object obj, int position);

    boolean onItemLongClick(ViewGroup parent, View view, Object obj, int position);
}
