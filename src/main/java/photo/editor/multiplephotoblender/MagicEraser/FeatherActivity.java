package photo.editor.multiplephotoblender.MagicEraser;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import java.io.File;

import base.BaseActivity;
import config.AppConfig;
import photo.editor.multi.photo.blender.editor.R;
import utils.BitmapUtils;

/**
 * Softens the edge of the eraser's cut-out (handed in AppConfig.sharedBitmap; the intent's data is
 * the original picture's Uri) by the amount on the bar, and saves it as a transparent PNG into the
 * output folder. Back returns to the eraser as it was.
 */
public class FeatherActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    public Bitmap cutout;
    public Bitmap result;
    public ImageView preview;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_feather);
        cutout = AppConfig.sharedBitmap;
        AppConfig.sharedBitmap = null;
        if (cutout == null) {
            Toast.makeText(this, "Can Not Handle The Image Please Try Another One !!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        result = cutout;
        preview = findViewById(R.id.feather_preview);
        preview.setImageBitmap(result);
        ((SeekBar) findViewById(R.id.feather_seekbar)).setOnSeekBarChangeListener(this);
        findViewById(R.id.feather_save).setOnClickListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        result = BitmapUtils.feather(cutout, progress);
        preview.setImageBitmap(result);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onClick(View view) {
        File file = BitmapUtils.saveImage(this, result, "Cutout_");
        Toast.makeText(this, file != null ? "Saved to " + file.getPath() : "Could not save the picture", Toast.LENGTH_SHORT).show();
    }
}
