package f7;

/** What the store loaders report to the home screen. */
public interface MainCallback {
    void onLinkClicked(String link);

    void onVisibilityChanged(boolean isVisible);

    void onStatusChanged(boolean status);

    void onLoginStateChanged(boolean showLogin);

    void onLoadingChanged(boolean loading);
}
