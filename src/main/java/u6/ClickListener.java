package u6;

import android.view.View;

/** Code 1: a panel's background takes the taps so they do not reach the views behind it. */
public class ClickListener implements View.OnClickListener {
    public ClickListener(int code) {
    }

    @Override
    public void onClick(View view) {
    }
}
