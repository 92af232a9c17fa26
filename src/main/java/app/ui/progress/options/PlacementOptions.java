/*
 * Placement options built the same way as Options, adding a gravity value to radius and scale.
 * create hands out a DefaultPlacementOptions builder whose setters return that same object for
 * chaining. build wraps the builder in a PlacementOptions.
 */
package app.ui.progress.options;

public class PlacementOptions extends OptionsBase {

    public PlacementOptions(PlacementBuilder<?> builder) {
        super(builder);
    }

    public static PlacementBuilder<?> create() {
        return new DefaultPlacementOptions();
    }

    public static abstract class PlacementBuilder<T extends PlacementBuilder<T>> extends Builder<T> {
        public int gravity;

        public T setGravity(int gravity) {
            this.gravity = gravity;
            self();
            return (T) this;
        }

        public PlacementOptions build() {
            return new PlacementOptions(this);
        }
    }

    public static class DefaultPlacementOptions extends PlacementBuilder {
        @Override
        public Builder self() {
            return this.asOptions();
        }

        public DefaultPlacementOptions asOptions() {
            return this;
        }
    }
}
