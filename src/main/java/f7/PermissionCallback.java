/*
 * A single-method callback that receives one boolean outcome, named granted.
 */
package f7;

public interface PermissionCallback {
    void onResultChanged(boolean granted);
}
