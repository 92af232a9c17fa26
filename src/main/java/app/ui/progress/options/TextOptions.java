/*
 * Text options built like the other option types, adding a label to radius and scale. create
 * returns a DefaultTextOptions builder, the setters chain on that same object, and build wraps it
 * in a TextOptions.
 */
package app.ui.progress.options;

public class TextOptions extends OptionsBase {

    public TextOptions(TextBuilder<?> builder) {
        super(builder);
    }

    public static TextBuilder<?> create() {
        return new DefaultTextOptions();
    }

    public static abstract class TextBuilder<T extends TextBuilder<T>> extends Builder<T> {
        public String label;

        public T setLabel(String label) {
            this.label = label;
            self();
            return (T) this;
        }

        public TextOptions build() {
            return new TextOptions(this);
        }
    }

    public static class DefaultTextOptions extends TextBuilder {
        @Override
        public Builder self() {
            return this.asOptions();
        }

        public DefaultTextOptions asOptions() {
            return this;
        }
    }
}
