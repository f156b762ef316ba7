// Stands in for PRDownloader's start-or-resume listener.
package w0;

/** Told on the main thread when a download starts or resumes. */
public interface OnStartOrResumeListener {
    void onStartOrResume();
}
