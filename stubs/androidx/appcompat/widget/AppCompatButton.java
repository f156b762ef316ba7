// Stands in for androidx.appcompat.widget.AppCompatButton: a plain Button, usable in layout XML by
// its full class name.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class AppCompatButton extends Button {
    public AppCompatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
