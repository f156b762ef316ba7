// Stands in for the GPU filter library's lighten blend: the lighter of the image and the second bitmap.
package filters;

public class BlendFilter3 extends BaseFilter {
    @Override
    protected float blend(float base, float over) {
        return Math.max(base, over);
    }
}
