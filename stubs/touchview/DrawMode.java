// Stands in for the zoomable drawing view library's touch mode.
package touchview;

/** IMAGE: touches pan and zoom the picture. */
public enum DrawMode {
    IMAGE
}
