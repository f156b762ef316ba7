// Stands in for the GPU filter library's soft light blend of a second bitmap over the image.
package filters;

public class BlendFilter2 extends BaseFilter {
    @Override
    protected float blend(float base, float over) {
        return (1f - 2f * over) * base * base + 2f * over * base;
    }
}
