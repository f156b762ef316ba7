// Stands in for the GPU filter library's overlay blend of a second bitmap over the image.
package filters;

public class BlendFilter0 extends BaseFilter {
    @Override
    protected float blend(float base, float over) {
        return base < 0.5f ? 2f * base * over : 1f - 2f * (1f - base) * (1f - over);
    }
}
