package blending;

import android.view.View;

/** Code 0: takes the taps on the option panel, so they do not reach the picture under it. */
public class ClickListener implements View.OnClickListener {
    public ClickListener(int code) {
    }

    @Override
    public void onClick(View view) {
    }
}
