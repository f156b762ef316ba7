/*
 * Streams a zip archive entry by entry into a folder, checking each target path first.
 */
package utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Unpacks the downloaded sticker and font packs. */
public class ZipUtils {
    /** Extracts every entry of the zip into destDirPath; an entry that would land outside it fails the whole unpack. */
    public void unzip(String zipPath, String destDirPath) throws IOException {
        File destDir = new File(destDirPath);
        destDir.mkdirs();
        // The trailing separator keeps a sibling folder whose name merely starts with the same
        // text, such as dest2 beside dest, from passing the prefix check.
        String root = destDir.getCanonicalPath() + File.separator;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(destDir, entry.getName());
                // Canonical paths resolve ".." parts, so an entry name like ../x is refused before
                // anything is written for it.
                if (!target.getCanonicalPath().startsWith(root)) {
                    throw new IOException("Zip entry outside the folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parents are created because a file entry may come before, or without, its folder
                // entry.
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    int count;
                    // The stream returns -1 at the end of the current entry, so each file gets
                    // only its own bytes.
                    while ((count = zip.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                }
            }
        }
    }
}
