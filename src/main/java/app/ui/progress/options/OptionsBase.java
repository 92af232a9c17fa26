/*
 * Shared base for the option types. Its generic Builder holds radius and scale, and self lets each
 * setter return the concrete builder type, so chained calls can still reach subclass setters.
 */
package app.ui.progress.options;

public class OptionsBase {

    public OptionsBase(Builder<?> builder) {
    }

    public static abstract class Builder<T extends Builder<T>> {
        public int radius;
        public float scale;

        public abstract T self();

        public T setRadius(int radius) {
            this.radius = radius;
            return self();
        }

        public T setScale(float scale) {
            this.scale = scale;
            return self();
        }
    }
}
