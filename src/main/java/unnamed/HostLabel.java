package unnamed;

/** The name shown for an address and where it came from: kind 1 the address itself, 2 a DNS answer, 3 a sniffed SNI or Host header. */
public final class HostLabel {
    public final String text;
    public final int kind;

    public HostLabel(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }
}
