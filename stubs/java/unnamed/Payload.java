// Stand-in for the library value object taken by the second (merged) constructor of JsonParser.
package unnamed;

public final class Payload {
}
