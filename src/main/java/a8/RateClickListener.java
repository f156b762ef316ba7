package a8;

import android.view.View;

import photo.editor.multiplephotoblender.activities.MainActivity;

/** The exit panel's rate: the same as the rate-us button. */
public class RateClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public RateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new ClickHandler(activity, 10).onClick(view);
    }
}
