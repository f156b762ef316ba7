// Stands in for the image picker library's camera screen; the app never opens it (Config.cameraOnly is always false).
package com.nguyenhoanglam.imagepicker.ui.camera;

import android.app.Activity;
import android.os.Bundle;

/** Takes no picture: finishes at once with RESULT_CANCELED. */
public class CameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
