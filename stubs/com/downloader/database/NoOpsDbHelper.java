// Stands in for PRDownloader's database helper that keeps nothing.
package com.downloader.database;

/**
 * The store of unfinished downloads handed to the downloader's settings. It keeps nothing: no
 * download is paused, so none is left to resume.
 */
public class NoOpsDbHelper {
}
