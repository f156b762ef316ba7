/*
 * Shows a grid of image files with a full-size overlay. Subclasses change getTitleText, listImages
 * and onImageTapped. The file list is read once in onCreate and is not refreshed while the screen
 * stays open. Cells decode their thumbnails on demand. By default a tap decodes the whole file
 * into the overlay, which a tap on it or Back hides again.
 */
package photo.editor.multiplephotoblender.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import base.BaseActivity;
import photo.editor.multi.photo.blender.editor.R;

/** The pictures the app has saved; a tap shows one full size. */
public class MyCollection extends BaseActivity {
    public List<File> images;
    public GridView grid;
    public ImageView fullImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ((TextView) findViewById(R.id.collection_title)).setText(getTitleText());
        images = listImages();
        // The empty message appears only when no folder gave any image.
        findViewById(R.id.collection_empty).setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
        fullImage = findViewById(R.id.collection_full);
        fullImage.setOnClickListener(v -> fullImage.setVisibility(View.GONE));
        grid = findViewById(R.id.collection_grid);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells are always ImageViews made here, so the cast holds.
                ImageView cell = convertView != null ? (ImageView) convertView : new ImageView(MyCollection.this);
                // Setting the row height to the column width makes every cell square.
                cell.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, grid.getColumnWidth()));
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Decodes on every getView, with no cache, at a quarter of each side: a 4000x3000
                // photo becomes 1000x750. A file that fails to decode gives null, which leaves the
                // cell blank.
                cell.setImageBitmap(decode(images.get(position), 4));
                return cell;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> onImageTapped(images.get(position)));
    }

    protected String getTitleText() {
        return "My Collection";
    }

    /** The saved pictures, newest first. */
    protected List<File> listImages() {
        return imagesIn(StorageUtils.getOutputFolder(this));
    }

    protected void onImageTapped(File file) {
        // Sample size 1 decodes the file at full resolution.
        fullImage.setImageBitmap(decode(file, 1));
        fullImage.setVisibility(View.VISIBLE);
    }

    protected static List<File> imagesIn(File... folders) {
        List<File> found = new ArrayList<>();
        for (File folder : folders) {
            // Accepts .png, .jpg, .jpeg and .webp in any case. listFiles returns null for a
            // missing or unreadable folder, and that folder is skipped.
            File[] files = folder.listFiles((dir, name) -> name.toLowerCase().matches(".*\\.(png|jpe?g|webp)"));
            if (files != null) {
                found.addAll(Arrays.asList(files));
            }
        }
        // Files from all folders are merged into one list, newest first by modification time.
        found.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return found;
    }

    private static Bitmap decode(File file, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    @Override
    public void onBackPressed() {
        // Back closes the overlay first, and leaves the screen only when no overlay is showing.
        if (fullImage.getVisibility() == View.VISIBLE) {
            fullImage.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
