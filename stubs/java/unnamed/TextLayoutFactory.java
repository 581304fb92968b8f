// Stand-in for the text layout's StaticLayoutFactory: builds a StaticLayout from its parameters.
package unnamed;

public interface TextLayoutFactory {
    android.text.StaticLayout create(TextLayoutParams params);
}
