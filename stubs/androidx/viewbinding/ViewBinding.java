// Stands in for androidx.viewbinding.ViewBinding: a class holding the views of one inflated layout.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
