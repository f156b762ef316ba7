// Stands in for the GPU filter library's screen blend: light of the second bitmap brightens the
// image and black leaves it as it is.
package filters;

public class BlendFilter1 extends BaseFilter {
    @Override
    protected float blend(float base, float over) {
        return 1f - (1f - base) * (1f - over);
    }
}
