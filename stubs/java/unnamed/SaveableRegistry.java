// Stand-in for SaveableStateRegistry; none is provided here, so nothing is restored.
package unnamed;

public interface SaveableRegistry {
    Object consumeValue(String key);
}
