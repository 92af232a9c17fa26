/*
 * Builder for progress options that adds placement, text, animated and visible settings to the
 * radius and scale from OptionsBase. create returns a DefaultOptions builder. Each setter stores
 * its value and returns that same builder so calls can chain. build wraps the builder in an
 * Options, whose constructor copies none of the values, so they stay on the builder object.
 */
package app.ui.progress.options;

public class Options extends OptionsBase {

    public Options(OptionsBuilder<?> builder) {
        super(builder);
    }

    public static OptionsBuilder<?> create() {
        return new DefaultOptions();
    }

    public static abstract class OptionsBuilder<T extends OptionsBuilder<T>> extends Builder<T> {
        public PlacementOptions placement;
        public TextOptions text;
        public boolean animated;
        public boolean visible;

        public T setPlacement(PlacementOptions placement) {
            this.placement = placement;
            self();
            return (T) this;
        }

        public T setText(TextOptions text) {
            this.text = text;
            self();
            return (T) this;
        }

        public T setAnimated(boolean animated) {
            this.animated = animated;
            self();
            return (T) this;
        }

        public T setVisible(boolean visible) {
            this.visible = visible;
            self();
            return (T) this;
        }

        public Options build() {
            return new Options(this);
        }
    }

    /**
     * Concrete builder returned by create. It extends the raw type, so its inherited setters
     * return the erased builder type.
     */
    public static class DefaultOptions extends OptionsBuilder {
        @Override
        public Builder self() {
            return this.asOptions();
        }

        public DefaultOptions asOptions() {
            return this;
        }
    }
}
