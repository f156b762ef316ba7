/*
 * Lists the pack names of the catalogue's fourth entry and downloads the tapped pack's zip with
 * the downloader library into a folder named after the pack. Once the download completes, the
 * zip's .ttf and .otf entry names are written to info.json beside it. The catalogue version is
 * then stored under "FontsVersion" and the screen finishes with RESULT_OK. If the download fails
 * or the zip can't be read, the partial zip is deleted and a failure line is shown, and the screen
 * stays open so another pack can be tried.
 */
package photo.editor.multiplephotoblender.ResourceApiData;

import android.content.SharedPreferences;
import android.os.Bundle;
import config.AppPreferences;
import utils.StorageUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.internal.DownloadRequestQueue;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;

import base.BaseActivity;
import common.AppState;
import photo.editor.multi.photo.blender.editor.R;
import r7.StoreItem;

/**
 * The font store: lists the font packs of the store's catalogue (entry 3 of AppState.storeItems)
 * and downloads the tapped one's zip into <output folder>/.fonts/<pack>/.zip, beside an info.json
 * naming its fonts, then returns RESULT_OK. Says so when the catalogue lists no packs.
 */
public class ResourceDownload extends BaseActivity {
    /**
     * Shows the empty-catalogue, progress and failure messages.
     */
    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_download);
        status = findViewById(R.id.download_status);
        // A catalogue of fewer than four entries has no font entry, so it is treated the same as
        // an entry with no packs.
        ArrayList<StoreItem> packs = AppState.storeItems.size() > 3 ? ((StoreItem) AppState.storeItems.get(3)).items : new ArrayList<>();
        if (packs.isEmpty()) {
            status.setText("No font packs to download");
            return;
        }
        ArrayList<String> names = new ArrayList<>();
        for (StoreItem pack : packs) {
            // Rows show each pack's id, in catalogue order, so the clicked position indexes
            // straight back into packs.
            names.add(pack.id);
        }
        ListView list = findViewById(R.id.pack_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> download(packs.get(position)));
    }

    private void download(StoreItem pack) {
        // A pack with id "Script" lands in <output folder>/.fonts/Script/.zip.
        File dir = new File(StorageUtils.getOutputFolder(this), ".fonts/" + pack.id);
        status.setText("Downloading " + pack.id);
        DownloadRequestQueue.initialize();
        // The builder takes the address, the target folder and the file name ".zip".
        new DownloadRequest(new DownloadRequestBuilder(pack.url, dir.getPath(), ".zip")).start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                try {
                    // info.json has to be written before finishing, because the text screen reads
                    // it to list the pack's fonts.
                    writeInfo(dir);
                } catch (IOException e) {
                    failed(dir, pack);
                    return;
                }
                SharedPreferences prefs = new AppPreferences(ResourceDownload.this).preferences;
                // Stores the font entry's id, which is the catalogue version, not the pack name.
                // It is read from AppState again at completion time.
                prefs.edit().putString("FontsVersion", ((StoreItem) AppState.storeItems.get(3)).id).apply();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Error error) {
                failed(dir, pack);
            }
        });
    }

    /**
     * Removes a half-written zip. If the file is absent, delete simply returns false.
     */
    private void failed(File dir, StoreItem pack) {
        new File(dir, ".zip").delete();
        status.setText("Download failed: " + pack.id);
    }

    /** Writes info.json, the names of the zip's fonts; the text screen lists them and unpacks the zip when one is picked. */
    private static void writeInfo(File dir) throws IOException {
        JSONArray fonts = new JSONArray();
        try (ZipFile zip = new ZipFile(new File(dir, ".zip"))) {
            for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
                String name = entries.nextElement().getName();
                // Case-insensitive and matched against the whole entry name, so "fonts/Bold.TTF"
                // is kept with its folder part, while "readme.txt" and folder entries are skipped.
                if (name.toLowerCase(Locale.ROOT).matches(".*\\.(ttf|otf)")) {
                    fonts.put(name);
                }
            }
        }
        // Overwrites any info.json left by an earlier download of the same pack.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "info.json"))) {
            out.write(fonts.toString().getBytes("UTF-8"));
        }
    }
}
