package tasks;

import java.io.File;

import photo.editor.multiplephotoblender.imageblur.BlurActivity;

/** Saves the blur screen's picture as SaveTask does, then closes the screen. */
public class DoneTask extends SaveTask {

    public DoneTask(BlurActivity activity) {
        super(activity);
    }

    @Override
    protected void onPostExecute(File file) {
        super.onPostExecute(file);
        activity.openActivity(null);
    }
}
