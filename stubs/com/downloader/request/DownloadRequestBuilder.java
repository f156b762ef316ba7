// Stands in for PRDownloader's download request builder.
package com.downloader.request;

/** What to download and where: the URL and the file dirPath/fileName. */
public class DownloadRequestBuilder {
    public final String url;
    public final String dirPath;
    public final String fileName;

    public DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
