// Stands in for androidx.activity.result.ActivityResultLauncher: what registerForActivityResult
// returns; launch(input) starts the activity its contract describes.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);
}
